/*
 * A callback that opens the system App info screen for this app's own package, for any mode other
 * than 0, 1 or 2.
 */
package app.hairstyle.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.zenrilix.ai.ui.image.GeneratedImagePreviewActivity

internal class SettingsNavigationAction(
    private val activity: GeneratedImagePreviewActivity,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0, 1, 2 -> {
                // These modes do nothing.
            }

            else -> {
                // NEW_TASK opens the settings screen in its own task. The package: URI picks which
                // app's details page is shown.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                activity.startActivity(intent)

            }
        }
    }
}

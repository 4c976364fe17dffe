/*
 * Runs one of two screen actions. Mode 0 opens the image picker bottom sheet, and any other mode
 * opens this app's page in the system settings, which is what GeneratedImageResultHandler uses
 * after a camera permission denial.
 */
package app.hairstyle.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.zenrilix.ai.ui.image.GeneratedImageActivity
import picker.PickerViewModel

class GeneratedImageAction(
    private val activity: GeneratedImageActivity,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (this.mode) {
            0 -> {
                ImagePickBottomSheet().apply { viewModel = PickerViewModel(26, this, this@GeneratedImageAction.activity) }.show(this@GeneratedImageAction.activity.supportFragmentManager, "PickImageBottomSheet")
            }
            else -> {
                // Opens the app's system settings page
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // fromParts builds a package: Uri naming this app, and the settings intent uses it
                // to pick which app's details page to open.
                val uri = Uri.fromParts("package", this@GeneratedImageAction.activity.packageName, null)
                intent.data = uri
                this@GeneratedImageAction.activity.startActivity(intent)
            }
        }
    }
}

/*
 * Runs one deferred action against target, chosen by kind, and returns its result. Kinds 1 and 16
 * return the AndroidViewModelFactory for the activity's application, kinds 12 and 14 open this
 * app's details page in system settings and return Unit, and any other kind falls through to the
 * ProActivity case.
 */
package app.state

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity
import com.zenrilix.ai.ui.generated.preview.AvatarPreviewActivity
import com.zenrilix.ai.ui.packages.PackageActivity
import com.zenrilix.ai.ui.pro.ProActivity
import com.zenrilix.ai.ui.purchase.ImageStatusActivity

/**
 * target's expected type depends on kind; a mismatch fails with ClassCastException when invoke
 * runs, not when the task is built.
 */
class DispatchTask(@JvmField val target: Any?, @JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                return ViewModelProvider.AndroidViewModelFactory.getInstance((target as ImageStatusActivity).application)
            }
            12 -> {
                // Opens the system settings page of this app
                val activity = target as GeneratedAvatarActivity
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // A "package:" URI naming this app makes the settings screen show this app's page
                // rather than a list of apps.
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
                return Unit
            }
            14 -> {
                // Opens the system settings page of this app
                val activity = target as AvatarPreviewActivity
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
                return Unit
            }
            16 -> return ViewModelProvider.AndroidViewModelFactory.getInstance((target as PackageActivity).application)
        }
        // Reached for every kind not matched above, so a wrong target here also throws
        // ClassCastException.
        return ViewModelProvider.AndroidViewModelFactory.getInstance((target as ProActivity).application)
    }
}

package adapters

import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/**
 * Explore's in-app update: Play's update manager for [activity]; the flow's result comes back under
 * [requestCode]. A flexible update is installed once it has downloaded.
 */
class InAppUpdateHolder(val activity: FragmentActivity, val requestCode: Int) {
    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    val installStateListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.completeUpdate()
        }
    }
}

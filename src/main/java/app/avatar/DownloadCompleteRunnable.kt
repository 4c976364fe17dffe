package app.avatar

import ads.showToast
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity

/**
 * Closes the activity's progress dialog and then shows a download-completed toast; kind 0 and
 * every other kind take the same path.
 */
class DownloadCompleteRunnable(val activity: GeneratedAvatarActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val progressDialog = activity.progressDialog
                // The dialog is dismissed before the toast, so it is already gone when the message
                // appears.
                progressDialog.dismiss()
                activity.showToast(activity.getString(R.string.download_completed))
            }
            else -> {
                val progressDialog = activity.progressDialog
                progressDialog.dismiss()
                activity.showToast(activity.getString(R.string.download_completed))
            }
        }
    }
}

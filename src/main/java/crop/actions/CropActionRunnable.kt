/*
 * Runs one UI step of the crop screen, chosen by the action code, and is posted through
 * runOnUiThread by the crop coroutines. Codes 0 to 2 show an error toast, and 2 also closes the
 * progress dialog. Code 3 shows the dialog, while 4 and 5 simulate taps on the Done or Next
 * button. Any other code closes the dialog and finishes the activity with RESULT_OK.
 */
package crop.actions

import ads.showToast
import android.app.Activity
import android.content.Intent
import android.util.Log
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.crop.CropActivity
import com.zenrilix.ai.ui.myprofiles.AvatarDetailsActivity

class CropActionRunnable(
    private val activity: CropActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                activity.showToast(activity.getString(R.string.crop_failed))
            }

            1 -> {
                activity.showToast(activity.getString(R.string.image_not_saved))
            }

            2 -> {
                activity.showToast(activity.getString(R.string.something_wrong_please_try_again))
                if (activity.dialog.isShowing) {
                    activity.dialog.dismiss()
                }
            }

            3 -> {
                if (!activity.dialog.isShowing) {
                    activity.dialog.show()
                }
            }

            4 -> activity.binding.doneButton.performClick()

            5 -> {
                // With currentIndex 2 and 4 paths, index 3 is in range and Next is tapped. With
                // currentIndex 3 the last image has been reached, so Done is tapped instead.
                if ((activity.currentIndex + 1) >= 0 && (activity.currentIndex + 1) < activity.imagePaths.size) {
                    activity.binding.nextButton.performClick()
                    Log.d("PerformClick::", "Next Btn")
                } else {
                    Log.d("PerformClick::", "Done Btn")
                    activity.binding.doneButton.performClick()
                }
            }

            else -> {
                if (!activity.isFinishing) {
                    if (activity.dialog.isShowing) {
                        activity.dialog.dismiss()
                    }
                }
                val intent = Intent(activity, AvatarDetailsActivity::class.java)
                // The avatar id goes back in the result intent under the key id.
                intent.putExtra("id", activity.avatarId)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}

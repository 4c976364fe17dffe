/*
 * Handles every clickable control of the avatar details screen with one class, using the type
 * fixed when each listener is created. Type 0 goes back and type 1 opens home. Type 2 focuses the
 * name field with the keyboard, and type 3 validates and opens the package screen. Any other type
 * opens the gallery. All branches act on the activity passed in, reading its binding, images,
 * avatarId and intent.
 */
package app.avatar2

import android.content.Context.INPUT_METHOD_SERVICE
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.home.HomeActivity
import com.zenrilix.ai.ui.myprofiles.AvatarDetailsActivity
import com.zenrilix.ai.ui.packages.PackageActivity
import ads.activityStack
import ads.showToast

class AvatarDetailsClickListener(val activity: AvatarDetailsActivity, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            1 -> {
                activity.startActivity(Intent(activity, HomeActivity::class.java))
                // finishAffinity runs after HomeActivity is started, and it finishes this activity
                // together with those below it that share its affinity, so back from home does not
                // return here.
                activity.finishAffinity()
            }

            2 -> {
                activity.binding.avatarNameTv.requestFocus()
                activity.getSystemService(INPUT_METHOD_SERVICE).apply {
                    (this as InputMethodManager).showSoftInput(
                        activity.binding.avatarNameTv,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }
            }

            3 -> {
                // The name is trimmed, so a name of only spaces counts as empty; the text!!
                // assertion throws if the field holds null text.
                if (activity.binding.avatarNameTv.text!!.trim().isEmpty()) {
                    activity.showToast(activity.getString(R.string.enter_name))
                } else {
                    // prepareAvatar runs before the image count is checked, so it still runs when
                    // the count is then rejected.
                    activity.prepareAvatar()
                    // Continuing needs 10 to 20 images inclusive: 9 or 21 show the toast, while 10
                    // and 20 pass.
                    if (activity.images.size < 10 || activity.images.size > 20) {
                        Toast.makeText(
                            activity.applicationContext,
                            activity.getString(R.string.select_minimum_maximum_images),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // The contains check keeps repeated clicks from adding the same activity
                        // to activityStack more than once.
                        if (!activityStack.contains(activity)) {
                            activityStack.add(activity)
                        }
                        // isSkip is forwarded from the intent that started this activity,
                        // defaulting to false when that extra is absent.
                        activity.startActivity(
                            Intent(
                                activity,
                                PackageActivity::class.java
                            ).putExtra(
                                "id",
                                activity.avatarId
                            ).putExtra(
                                "isNewPackage",
                                activity.isNewPackage
                            ).putExtra("isSkip",activity.intent.getBooleanExtra("isSkip", false)

                            )
                        )
                    }
                }
            }

            else -> {
                activity.onPhotoGalleryClick()
            }
        }
    }
}

/*
 * Routes clicks on the image status screen to one of four handlers selected by action, reading and
 * changing the activity's fields and prefs. Action 0 goes back, 1 opens the generated result, 2
 * drops the pending purchase and restarts at the package screen, and any other value opts in to a
 * notification.
 */
package app.billing

import android.content.Intent
import android.view.View
import ads.finishAllActivities
import com.google.firebase.messaging.FirebaseMessaging
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity
import com.zenrilix.ai.ui.packages.PackageActivity
import com.zenrilix.ai.ui.purchase.ImageStatusActivity

// `action` selects which of the image status screen's click handlers runs.
class ImageStatusClickListener(
    val activity: ImageStatusActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            1 -> {
                // Nothing happens until the activity reports isReady. The local id, both server
                // ids and categoryId are forwarded unchanged.
                if (activity.isReady) {
                    activity.startActivity(Intent(activity, GeneratedAvatarActivity::class.java)
                        .putExtra("id", activity.id)
                        .putExtra("serverId", activity.serverId)
                        .putExtra("serverUId", activity.serverUId)
                        .putExtra("categoryId", activity.categoryId))
                }
            }

            2 -> {
                // The reset clears orderId and payment_id and sets purchaseState to -1. It is
                // saved before the activity stack is torn down, so the pack is stored with no
                // purchase recorded. If no pack is found, the reset is skipped but navigation
                // still happens.
                val person = activity.prefs.getAvatarPackDataUsingId(activity.id)
                if (person != null) {
                    person.orderId = ""
                    person.payment_id = ""
                    person.purchaseState = -1
                    activity.prefs.updateAvatarPackData(activity.id, person)
                }
                finishAllActivities()
                activity.startActivity(
                    Intent(activity, PackageActivity::class.java).putExtra(
                        "id",
                        activity.id
                    )
                )
                activity.finish()
            }

            else -> {
                activity.prefs.editor.putBoolean("isAvatarNotify", true).apply()
                // With no stored token, one is fetched asynchronously and handed to
                // TokenCompleteListener in mode 0. Otherwise the stored token is sent at once with
                // this pack's server ids. The button is hidden in both cases without waiting for
                // the result.
                if (activity.prefs.getFcmToken().isEmpty()) {
                    FirebaseMessaging.getInstance().token.addOnCompleteListener(
                        TokenCompleteListener(
                            activity,
                            0
                        )
                    )
                } else {
                    activity.imageCreateViewModel.addFcmTokenDataForAvatar(
                        activity.serverId, activity.serverUId, activity.prefs.getFcmToken()
                    )
                }
                activity.binding.btnNotifyMe.setVisibility(View.GONE)
            }
        }
    }
}

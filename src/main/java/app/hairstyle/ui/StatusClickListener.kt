/*
 * Handles the status screen's clicks by action: 0 goes back and 1 shows the result. Any other
 * value hides the retry view and, when a hair style model is present, sends the messaging token to
 * the view model together with the model's id and uid.
 */
package app.hairstyle.ui

import android.view.View
import app.avatar.MultiCallback
import com.google.firebase.messaging.FirebaseMessaging
import com.zenrilix.ai.ui.image.SingleImageStatusActivity

class StatusClickListener(
    val activity: SingleImageStatusActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> this.activity.onBackPressedDispatcher.onBackPressed()
            1 -> this.activity.showResult()
            else -> {
                this.activity.binding.retryView.visibility = View.GONE
                if (this.activity.hairStyleModel != null) {
                    // An empty stored token starts an asynchronous fetch from FirebaseMessaging,
                    // and its completion goes to MultiCallback. Otherwise the stored token is sent
                    // at once.
                    if (this.activity.prefs.getFcmToken().length == 0) {
                        FirebaseMessaging.getInstance().token.addOnCompleteListener(
                            MultiCallback(
                                activity,
                                8
                            )
                        )
                    } else {
                        val viewModel = this.activity.imageCreateViewModel

                        val addHairStyleModel = this.activity.hairStyleModel
                        // The id is turned into text with toString, and uid falls back to an empty
                        // string when the model has none.
                        val id = (addHairStyleModel?.id).toString()
                        val uid = addHairStyleModel?.uid ?: ""
                        viewModel.addFcmTokenData(id, uid, this.activity.prefs.getFcmToken())
                    }
                }
            }
        }
    }
}

package app.billing

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zenrilix.ai.ui.purchase.ImageStatusActivity

/**
 * Receives a newly fetched push token for the status screen's "notify me": stores it and registers
 * it for the avatar on the server. On failure the token is only logged.
 */
class TokenCompleteListener(val activity: ImageStatusActivity, val mode: Int) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Log.w("FCMToken", "Fetching FCM registration token failed", task.exception)
        } else {
            val result = task.result
            Log.d("FCMToken::", result)
            activity.prefs.setFcmToken(result)
            activity.imageCreateViewModel.addFcmTokenDataForAvatar(activity.serverId, activity.serverUId, result)
        }
    }
}

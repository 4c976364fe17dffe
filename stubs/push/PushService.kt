// Stand-in for the push service (Firebase Cloud Messaging through Google Play services, which can't be
// had here): hands a data message or a new token to the app's messaging service as the push service's
// intents do, on a worker thread as FirebaseMessagingService runs them. Test classpath only.
package stubs.push

import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.zenrilix.ai.R
import org.robolectric.Robolectric

object PushService {
    private var messageId = 0

    /** A data message: each entry arrives as a string extra, with the sender and a message id. */
    fun sendData(context: Context, data: Map<String, String>) {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("from", context.getString(R.string.gcm_defaultSenderId))
            .putExtra("google.message_id", "0:stand-in-" + ++messageId)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        deliver(context, intent)
    }

    fun newToken(context: Context, token: String) {
        deliver(context, Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token))
    }

    private fun deliver(context: Context, intent: Intent) {
        // The service the app's manifest declares for MESSAGING_EVENT, as Play services finds it.
        val found = context.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0
        )
        val serviceClass = Class.forName(found.first().serviceInfo.name).asSubclass(FirebaseMessagingService::class.java)
        val service = Robolectric.buildService(serviceClass).create().get()
        val worker = Thread { service.handleIntent(intent) }
        worker.start()
        worker.join()
    }
}

/*
 * Runs one action chosen by kind, using three untyped slots. Kind 0 posts the id and uid from the
 * slots as a multipart form to the status check, hands the reply to a PersonStatusCallback, and
 * then reposts itself on the activity's handler. Each run therefore schedules the next one ten
 * seconds later. Any other kind does nothing in run.
 */
package app.billing

import api.repository.PersonStatusCallback
import com.zenrilix.ai.ui.purchase.ImageStatusActivity
import okhttp3.MultipartBody

/**
 * Runnable whose action is selected by [kind]; the meaning of the three
 * argument slots depends on that action.
 */
class ActionRunnable(@JvmField val kind: Int) : Runnable {
    @JvmField
    var target: Any? = null
    @JvmField
    var firstArg: Any? = null
    @JvmField
    var secondArg: Any? = null

    /**
     * The arguments follow the slot order, unlike the five-argument constructor, which takes
     * secondArg first.
     */
    constructor(target: Any?, firstArg: Any?, secondArg: Any?, kind: Int) : this(kind) {
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as ImageStatusActivity
                val viewModel = activity.viewModel
                val id = firstArg as String
                val uId = secondArg as String
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("id", id).addFormDataPart("uid", uId).build()
                val repository = viewModel.repository
                repository.apiService.checkStatus(body).enqueue(PersonStatusCallback(repository))
                // Poll the status again after ten seconds.
                activity.handler.postDelayed(this, 10000L)
            }
        }
    }
}

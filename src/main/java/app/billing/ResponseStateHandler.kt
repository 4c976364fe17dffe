/*
 * Reacts to ResponseState values for the image status screen, with action choosing between the
 * add-person result and the person status result. A successful add stores the server id and uid on
 * the activity, refreshes it and posts an ActionRunnable that carries those ids. Status results
 * update the remaining-time text and the process status. Only Error and Success are handled, so
 * any other state does nothing, and the function always returns Unit.
 */
package app.billing

import android.view.View
import ads.showToast
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.AddPerson
import com.zenrilix.ai.data.model.PersonStatusModel
import com.zenrilix.ai.data.model.ResponseState
import com.zenrilix.ai.ui.purchase.ImageStatusActivity

// `action` 0 handles the add-person response, any other value the person status response.
class ResponseStateHandler(
    val activity: ImageStatusActivity,
    val action: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // A value that is not a ResponseState throws ClassCastException here.
        val response = value as ResponseState<*>
        when (action) {
            0 -> {
                when (response) {
                    is ResponseState.Error<*> -> activity.showToast(activity.getString(R.string.failed_to_load_data))
                    is ResponseState.Success<*> -> {
                        if (response.data != null) {
                            val status = (response.data as AddPerson).status
                            // Only status 1 counts as success. Any other status, like null data,
                            // ends in the upload-failed toast.
                            if (status == 1) {
                                // The notify button is shown only if the user has not already
                                // opted in. That is the same isAvatarNotify flag that the notify
                                // click in ImageStatusClickListener sets to true.
                                if (activity.prefs.isAvatarNotify()
                                        .not()
                                ) {
                                    activity.binding.btnNotifyMe.visibility = View.VISIBLE
                                }
                                // The ids are stored on the activity before refreshState runs, and
                                // they are also passed to the ActionRunnable with kind 0. The
                                // numeric id is converted to a String for both uses.
                                activity.serverId = (response.data as AddPerson).id.toString()
                                activity.serverUId = (response.data as AddPerson).uid
                                activity.refreshState()
                                val id = (response.data as AddPerson).id.toString()
                                val uid = (response.data as AddPerson).uid
                                val imageStatusRunnable = ActionRunnable(
                                    target = activity,
                                    firstArg = id,
                                    secondArg = uid,
                                    kind = 0
                                )
                                // Keeping the runnable in pendingRunnable gives the activity a
                                // reference to what was posted on its handler.
                                activity.pendingRunnable = imageStatusRunnable
                                activity.handler.post(imageStatusRunnable)
                            } else {
                                activity.showToast(activity.getString(R.string.image_upload_failed_try_again))
                            }
                        } else {
                            activity.showToast(activity.getString(R.string.image_upload_failed_try_again))
                        }
                    }
                }
            }

            else -> {
                when (response) {
                    is ResponseState.Error<*> -> activity.showToast(activity.getString(R.string.failed_to_load_data))
                    is ResponseState.Success<*> -> {
                        if (response.data != null) {
                            // timeRemainingTv is made visible on every successful status response.
                            // Null data leaves the screen unchanged.
                            val personStatusModel = response.data as PersonStatusModel
                            activity.binding.timeRemainingTv.visibility = View.VISIBLE
                            activity.binding.timeRemainingTv.text = personStatusModel.timeRemaining
                            activity.updateProcessStatus(personStatusModel.processStatus)
                        }
                    }
                }
            }
        }
        return Unit
    }
}

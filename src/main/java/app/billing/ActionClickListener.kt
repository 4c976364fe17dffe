/*
 * Dispatches a view click to one of several handlers chosen by kind, casting target and payload to
 * the types that handler expects. Most kinds either dismiss a bottom sheet and then run a stored
 * action, or start an activity built from an adapter's data. Kind 0 restarts purchase verification
 * on the image status screen, and kind 1 stops a progress button from firing twice. If kind does
 * not match the real types of target or payload, a ClassCastException is thrown at click time, so
 * whoever creates the listener must pair them consistently.
 */
package app.billing

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.Person
import com.zenrilix.ai.data.model.PersonAvatar
import com.zenrilix.ai.data.model.Prompt
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.ui.image.CreateImageActivity
import com.zenrilix.ai.ui.myprofiles.ImageListActivity
import com.zenrilix.ai.ui.purchase.ImageStatusActivity
import com.zenrilix.ai.utils.progressbutton.ProgressButtonView
import app.home.ImageAdapter
import app.avatar.AvatarListAdapter
import app.avatar2.MultiTypeImageAdapter
import app.hairstyle.ui.CreateImageAction
import app.hairstyle.ui.GeneratedImageAction
import app.hairstyle.ui.SettingsNavigationAction
import app.state.DispatchTask
import com.google.android.material.bottomsheet.BottomSheetDialog

// `kind` selects the click handler; the types of `target` and `payload` depend on it.
class ActionClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val cls = target as ImageStatusActivity
                val person = payload as Person
                cls.binding.btnReVerify.visibility = View.GONE
                cls.binding.verifyPurchaseTv.text = cls.getString(R.string.paymentVerification)
                cls.updatePerson(person)
                // Schedules ImageStatusRunnable in mode 0 on the main thread 25000 ms (25 seconds)
                // after the re-verify click, once the person has been updated.
                Handler(Looper.getMainLooper()).postDelayed(
                    ImageStatusRunnable(
                        activity = cls,
                        mode = 0
                    ), 25000L
                )
            }

            1 -> {
                val target = target as ProgressButtonView
                val handler = payload as View.OnClickListener?
                Log.d("ButtonClicked::", "ButtonSetOnClickListener")
                // Disabling the button before forwarding makes it single-shot: a later tap while
                // isEnabled is false only logs, so the code handling the click must re-enable the
                // button to allow another. A null handler still leaves the button disabled.
                if (target.isEnabled) {
                    Log.d("ButtonClicked::", "ClickEnabled")
                    target.titleTextView.isClickable = false
                    target.isEnabled = false
                    if (handler != null) {
                        handler.onClick(v)
                    }
                } else {
                    Log.d("ButtonClicked::", "inner no clicked")
                }
            }

            3 -> {
                val dialog = target as BottomSheetDialog
                val action = payload as DispatchTask?
                dialog.dismiss()
                action!!.invoke()
            }

            4 -> {
                val target = target as PersonAvatar
                val avatarListAdapter = payload as AvatarListAdapter
                // An avatar with an empty image list is ignored, so the adapter's callback only
                // ever receives a non-empty list.
                if (!target.images.isEmpty()) {
                    avatarListAdapter.clickListener.invoke(target.displayName, target.images)
                }
            }

            5 -> {
                val dialog = target as BottomSheetDialog
                val action = payload as DispatchTask?
                dialog.dismiss()
                action!!.invoke()
            }

            6 -> {
                val target = target as ImageAdapter
                val prompt = payload as Prompt
                // The adapter's whole list is serialized to JSON with Gson and sent as the
                // imageData extra, next to the tapped prompt's id.
                target.context.startActivity(
                    Intent(
                        target.context,
                        CreateImageActivity::class.java
                    ).putExtra("id", prompt.id).putExtra("imageData", Gson().toJson(target.list))
                )
            }

            7 -> {
                val dialog = target as BottomSheetDialog
                val imageAction = payload as CreateImageAction
                dialog.dismiss()
                imageAction.invoke()
            }

            8 -> {
                val dialog = target as BottomSheetDialog
                val imageAction = payload as GeneratedImageAction
                dialog.dismiss()
                imageAction.invoke()
            }

            9 -> {
                val dialog = target as BottomSheetDialog
                val imageAction = payload as SettingsNavigationAction
                dialog.dismiss()
                imageAction.invoke()
            }

            else -> {
                val target = target as MultiTypeImageAdapter
                val savedPersonImageModel = payload as SavedPersonImageModel
                // Any kind not matched above lands here. target must be a MultiTypeImageAdapter
                // with a non-null context, or the !! throws.
                target.context!!.startActivity(
                    Intent(
                        target.context,
                        ImageListActivity::class.java
                    ).putExtra("id", savedPersonImageModel.uId)
                )
            }
        }
    }
}

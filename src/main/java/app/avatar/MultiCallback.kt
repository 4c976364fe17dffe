/*
 * Passes results from activity-result, task-completion and task-success callbacks on to app
 * screens; the kind given at construction decides which activity type target is cast to and which
 * branch runs, so target and kind must match or the cast throws ClassCastException. A permission
 * result either runs the action saved in the activity's permissionAction or, when it is denied and
 * no rationale is due, opens a bottom-sheet dialog that leads to a settings action. A token result
 * is logged and then sent with the model's ids or saved to preferences. onConsentUpdate and
 * onSuccess use target without looking at kind.
 */
package app.avatar

import app.state.DispatchTask
import ads.showToast
import android.Manifest
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.ump.FormError
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity
import com.zenrilix.ai.ui.generated.preview.AvatarPreviewActivity
import com.zenrilix.ai.ui.home.HomeActivity
import com.zenrilix.ai.ui.image.GeneratedImagePreviewActivity
import com.zenrilix.ai.ui.image.SingleImageStatusActivity
import com.zenrilix.ai.ui.intro.IntroActivity
import app.billing.ActionClickListener
import be.ActionDispatcher
import app.hairstyle.ui.SettingsNavigationAction

// Shared callback; what each method does depends on the kind of target it was built for.
class MultiCallback(val target: Any, val kind: Int) : ActivityResultCallback<Any>, OnSuccessListener<Any>, OnCompleteListener<String> {

    /**
     * Casts target to HomeActivity whatever the kind. A form error is only logged, so ads can
     * still start after an error whenever the consent information allows ad requests.
     */
    fun onConsentUpdate(error: FormError?) {
        val homeActivity = target as HomeActivity
        if (error != null) {
            Log.w("GoogleAdsConsent", "${error.errorCode}: ${error.message}")
        }
        if (homeActivity.googleMobileAdsConsentManager.consentInformation.canRequestAds()) {
            // The flag is saved with apply(), which writes in the background, so
            // initializeMobileAds runs without waiting for the write to finish.
            homeActivity.prefs.editor.putBoolean("isAdConsent", true).apply()
            homeActivity.initializeMobileAds()
        }
    }

    /**
     * value must be the Boolean grant result. Kinds other than 0, 2 and 6 match no branch, so for
     * them the result is ignored.
     */
    override fun onActivityResult(value: Any) {
        when (kind) {
            0 -> {
                val activity = target as GeneratedAvatarActivity
                val booleanValue = value as Boolean
                // The rationale flag is read after the result comes in. Denied with rationale
                // false, as after a "don't ask again" denial, opens the settings dialog; denied
                // with rationale true does nothing, so the user can be asked again later.
                val shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                Log.d("PermissionCheck::", shouldShowRequestPermissionRationale.toString() + " " + booleanValue + " " + activity.permissionAction)
                if (booleanValue) {
                    activity.showToast(activity.getString(R.string.permission_granted))
                    // A permissionAction that matches none of these strings does nothing after the
                    // grant.
                    when (activity.permissionAction) {
                        "IMAGE_SAVE" -> {
                            activity.saveImage()
                        }
                        "VIDEO_SAVE" -> {
                            activity.dialog.show()
                        }
                        "COLLAGE_GENERATE" -> {
                            // The dialog is shown before generateCollage starts, so it is already
                            // visible while the collage is built.
                            activity.dialog.show()
                            activity.generateCollage()
                        }
                        // One avatar's download from the list, asked for before the grant.
                        "ADAPTER" -> {
                            // When no download is pending nothing happens; otherwise the two
                            // halves of the saved pair are passed as the two arguments.
                            activity.pendingDownload?.let { ActionDispatcher(activity, 1).invoke(it.first, it.second) }
                        }
                    }
                } else if (!shouldShowRequestPermissionRationale) {
                    // The close icon only dismisses the sheet; the settings button gets both the
                    // sheet and the DispatchTask, so it can dismiss the sheet and run the task
                    // together.
                    val layoutInflater = activity.getLayoutInflater()
                    val action = DispatchTask(activity, 12)
                    val dismissibleDialog = BottomSheetDialog(activity)
                    val inflate = layoutInflater.inflate(R.layout.setting_dialog, null)
                    dismissibleDialog.setContentView(inflate)
                    val tvPermissionMsg = inflate.findViewById<TextView>(R.id.tvPermissionMsg)
                    val tvSetting = inflate.findViewById<MaterialButton>(R.id.tvSetting)
                    val closeDialog = inflate.findViewById<ImageView>(R.id.closeDialog)
                    tvPermissionMsg.setText(activity.getString(R.string.feature_permission_msg))
                    closeDialog.setOnClickListener(DismissClickListener(dismissibleDialog, 0))
                    tvSetting.setOnClickListener(ActionClickListener(3, dismissibleDialog, action))
                    dismissibleDialog.show()
                }
            }
            // Works like kind 0 for the preview screen, but it handles only IMAGE_SAVE and
            // IMAGE_SHARE, and its settings task is built with 14.
            2 -> {
                val activity = target as AvatarPreviewActivity
                val booleanValue = value as Boolean
                val shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                Log.d("PermissionCheck::", shouldShowRequestPermissionRationale.toString() + " " + booleanValue + " " + activity.permissionAction)
                if (booleanValue) {
                    activity.showToast(activity.getString(R.string.permission_granted))
                    if (activity.permissionAction == "IMAGE_SAVE") {
                        activity.saveImage()
                    } else if (activity.permissionAction == "IMAGE_SHARE") {
                        activity.shareImage()
                    }
                } else if (!shouldShowRequestPermissionRationale) {
                    val layoutInflater = activity.getLayoutInflater()
                    val action = DispatchTask(activity, 14)
                    val dismissibleDialog = BottomSheetDialog(activity)
                    val inflate = layoutInflater.inflate(R.layout.setting_dialog, null)
                    dismissibleDialog.setContentView(inflate)
                    val tvPermissionMsg = inflate.findViewById<TextView>(R.id.tvPermissionMsg)
                    val tvSetting = inflate.findViewById<MaterialButton>(R.id.tvSetting)
                    val closeDialog = inflate.findViewById<ImageView>(R.id.closeDialog)
                    tvPermissionMsg.setText(activity.getString(R.string.feature_permission_msg))
                    closeDialog.setOnClickListener(DismissClickListener(dismissibleDialog, 1))
                    tvSetting.setOnClickListener(ActionClickListener(5, dismissibleDialog, action))
                    dismissibleDialog.show()
                }
            }
            // Works like kind 2, except that the settings button runs a SettingsNavigationAction
            // in place of a DispatchTask.
            6 -> {
                val activity = target as GeneratedImagePreviewActivity
                val booleanValue = value as Boolean
                val shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                Log.d("PermissionCheck::", shouldShowRequestPermissionRationale.toString() + " " + booleanValue + " " + activity.permissionAction)
                if (booleanValue) {
                    activity.getString(R.string.permission_granted)
                    if (activity.permissionAction == "IMAGE_SAVE") {
                        activity.saveImage()
                    } else if (activity.permissionAction == "IMAGE_SHARE") {
                        activity.shareImage()
                    }
                } else if (!shouldShowRequestPermissionRationale) {
                    val layoutInflater = activity.getLayoutInflater()
                    val action = SettingsNavigationAction(activity, 3)
                    val dismissibleDialog = BottomSheetDialog(activity)
                    val inflate = layoutInflater.inflate(R.layout.setting_dialog, null)
                    dismissibleDialog.setContentView(inflate)
                    val tvPermissionMsg = inflate.findViewById<TextView>(R.id.tvPermissionMsg)
                    val tvSetting = inflate.findViewById<MaterialButton>(R.id.tvSetting)
                    val closeDialog = inflate.findViewById<ImageView>(R.id.closeDialog)
                    tvPermissionMsg.setText(activity.getString(R.string.feature_permission_msg))
                    closeDialog.setOnClickListener(DismissClickListener(dismissibleDialog, 4))
                    tvSetting.setOnClickListener(ActionClickListener(9, dismissibleDialog, action))
                    dismissibleDialog.show()
                }
            }
        }
    }

    /**
     * kind 8 sends the token to the status screen's view model; any other kind casts target to
     * IntroActivity and stores the token locally.
     */
    override fun onComplete(task: Task<String>) {
        when (kind) {
            8 -> {
                val activity = target as SingleImageStatusActivity
                // A failed fetch is only logged together with its exception; nothing is saved or
                // sent.
                if (!task.isSuccessful()) {
                    Log.w("FCMToken", "Fetching FCM registration token failed", task.exception)
                } else {
                    val result = task.result as String
                    Log.d("FCMToken::", result.toString())
                    val viewModel = activity.imageCreateViewModel
                    val model = activity.hairStyleModel
                    // When hairStyleModel is null, (model?.id).toString() yields the text "null"
                    // and the uid falls back to "", so the token is still sent with those two
                    // values.
                    viewModel.addFcmTokenData((model?.id).toString(), model?.uid ?: "", result)
                }
            }
            else -> {
                val activity = target as IntroActivity
                if (!task.isSuccessful()) {
                    Log.w("FCMToken", "Fetching FCM registration token failed", task.exception)
                } else {
                    val result = task.result as String
                    Log.d("FCMToken::", result.toString())
                    // The token is saved under the fcmToken key with apply(), so the write
                    // finishes in the background.
                    activity.prefs.editor.putString("fcmToken", result).apply()
                }
            }
        }
    }

    /**
     * The cast checks only that target is a one-argument function, not its parameter type, so
     * value is passed in unchanged and a mismatch shows up only inside the function.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(value: Any) {
        (target as (Any) -> Unit).invoke(value)
    }
}

/*
 * Receives the results of GeneratedImageActivity's activity-result launchers and turns each one
 * into the next step. A picked Uri or an OK ActivityResult goes to SuspendStateMachine in the
 * activity scope. A granted permission calls onStoragePermissionGranted, and a successful capture
 * opens SelectedImagePreviewActivity. The result arrives as Any? and is cast per mode, so a
 * handler built with the wrong mode fails with a ClassCastException.
 */
package app.hairstyle.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.button.MaterialButton
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.image.GeneratedImageActivity
import com.zenrilix.ai.ui.image.SelectedImagePreviewActivity
import app.avatar.DismissClickListener
import app.billing.ActionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import adapters.SuspendStateMachine

/**
 * Mode 0 gets a picked Uri, 1 an ActivityResult, 2 the permission result (the camera's: the only
 * one the screen asks, through DialogClickListener). Any other mode
 * gets a capture Boolean.
 */
class GeneratedImageResultHandler(
    private val activity: GeneratedImageActivity,
    private val mode: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (this@GeneratedImageResultHandler.mode) {
            0 -> {
                // A null Uri means the picker returned nothing, as when the user backs out, and it
                // is ignored.
                val uri = result as Uri?
                if (uri != null) {
                    this@GeneratedImageResultHandler.activity.activityScope.launch(block = SuspendStateMachine(this@GeneratedImageResultHandler.activity, uri, 13))
                }
            }
            1 -> {
                // Any other result code, such as a cancel, is dropped without feedback.
                if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
                    this.activity.activityScope.launch(block = SuspendStateMachine(result, this.activity, 12))
                }
            }
            2 -> {
                val isGranted = result as Boolean
                // After a denial this is false when the system will no longer show the prompt. A
                // denial while it is true ends here with no dialog at all.
                val showRationale: Boolean = this@GeneratedImageResultHandler.activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                if (isGranted) {
                    this@GeneratedImageResultHandler.activity.getString(R.string.permission_granted)
                    this@GeneratedImageResultHandler.activity.onStoragePermissionGranted()
                } else if (!showRationale) {
                    // Permission permanently denied: offer to open the app settings
                    val inflater = this@GeneratedImageResultHandler.activity.layoutInflater
                    // Mode 1 of GeneratedImageAction opens this app's system settings page, and it
                    // runs from the settings button wired below.
                    var settingsAction: GeneratedImageAction = GeneratedImageAction(this@GeneratedImageResultHandler.activity, 1)
                    val dialog = BottomSheetDialog(this@GeneratedImageResultHandler.activity)
                    // Inflated with no parent, then placed into the dialog through setContentView.
                    val view = inflater.inflate(R.layout.setting_dialog, null)
                    dialog.setContentView(view)
                    val tvmessage: TextView = view.findViewById(R.id.tvPermissionMsg)
                    val tvsetting: MaterialButton =
                        view.findViewById(R.id.tvSetting)
                    val closedialog: ImageView =
                        view.findViewById(R.id.closeDialog)
                    tvmessage.text = this@GeneratedImageResultHandler.activity.getString(R.string.feature_permission_msg)
                    var dismissClickListener: DismissClickListener = DismissClickListener(dialog, 3)
                    closedialog.setOnClickListener(dismissClickListener)
                    tvsetting.setOnClickListener(ActionClickListener(8, dialog, settingsAction))
                    dialog.show()
                }
            }
            else -> {
                val isCaptured = result as Boolean
                // False means no photo was taken, so nothing opens. True passes whatever
                // capturedImagePath currently holds on the activity.
                if (isCaptured) {
                    this@GeneratedImageResultHandler.activity.startActivity(Intent(this@GeneratedImageResultHandler.activity, SelectedImagePreviewActivity::class.java).putExtra("imagePath", this@GeneratedImageResultHandler.activity.capturedImagePath))
                }
            }
        }
    }
}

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
import com.zenrilix.ai.ui.image.CreateImageActivity
import com.zenrilix.ai.ui.image.SelectedImagePreviewActivity
import app.avatar.DismissClickListener
import kotlinx.coroutines.launch
import app.billing.ActionClickListener
import ads.showToast
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Activity result callback of [CreateImageActivity]: mode 0 previews a taken
 * picture, mode 1 handles an activity result, mode 2 handles a picked image
 * and any other mode handles the camera permission result (the only one the screen asks).
 */
public class ActivityResultHandler(

	/** The [CreateImageActivity] that receives the results. */
	val activity: CreateImageActivity,
	/** Selects how the result is handled. */
	val mode: Int
) : ActivityResultCallback<Any?>
{


	/** Handles the result for the selected mode. */

	public override fun onActivityResult(result: Any?): Unit
	{
		// Each mode casts the result to its own type, so a handler registered for a different
		// contract throws here.
		when (mode)
		{
			0 ->
			{
				// Only a true result opens the preview of the picture taken into imagePath.
				if (result as Boolean)
				{
					val intent =
						Intent(activity, SelectedImagePreviewActivity::class.java).putExtra("imagePath",
						                                                         activity.imagePath)
					activity.startActivity(intent)
				}
			}
			1 ->
			{
				val activityResult = result as ActivityResult
				// Cancelled or failed results are ignored.
				if (activityResult.resultCode == Activity.RESULT_OK)
				{
					activity.scope.launch(block = adapters.SuspendStateMachine(activityResult, activity, 10))
				}
			}
			2 ->
			{
				// A null Uri means nothing was picked, and the result is dropped.
				val uri = result as Uri?

				if (uri != null)
				{
					activity.scope.launch(block = adapters.SuspendStateMachine(activity, uri, 11))
				}
			}
			else ->
			{
				val isGranted = result as Boolean
				// shouldShowRequestPermissionRationale returns false after a permanent denial and
				// also before the first request, so a false value here leads to the settings
				// dialog.
				val showRationale = activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
				if (isGranted)
				{
					val string = activity.getString(R.string.permission_granted)
					activity.showToast(string)
					activity.onPermissionGranted()
				} else if (!showRationale)
				{
					// Permission permanently denied: offer a dialog that opens the app settings
					val inflater = activity.getLayoutInflater()
					// Mode 1 of CreateImageAction opens this app's settings page when the dialog
					// button is tapped.
					val onClickYes: () -> kotlin.Unit = CreateImageAction(activity, 1)
					val dialog = BottomSheetDialog(activity)
					val contentView = inflater.inflate(R.layout.setting_dialog, null)
					dialog.setContentView(contentView)
					val tvPermissionMsg = contentView.findViewById<TextView>(R.id.tvPermissionMsg)
					val tvSetting = contentView.findViewById<MaterialButton>(R.id.tvSetting)
					val closeDialog = contentView.findViewById<ImageView>(R.id.closeDialog)
					val string = activity.getString(R.string.feature_permission_msg)
					tvPermissionMsg.setText(string)
					val dismissClickListener = DismissClickListener(dialog, 2)
					closeDialog.setOnClickListener(dismissClickListener)
					val actionClickListener = ActionClickListener(7, dialog, onClickYes)
					tvSetting.setOnClickListener(actionClickListener)
					dialog.show()
				}
			}
		}
	}
}

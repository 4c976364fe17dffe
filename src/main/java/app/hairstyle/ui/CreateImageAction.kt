package app.hairstyle.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.provider.Settings
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.image.CreateImageActivity
import picker.PickerViewModel

/**
 * Callback used by [CreateImageActivity]: mode 0 shows the image picker sheet,
 * mode 1 opens the app's system settings page, any other mode marks the ads as
 * ready and highlights the generate button.
 */
public class CreateImageAction(

	/** The [CreateImageActivity] the action works on. */
	val activity: CreateImageActivity,
	/** Selects the action to run. */
	val mode: Int
) : Function0<kotlin.Unit>
{


	/** Invokes the selected action. */

	public override operator fun invoke(): Unit
	{
		when (mode)
		{
			0 ->
			{
				val sheet = ImagePickBottomSheet()
				// The picker view model receives both the sheet and the activity; 25 is passed
				// through unchanged.
				sheet.viewModel = PickerViewModel(25, sheet, activity)
				val fm = activity.supportFragmentManager
				sheet.show(fm, "PickImageBottomSheet")
			}
			1 ->
			{
				val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
				// NEW_TASK starts the settings screen in a separate task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				val pkg = activity.packageName
				// The "package" scheme with this app's package name points the settings intent at
				// this app's details page.
				val uri = Uri.fromParts("package", pkg, null)
				intent.setData(uri)
				activity.startActivity(intent)
			}
			else ->
			{
				// GenerateClickListener checks isAdsReady before anything else, so until this runs
				// every generate tap only shows the wait-for-ads toast.
				activity.isAdsReady = true
				val colorLayout = activity.binding.createBtn
				val csl = ColorStateList.valueOf(activity.getColor(R.color.colorPrimary))
				colorLayout.setBackgroundTintList(csl)
				val label = activity.binding.createBtnText
				label.setTextColor(activity.getColor(R.color.white))
			}
		}
	}
}

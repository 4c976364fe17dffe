package app.hairstyle.ui

import ads.showToast
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.image.GeneratedImagePreviewActivity

/**
 * Runnable that resets the share button of [GeneratedImagePreviewActivity]
 * after sharing could not be prepared.
 */
public class ProgressResetRunnable(

	/** The [GeneratedImagePreviewActivity] whose share button is reset. */
	val activity: GeneratedImagePreviewActivity,
	/** Selects the branch; every mode resets the share button. */
	val mode: Int
) : Runnable
{


	/** Resets the share button and tells that sharing failed. */

	public override fun run(): Unit
	{
		// SaveImageLambda posts this with mode 0 or 1; mode is never read, so both reset the
		// button the same way.
		val binding = activity.binding
		val shareButton = binding.shareButton
		shareButton.showDisabled()
		activity.showToast(activity.getString(R.string.image_share_failed))
	}
}

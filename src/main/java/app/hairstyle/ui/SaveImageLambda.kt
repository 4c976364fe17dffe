package app.hairstyle.ui

import android.graphics.BitmapFactory
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.image.GeneratedImagePreviewActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import ads.AdManager
import ads.showToast

/**
 * Suspend block of [GeneratedImagePreviewActivity]: mode 0 resets the save
 * button and shows the save-failure toast, any other mode copies the selected
 * image into the cache directory through [AdManager].
 */
public class SaveImageLambda(

	/** The [GeneratedImagePreviewActivity] the block works on. */
	val activity: GeneratedImagePreviewActivity,
	/** Selects the block to run. */
	val mode: Int
) : suspend (CoroutineScope) -> Unit
{


	/** Runs the selected block. */

	public override suspend operator fun invoke(scope: CoroutineScope): Unit
	{
		when (mode)
		{
			0 ->
			{
				activity.binding.saveButton.showDisabled()
				activity.showToast(activity.getString(R.string.image_save_failed))
			}
			else ->
			{
				// A missing saved image yields an empty path, which fails the exists check below
				// and resets the share button.
				val path = activity.savedImage?.imageFilePath ?: ""
				val tempFile = File(path)
				if (tempFile.exists())
				{
					val img = BitmapFactory.decodeFile(tempFile.getAbsolutePath())
					if (img != null)
					{
						// The copy keeps the source file name inside the cache directory, so
						// saving the same image again targets the same path.
						val toFile = File(activity.getCacheDir(), tempFile.getName())
						if (toFile.exists())
						{
							// An earlier copy with that name is removed before the new save
							// starts.
							toFile.delete()
						}

						// Marked for removal only when the VM exits normally.
						toFile.deleteOnExit()
						AdManager.loadRewardedAd(activity, ImageSaveResultCallback(img, activity, toFile, 1))
					} else
					{
						// decodeFile returns null for unreadable or non-image files; the button
						// reset is posted to the UI thread.
						activity.runOnUiThread(ProgressResetRunnable(activity, 0))
					}
				} else
				{
					activity.runOnUiThread(ProgressResetRunnable(activity, 1))
				}
			}
		}
	}
}

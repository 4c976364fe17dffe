package app.hairstyle.ui

import android.content.Intent
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.ui.image.CreateImageActivity
import com.zenrilix.ai.ui.image.SingleImageStatusActivity
import java.io.File
import java.util.UUID
import ads.showToast

/**
 * Click listener of [CreateImageActivity]: mode 0 goes back, any other mode
 * checks the ad state and the selections, then queues a new image and opens
 * [SingleImageStatusActivity].
 */
public class GenerateClickListener(

	/** The [CreateImageActivity] the listener works on. */
	val activity: CreateImageActivity,
	/** Selects the click action. */
	val mode: Int
) : View.OnClickListener
{


	/** Handles the bound view click. */

	public override fun onClick(it: View?): Unit
	{
		when (mode)
		{
			0 ->
			{
				// Going through the dispatcher lets registered back callbacks run before the
				// default back handling.
				activity.getOnBackPressedDispatcher().onBackPressed()
			}
			else ->
			{
				val styleId = activity.selectedStyle?.id
				val styleName = activity.selectedStyle?.name
				Log.d("SelectedSTyle::", "id-" + styleId + "  name-" + styleName)

				// Checks run in order: ads, prompt, person image path, file existence, style. The
				// first failing check shows its toast and nothing is queued.
				if (activity.isAdsReady)
				{
					val prompt = activity.prompt
					if (prompt != null)
					{
						// An empty path and a path to a missing file both show the same
						// first_select_person_image message.
						if (activity.selectedImagePath.length > 0)
						{
							val imageFile = File(activity.selectedImagePath)
							if (imageFile.exists())
							{
								if (activity.selectedStyle != null)
								{
									// New id of the queued image, also passed on as the pack id
									val imageId = UUID.randomUUID().toString()
									// The whole list is read, appended to and written back, so the
									// new entry lands after every existing saved image.
									val savedImages = activity.prefs.getSavedImages()
									// Empty strings fill fields not known yet; missing prompt
									// fields also become empty strings instead of null.
									savedImages.add(SavedImagesModel(imageId,
									                                 "",
									                                 "",
									                                 activity.selectedImage,
									                                 "",
									                                 "",
									                                 prompt.categoryName ?: "",
									                                 prompt.categoryId ?: "",
									                                 prompt.displayName ?: "",
									                                 prompt.id ?: "",
									                                 activity.selectedStyle?.id ?: ""))
									activity.prefs.setSavedImages(savedImages)
									// selectedImage is sent as JSON, and the same imageId goes as
									// packId, so the opened screen receives the id of the entry
									// just stored.
									val intent =
										Intent(activity, SingleImageStatusActivity::class.java).putExtra("personImageData",
										                                                                 Gson().toJson(activity.selectedImage))
										.putExtra("packId",
										          imageId)
									activity.startActivity(intent)
								} else
								{
									activity.showToast(activity.getString(R.string.first_select_style))
								}
							} else
							{
								activity.showToast(activity.getString(R.string.first_select_person_image))
							}
						} else
						{
							activity.showToast(activity.getString(R.string.first_select_person_image))
						}
					} else
					{
						activity.showToast(activity.getString(R.string.first_select_image))
					}
				} else
				{
					activity.showToast(activity.getString(R.string.please_wait_while_loading_ads))
				}
			}
		}
	}
}

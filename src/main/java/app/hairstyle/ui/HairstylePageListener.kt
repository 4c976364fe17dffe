package app.hairstyle.ui

import androidx.viewpager.widget.ViewPager
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.ui.image.GeneratedImagePreviewActivity

/**
 * Page listener of [GeneratedImagePreviewActivity] that shows the hairstyle
 * name of the selected page and remembers the selected image.
 */
public class HairstylePageListener(

	/** The [GeneratedImagePreviewActivity] whose pager is observed. */
	val activity: GeneratedImagePreviewActivity,
	/** Images shown by the pager, by position. */
	val items: List<SavedImagesModel>
) : ViewPager.OnPageChangeListener
{


	/** Shows the hairstyle name of the selected image and stores it as current. */

	public override fun onPageSelected(position: Int): Unit
	{
		// position must be a valid index into items; the list has to match the pager's pages or
		// this lookup throws.
		val image = items[position]
		val binding = activity.binding
		val infoContainer = binding.infoContainer
		val title = infoContainer.headerTitle
		val hairStyleName = image.hairstyleName
		title.setText(hairStyleName)
		// SaveImageLambda reads savedImage, so saving targets the page last selected here.
		activity.savedImage = image
	}

	public override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int): Unit
	{
	}

	public override fun onPageScrollStateChanged(state: Int): Unit
	{
	}
}

/*
 * Backs a ViewPager with one page per SavedImagesModel. Each page inflates item_avatar_preview,
 * and Glide loads the entry's imageFilePath into its image view, showing the placeholder drawable
 * until the load finishes. The inflated view is also the page key, so isViewFromObject compares it
 * to the view directly and destroyItem casts it back to a View to remove it.
 */
package app.hairstyle.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.ui.image.GeneratedImagePreviewActivity

internal class ImagePreviewAdapter(
    private val activity: GeneratedImagePreviewActivity,
    private val list: List<SavedImagesModel>,
) : PagerAdapter() {
    override fun getCount(): Int {
        return list.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = list[position]
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.item_avatar_preview, container, false)
        val imageView = view.findViewById<ImageView>(R.id.image)
        Glide.with(activity).load(image.imageFilePath)
            .placeholder(R.drawable.placeholder)
            .into(imageView)
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}

/*
 * Shows one avatar's images as a grid of thumbnails. Each row loads its image URL through Glide
 * with a placeholder, hides the delete icon and sends taps to a PreviewClickListener built from
 * the adapter, the position and the item. The constructor values are kept as public JVM fields, so
 * code outside the adapter can read them.
 */
package app.avatar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.Images
import com.zenrilix.ai.databinding.ItemImagesBinding
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity

class AvatarImageAdapter(
    activity: GeneratedAvatarActivity,
    avatarName: String,
    list: List<Images>,
    packageName: String,
    id: String,
    uId: String,
    categoryId: String,
    paymentId: String
) : RecyclerView.Adapter<ImageViewHolder>() {

    @JvmField var activity: GeneratedAvatarActivity = activity
    @JvmField var avatarName: String = avatarName
    @JvmField var images: List<Images> = list
    @JvmField var packageName: String = packageName
    @JvmField var avatarId: String = id
    @JvmField var userId: String = uId
    @JvmField var categoryId: String = categoryId

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(ItemImagesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = images[position]
        // Glide.with(activity) ties the load to the activity's lifecycle, and the placeholder
        // shows until the image arrives.
        val ref = Glide.with(activity).load(item.image)
            .placeholder(R.drawable.placeholder)
        holder.binding.let {
            ref.into(it.itemImage)
            // This is set on every bind because holders are recycled, so a reused row never shows
            // the delete icon.
            it.imgDelete.setVisibility(View.GONE)
        }
        holder.itemView.setOnClickListener(PreviewClickListener(this, position, item, 0))
    }
}

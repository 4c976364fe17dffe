package app.avatar2

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** A photo tile of the AvatarDetails grid (item_images); the adapter sets both views after inflating. */
class ImageViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var imageView: ImageView
    lateinit var deleteImage: ImageView
}

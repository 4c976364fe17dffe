/*
 * Backs two image grids with one adapter, branching on its own viewType rather than the type
 * RecyclerView passes, so all rows of one instance share one layout. Type 0 shows picked image
 * paths as URIs and adds a trailing add tile. Type 1 loads saved generated images with Glide and
 * hides their delete button. Listeners receive the adapter itself with the row position.
 */
package app.avatar2

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.ui.myprofiles.AvatarDetailsActivity
import com.zenrilix.ai.ui.myprofiles.ImageListActivity
import app.avatar.PreviewClickListener
import app.profiles.PositionClickListener
import com.zenrilix.ai.databinding.ItemImagesBinding
import java.util.ArrayList

/**
 * viewType is fixed per constructor: 0 for the no-arg constructor, 1 for ImageListActivity (type 2,
 * the try-outs rows, is under excluded/). With the no-arg constructor, context and items must be
 * assigned before use.
 */
class MultiTypeImageAdapter private constructor(
    val viewType: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * context is cast to AvatarDetailsActivity or ImageListActivity depending on viewType, so a
     * context of the other kind throws ClassCastException on create or bind.
     */
    var context: Context? = null
    /**
     * Reading items before it is assigned throws UninitializedPropertyAccessException, which
     * matters for the no-arg constructor.
     */
    lateinit var items: ArrayList<*>
    /**
     * Holds the ActionDispatcher for type 0 and ImagePreviewLauncher for type 1. It is cast back per
     * type.
     */
    @JvmField var extra : Any ?= null

    constructor() : this(0)

    constructor(context: ImageListActivity, items: ArrayList<*>, launcher: ImagePreviewLauncher) : this(1) {
        this.context = context
        this.items = items
        this.extra = launcher
    }

    /**
     * The type parameter is unused; the branch depends only on viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // Inflating with a null root means the layout params of the item root are not
                // applied relative to the RecyclerView.
                val itemView: View = LayoutInflater.from(context as AvatarDetailsActivity)
                    .inflate(R.layout.item_images, null)
                ImageViewHolderBase(itemView).apply {
                    imageView = itemView.findViewById(R.id.item_image)
                    deleteImage = itemView.findViewById(R.id.imgDelete)
                }
            }

            else -> {
                SavedImageViewHolder(
                    ItemImagesBinding.inflate(
                        LayoutInflater.from(context as ImageListActivity),
                        parent, false
                    )
                )
            }

        }

    }


    override fun getItemCount(): Int {
        return when (viewType) {
            // Type 0 reserves one extra row for the add tile until 20 paths are held: 19 items
            // give 20 rows, and 20 items give 20 rows with no add tile.
            0 -> if (items.size < 20) items.size + 1 else items.size
            1 -> {
                items.size
            }

            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (viewType) {
            0 -> {
                (holder as ImageViewHolderBase).apply {
                    val activity = context as AvatarDetailsActivity
                    // position equals items.size only for the extra slot counted in getItemCount,
                    // so this branch draws the add tile instead of reading items.
                    if (position == items.size) {
                        imageView.setBackgroundColor(activity.getColor(R.color.colorPrimary))
                        imageView.setImageResource(R.drawable.add)
                        // The integer resource is used directly as pixel padding on all four sides
                        // of the add icon.
                        val pad = activity.resources.getInteger(R.integer.plusIconPadding)
                        imageView.setPadding(pad, pad, pad, pad)
                        deleteImage.visibility = View.GONE
                    } else {
                        // Type 0 items must be String paths; the string is parsed as a URI for
                        // setImageURI.
                        imageView.setImageURI(Uri.parse(items[position] as String))
                        deleteImage.visibility = View.VISIBLE
                    }

                    // Both listeners are attached on every row, including the add tile where the
                    // delete button is hidden; the last argument selects behavior 1 for delete and
                    // 2 for preview.
                    deleteImage.setOnClickListener(PositionClickListener(this@MultiTypeImageAdapter,position,1))
                    holder.itemView.setOnClickListener(PreviewClickListener(this@MultiTypeImageAdapter, position, holder,2))
                }
            }

            else -> {
                (holder as SavedImageViewHolder).apply {
                    val data = items[position] as SavedImagesModel
                    // Saved images in type 1 never show the delete button.
                    binding.imgDelete.visibility=View.GONE
                    Glide.with(context as ImageListActivity)
                        .load(data.imageFilePath)
                        .placeholder(R.drawable.placeholder)
                        .into(binding.itemImage)

                    // Type 1 uses the PreviewClickListener form that takes the bound model and
                    // position instead of the holder.
                    itemView.setOnClickListener(PreviewClickListener(this@MultiTypeImageAdapter, data, position))
                }
            }
        }

    }


}

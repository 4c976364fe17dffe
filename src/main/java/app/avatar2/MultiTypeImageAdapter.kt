package app.avatar2

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.ui.myprofiles.AvatarDetailsActivity
import com.zenrilix.ai.ui.myprofiles.ImageListActivity
import app.avatar.PreviewClickListener
import app.avatar2.PersonClickListener
import app.databinding.ItemTryOutsBinding
import app.glide.GlideRequestManager
import app.profiles.PositionClickListener
import app.state.PreferenceStore
import java.util.ArrayList

/**
 * viewType is fixed per constructor: 0 for the no-arg constructor, 1 for ImageListActivity, 2 for
 * PreferenceStore. With the no-arg constructor, context and items must be assigned before use.
 */
class MultiTypeImageAdapter private constructor(
    val viewType: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context? = null
    lateinit var items: ArrayList<*>
    /**
     * Holds PreferenceStore for type 2 and ImagePreviewLauncher for type 1. It is cast back per
     * type.
     */
    var extra : Any ?= null

    constructor() : this(0)

    constructor(context: Context, items: ArrayList<*>, prefs: PreferenceStore) : this(2) {
        this.context = context
        this.items = items
        this.extra = prefs
    }

    constructor(context: ImageListActivity, items: ArrayList<*>, launcher: ImagePreviewLauncher) : this(1) {
        this.context = context
        this.items = items
        this.extra = launcher
    }

    /**
     * The per-position type argument is ignored. The layout depends only on the adapter-wide
     * viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val itemView: View = LayoutInflater.from(context as AvatarDetailsActivity)
                    .inflate(R.layout.item_images, null)
                ImageViewHolderBase(itemView).apply {
                    imageView = itemView.findViewById(R.id.item_image)
                    deleteImage = itemView.findViewById(R.id.imgDelete)
                }
            }

            1 -> {
                SavedImageViewHolder(
                    PreferenceStore.inflate(
                        LayoutInflater.from(context as ImageListActivity),
                        parent
                    )
                )
            }

            else -> {
                // binds the item_try_outs layout by hand
                val view = LayoutInflater.from(context).inflate(R.layout.item_try_outs, parent, false)
                // Tracks which lookup failed, so the exception names the first missing view.
                var missingId = R.id.countTv
                val countTv = com.bumptech.glide.c_2.k(R.id.countTv, view) as TextView?
                if (countTv != null) {
                    missingId = R.id.image
                    val image = com.bumptech.glide.c_2.k(R.id.image, view) as ShapeableImageView?
                    if (image != null) {
                        val layout = view as ConstraintLayout
                        return SavedPersonViewHolder(ItemTryOutsBinding(layout, countTv, image))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }

    }


    override fun getItemCount(): Int {
        return when (viewType) {
            // Adds an "add" tile after the images until 20 exist. For example, 5 images give 6
            // cells and 20 give 20.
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
                    // The extra trailing position is the "add" tile.
                    if (position == items.size) {
                        imageView.setBackgroundColor(activity.getColor(R.color.colorPrimary))
                        imageView.setImageResource(R.drawable.add)
                        val pad = activity.resources.getInteger(R.integer.plusIconPadding)
                        imageView.setPadding(pad, pad, pad, pad)
                        deleteImage.visibility = View.GONE
                    } else {
                        imageView.setImageURI(Uri.parse(items[position] as String))
                        deleteImage.visibility = View.VISIBLE
                    }

                    // Listeners are reset on every bind because holders are recycled. Each one
                    // captures the position at bind time.
                    deleteImage.setOnClickListener(PositionClickListener(this@MultiTypeImageAdapter,position,1))
                    holder.itemView.setOnClickListener(PreviewClickListener(this@MultiTypeImageAdapter, position, holder,2))
                }
            }

            1 -> {
                (holder as SavedImageViewHolder).apply {
                    val data = items[position] as SavedImagesModel
                    (binding.iconView as ImageView).visibility=View.GONE
                    (Glide.with(context as ImageListActivity) as GlideRequestManager)
                        .load(data.imageFilePath)
                        .placeholder(R.drawable.placeholder)
                        .into(binding.imageView as ImageView)

                    itemView.setOnClickListener(PreviewClickListener(this@MultiTypeImageAdapter, data, position))
                }
            }
            else -> {

                (holder as SavedPersonViewHolder).apply {
                    val data = items[position] as SavedPersonImageModel

                        (Glide.with(context) as GlideRequestManager).load(data.imagePath).placeholder(R.drawable.person).into(binding.image)

                    val prefs = extra as PreferenceStore
                    // Counts every saved image whose person uId matches this row, scanning the
                    // full list on each bind.
                    val count = prefs.getAllImages().count {
                        (it as SavedImagesModel).savedPersonImageModel?.uId == data.uId
                    }

                    binding.countTv.text = "$count Images"
                    itemView.setOnClickListener(PersonClickListener(10, this@MultiTypeImageAdapter,data))

                }
            }
        }

    }


}

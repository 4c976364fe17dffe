package app.hairstyle.ui

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.applovin.impl.sa_2
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.Person
import com.zenrilix.ai.data.model.Style
import functions.Action1
import imageloading.GlideRequestManager
import app.media.AppMediaManager
import app.avatar2.PersonClickListener
import app.avatar2.ProfileViewHolder
import storage.PreferenceStore

/**
 * Mode 0 shows Style thumbnails with a selection border; any other mode shows Person profile rows.
 */
class StyleListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val mode: Int
    lateinit var context: Context
    lateinit var items: List<*>
    var selectedStyle: Any? = null
    var onStyleSelected: Action1? = null

    /**
     * Sets mode 1 and leaves context and items unset; both must be assigned before use.
     */
    constructor() : super() {
        this.mode = 1
    }

    constructor(
        context: Context,
        styles: List<*>,
        selectedStyle: Style?,
        onStyleSelected: CreateImageCallback
    ) : super() {
        this.mode = 0
        this.context = context
        this.items = styles
        this.selectedStyle = selectedStyle
        this.onStyleSelected = onStyleSelected
    }

    /**
     * Outside mode 0, items must be an ArrayList or this cast throws.
     */
    override fun getItemCount(): Int = when (this.mode) {
        0 -> this.items.size
        else -> (this.items as ArrayList<*>).size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.mode) {
            0 -> {
                holder as LinearViewHolder
                val item = this.items[position] as Style

                val request = (Glide.with(this.context) as GlideRequestManager)
                    .load(item.image)
                    .L(R.drawable.placeholder)
                val binding = holder.binding
                request.into(binding.imageView as ShapeableImageView)

                (binding.textView as TextView).text = item.name
                val img: ShapeableImageView = binding.imageView as ShapeableImageView
                // Called on every bind so a recycled holder drops a stale border.
                this.highlightStyle(item, img)

                img.setOnClickListener(
                    sa_2(
                        this,
                        item,
                        holder,
                        1
                    )
                )
            }

            else -> {
                // Outside mode 0, holders must be ProfileViewHolder and every entry must be a
                // Person.
                holder as ProfileViewHolder
                val item = (this.items as ArrayList<*>)[position] as Person

                holder.binding.let { binding ->
                    val editView = binding.editView as ImageView
                    val deleteView = binding.deleteView as ImageView
                    (binding.nameView as TextView).text = item.name

                    // A Person with a non-empty payment_id hides edit and delete. Only entries
                    // without one show these actions.
                    if (item.payment_id.length > 0) {
                        editView.visibility = View.GONE
                        deleteView.visibility = View.GONE
                    } else {
                        editView.visibility = View.VISIBLE
                        deleteView.visibility = View.VISIBLE
                    }

                    // Row and delete clicks share one listener type; action 0 is the row and 1 is
                    // delete. Both capture the same item.
                    holder.itemView.setOnClickListener(
                        PersonClickListener(
                            this,
                            item,
                            0
                        )
                    )

                    deleteView.setOnClickListener(
                        PersonClickListener(
                            this,
                            item,
                            1
                        )
                    )

                    val img: ShapeableImageView = binding.imageView as ShapeableImageView

                    // Only the first cropped image is shown. With an empty cropImages list, no
                    // request is made.
                    if (!(item.cropImages).isEmpty()) {
                        (Glide.with((this.context as FragmentActivity).applicationContext) as GlideRequestManager)
                            .load(item.cropImages[0] as String)
                            .L(R.drawable.person)
                            .into(img)
                    }

                }
            }
        }
    }

    /**
     * Highlight selected style with black border
     */
    fun highlightStyle(style: Style, img: ShapeableImageView) {

        // Matches by id. When selectedStyle is null, the left side is null, so no style with a
        // non-null id is highlighted.
        if ((this.selectedStyle as Style?)?.id == style.id) {
            img.strokeColor = ColorStateList.valueOf(
                ContextCompat.getColor(this.context, R.color.black)
            )
            img.strokeWidth = 5f
        } else {
            img.strokeWidth = 0f
        }
    }

    /**
     * viewType is ignored; the layout depends only on mode. missingId tracks the view being
     * checked, so the exception names the first absent one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.mode) {

            0 -> {
                val inflate = LayoutInflater.from(this.context)
                    .inflate(R.layout.item_styles, parent, false)

                // id of the view checked last, reported when it is missing
                var missingId = R.id.promptNameTv
                val promptName = com.bumptech.glide.c_2.k(R.id.promptNameTv, inflate) as TextView?
                if (promptName != null) {
                    missingId = R.id.styleImg
                    val styleImage = com.bumptech.glide.c_2.k(R.id.styleImg, inflate) as ShapeableImageView?
                    if (styleImage != null) {
                        // item_styles must have a LinearLayout root.
                        val root = inflate as LinearLayout
                        return LinearViewHolder(PreferenceStore(root, promptName, styleImage, 26))
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(missingId)
                )
            }

            else -> {
                val inflate = LayoutInflater.from(this.context as FragmentActivity)
                    .inflate(R.layout.item_my_profile, parent, false)

                // id of the view checked last, reported when it is missing
                var missingId = R.id.actionLayout
                // actionLayout is required to exist but is not passed into the holder.
                if (com.bumptech.glide.c_2.k(R.id.actionLayout, inflate) as LinearLayout? != null) {
                    missingId = R.id.avatarImg
                    val avatarImage = com.bumptech.glide.c_2.k(R.id.avatarImg, inflate) as ShapeableImageView?
                    if (avatarImage != null) {
                        missingId = R.id.imgDelete
                        val deleteImage = com.bumptech.glide.c_2.k(R.id.imgDelete, inflate) as ImageView?
                        if (deleteImage != null) {
                            missingId = R.id.imgEdit
                            val editImage = com.bumptech.glide.c_2.k(R.id.imgEdit, inflate) as ImageView?
                            if (editImage != null) {
                                missingId = R.id.tvAvatarName
                                val avatarName = com.bumptech.glide.c_2.k(R.id.tvAvatarName, inflate) as TextView?
                                if (avatarName != null) {
                                    // item_my_profile must have a ConstraintLayout root.
                                    val root = inflate as ConstraintLayout
                                    return ProfileViewHolder(
                                        AppMediaManager(root, avatarImage, deleteImage, editImage, avatarName, 5)
                                    )
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(missingId)
                )
            }
        }
    }
}

/*
 * Shows Style thumbnails in a RecyclerView and reports which one the user picks.
 * onCreateViewHolder inflates item_styles and wraps its name text and image in an
 * ItemStylesBinding. onBindViewHolder loads the image with Glide, sets the name and draws the
 * selection border through highlightStyle. selectedStyle is the shared state: a tap replaces it,
 * passes the item to onStyleSelected and rebinds every row so the border moves to the new choice.
 */
package app.hairstyle.ui

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.Style
import androidx.viewbinding.ViewBindings
import com.zenrilix.ai.databinding.ItemStylesBinding

/**
 * Mode 0 shows Style thumbnails with a selection border. The Person-row mode (the twin of
 * MyProfileFragment.PersonAdapter) is kept under excluded/.
 */
class StyleListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Always 0 here, because the single constructor sets it.
     */
    val mode: Int
    lateinit var context: Context
    lateinit var items: List<*>
    /**
     * Compared by id, not by identity, in highlightStyle.
     */
    var selectedStyle: Any? = null
    /**
     * Holds the CreateImageCallback passed to the constructor, which is assigned here as an (Any?)
     * -> Unit.
     */
    var onStyleSelected: ((Any?) -> Unit)? = null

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

    override fun getItemCount(): Int = when (this.mode) {
        0 -> this.items.size
        else -> (this.items as ArrayList<*>).size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.mode) {
            0 -> {
                holder as LinearViewHolder
                val item = this.items[position] as Style

                // The placeholder drawable shows until the style image has loaded.
                val request = Glide.with(this.context)
                    .load(item.image)
                    .placeholder(R.drawable.placeholder)
                val binding = holder.binding
                request.into(binding.imageView)

                binding.textView.text = item.name
                val img: ShapeableImageView = binding.imageView
                this.highlightStyle(item, img)

                // notifyDataSetChanged rebinds every row, so the old choice loses its border and
                // the new one gains it. For example, tapping row 3 after row 1 redraws both.
                img.setOnClickListener {
                    this.selectedStyle = item
                    this.onStyleSelected?.invoke(item)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Highlight selected style with black border
     */
    fun highlightStyle(style: Style, img: ShapeableImageView) {

        // Matching ids get a black stroke of width 5. The else clears the stroke because recycled
        // image views keep their earlier settings.
        if ((this.selectedStyle as Style?)?.id == style.id) {
            img.strokeColor = ColorStateList.valueOf(
                ContextCompat.getColor(this.context, R.color.black)
            )
            img.strokeWidth = 5f
        } else {
            img.strokeWidth = 0f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is only an else branch, so item_styles is inflated whatever the mode.
        when (this.mode) {

            else -> {
                val inflate = LayoutInflater.from(this.context)
                    .inflate(R.layout.item_styles, parent, false)

                // id of the view checked last, reported when it is missing
                var missingId = R.id.promptNameTv
                // missingId moves on before each lookup so the exception names the first child not
                // found. promptNameTv is checked before styleImg.
                val promptName = ViewBindings.findChildViewById<View>(inflate, R.id.promptNameTv) as TextView?
                if (promptName != null) {
                    missingId = R.id.styleImg
                    val styleImage = ViewBindings.findChildViewById<View>(inflate, R.id.styleImg) as ShapeableImageView?
                    if (styleImage != null) {
                        val root = inflate as LinearLayout
                        return LinearViewHolder(ItemStylesBinding(root, promptName, styleImage))
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(missingId)
                )
            }
        }
    }
}

/*
 * Binds one of three RecyclerView item layouts, chosen once per adapter by the viewType field:
 * sample avatar images, explore prompt cards with a title and a click handler, or view-pager
 * prompt pages. onCreateViewHolder inflates and checks the layout for that type, and
 * onBindViewHolder casts the holder and the list item to match, loading images through Glide with
 * a placeholder. Every item in one adapter shares the same layout, so the list must hold
 * SampleAvatar2ModelItem for type 0 and Prompt for the other types.
 */
package app.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.billing.ActionClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.imageview.ShapeableImageView
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.Prompt
import com.zenrilix.ai.data.model.SampleAvatar2ModelItem
import com.zenrilix.ai.databinding.ItemExploreBinding
import com.zenrilix.ai.databinding.ItemSampleAvatarBinding
import com.zenrilix.ai.databinding.ItemViewPagerBinding
import com.zenrilix.ai.ui.image.CreateImageActivity
import app.hairstyle.ui.ItemViewHolder
import ui.BindingViewHolder

class ImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 0 selects avatars, 1 selects explore cards, and any other value selects view-pager pages; it
     * is fixed at construction.
     */
    val viewType: Int
    val context: Context
    val list: List<*>

    constructor(context: Context, list: ArrayList<*>, viewType: Int) : super() {
        this.viewType = viewType
        this.context = context
        this.list = list
    }

    /**
     * Always uses type 0, so the list must hold SampleAvatar2ModelItem.
     */
    constructor(context: Context, list: List<SampleAvatar2ModelItem>) : super() {
        this.viewType = 0
        this.context = context
        this.list = list
    }


    override fun getItemCount(): Int {
        when(viewType) {

            0 -> return list.size
            // Types other than 0 need the list to be an ArrayList, which the first constructor
            // guarantees by taking one.
            1 -> return (list as ArrayList<*>).size
            else -> return (list as ArrayList<*>).size
        }
    }

    /**
     * position indexes straight into the list, and the holder must be the type that
     * onCreateViewHolder built for the same viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when(viewType){
            0 -> {

                val avatarHolder = (holder as AvatarHolder)
                val item = list[position] as SampleAvatar2ModelItem
                Glide.with(context)
                    .load(item.image)
                    .placeholder( R.drawable.placeholder)
                    .into(avatarHolder.binding.image)


            }

            1 -> {

                val pickerHolder = (holder as BindingViewHolder)
                val item = (list as ArrayList<*>)[position] as Prompt

                Glide.with(context)
                    .load(item.image)
                    .placeholder( R.drawable.placeholder)
                    .into(pickerHolder.binding.avatarImg)

                pickerHolder.binding.titleTv.text = item.displayName
                // The click listener is built with kind 6 and carries this adapter and the tapped
                // prompt.
                pickerHolder.itemView.setOnClickListener(ActionClickListener(6, this, item))

            }

            else -> {
                // This branch needs the context to be a CreateImageActivity; any other context
                // throws ClassCastException at the Glide call.
                val viewPagerHolder = (holder as ItemViewHolder)
                val item = (list as ArrayList<*>)[position] as Prompt

                with(viewPagerHolder.binding) {

                    // Applies a cross-fade as each page's image finishes loading.
                    val requestOptions = DrawableTransitionOptions()
                    requestOptions.crossFade()

                    Glide.with(context as CreateImageActivity)
                        .load(item.image)
                        .placeholder(R.drawable.placeholder)
                        .transition(requestOptions)
                        .into(image)

                    titleTv.text = item.displayName

                }
            }
        }



    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The adapter's own view type decides the layout, not the one passed in
        when(this.viewType){
            0 -> {

                // Checks for the image child before binding, so a layout without it fails with
                // that ID's resource name.
                val view = LayoutInflater.from(group.context).inflate(R.layout.item_sample_avatar, group, false)
                val imageView = ViewBindings.findChildViewById<View>(view, R.id.image) as ImageView?
                if (imageView == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.image)
                    )
                }
                // The root view must be a ConstraintLayout, or this cast throws.
                val layout = view as ConstraintLayout
                return AvatarHolder(ItemSampleAvatarBinding.bind(layout))

            }
            1 -> {

                val view = LayoutInflater.from(context).inflate(R.layout.item_explore, group, false)
                // missingId tracks the ID being checked, so the exception names whichever view was
                // absent: avatarImg if the image is missing, titleTv if only the text is.
                var missingId = R.id.avatarImg
                val imageView = ViewBindings.findChildViewById<View>(view, R.id.avatarImg) as ImageView?
                if (imageView != null) {
                    missingId = R.id.titleTv
                    val textView = ViewBindings.findChildViewById<View>(view, R.id.titleTv) as TextView?
                    if (textView != null) {
                        val layout = view as ConstraintLayout
                        return BindingViewHolder(ItemExploreBinding.bind(layout))
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )

            }
            else -> {

                // Inflates with the activity as context, so this type also needs a
                // CreateImageActivity.
                val view = LayoutInflater.from(context as CreateImageActivity)
                    .inflate(R.layout.item_view_pager, group, false)
                var missingId = R.id.image
                val imageView = ViewBindings.findChildViewById<View>(view, R.id.image) as ShapeableImageView?
                if (imageView != null) {
                    missingId = R.id.titleTv
                    val textView = ViewBindings.findChildViewById<View>(view, R.id.titleTv) as TextView?
                    if (textView != null) {
                        val layout = view as ConstraintLayout
                        return ItemViewHolder(ItemViewPagerBinding.bind(layout))
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )

            }
        }


    }


}

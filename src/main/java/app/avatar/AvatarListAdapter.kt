/*
 * Lists generated avatars, one row per PersonAvatar, and each row holds a name, a download button
 * and a nested grid of that avatar's images. Rows are inflated by hand and each required child is
 * checked before the view is wrapped in ItemAvatarDetailsBinding. Binding creates a fresh
 * AvatarImageAdapter for every row and passes it the package, avatar, user, category and payment
 * ids. Callers must set those public fields before rows bind. Download taps go to an
 * ActionClickListener that is given this adapter.
 */
package app.avatar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import be.ActionDispatcher
import app.billing.ActionClickListener
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.PersonAvatar
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity
import com.zenrilix.ai.databinding.ItemAvatarDetailsBinding

class AvatarListAdapter(val activity: GeneratedAvatarActivity, val clickListener: ActionDispatcher) :
    RecyclerView.Adapter<AvatarViewHolder>() {
    /**
     * The list starts empty, so getItemCount returns 0 until a caller assigns one. Assigning it
     * does not notify the RecyclerView by itself.
     */
    var avatars: List<PersonAvatar> = emptyList()
    var packageName = ""
    var categoryId = ""
    var avatarId = ""
    var userId = ""
    var paymentId = ""

    override fun getItemCount(): Int {
        return avatars.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_avatar_details, parent, false)
        // Bind the item views, reporting the first one that is missing
        var missingId = R.id.imageListRecyclerview
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.imageListRecyclerview) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.imgDownload
            val imgDownload = ViewBindings.findChildViewById<View>(view, R.id.imgDownload) as ImageView?
            if (imgDownload != null) {
                missingId = R.id.name
                val name = ViewBindings.findChildViewById<View>(view, R.id.name) as TextView?
                if (name != null) {
                    missingId = R.id.relativeLayout1
                    // relativeLayout1 is only checked for presence; the view itself is not kept.
                    if (ViewBindings.findChildViewById<View>(view, R.id.relativeLayout1) as RelativeLayout? != null) {
                        // The cast expects the layout root to be a ConstraintLayout; any other
                        // root type throws ClassCastException.
                        val layout = view as ConstraintLayout
                        return AvatarViewHolder(ItemAvatarDetailsBinding.bind(layout))
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. For example, if name is absent,
        // missingId was set to R.id.name just before that lookup, so that resource name appears in
        // the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val item = avatars[position]
        holder.binding.let {
            it.name.text = item.displayName
            it.imgDownload.setOnClickListener(ActionClickListener(4, item, this))
            // With no images, the button is made invisible rather than gone, so the row keeps its
            // layout space while the button stays hidden.
            if (item.images.isEmpty())
                it.imgDownload.visibility = View.INVISIBLE
            else it.imgDownload.let {
                it.visibility = View.VISIBLE
                // The icon and visibility are set again on each bind because a recycled holder may
                // carry the previous row's state.
                it.setImageResource(R.drawable.download)
            }
            val recyclerView = it.imageListRecyclerview
            // The column count comes from an integer resource, so it can differ by configuration
            // qualifiers.
            val count = activity.resources.getInteger(R.integer.generatedImageGrid)
            // A new layout manager and adapter are made on every bind and replace whatever a
            // recycled row held.
            recyclerView.setLayoutManager(GridLayoutManager(activity, count))
            recyclerView.setAdapter(
                AvatarImageAdapter(
                    activity,
                    item.displayName,
                    item.images,
                    packageName,
                    avatarId,
                    userId,
                    categoryId,
                    paymentId
                )
            )
        }
    }
}

// Out of the build: type 2 of app.avatar2.MultiTypeImageAdapter (the try-outs rows with counts,
// item_try_outs). It is the twin of MyTryOutsFragment.MyTryOutsAdapter, which the profile tab
// uses; nothing constructs type 2, and it needs app.state.PreferenceStore, SavedPersonViewHolder
// and PersonClickListener, which exist nowhere.
package app.avatar2

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.zenrilix.ai.data.model.SavedPersonImageModel
import app.avatar2.PersonClickListener
import app.databinding.ItemTryOutsBinding
import app.glide.GlideRequestManager
import app.state.PreferenceStore

    /**
     * This constructor selects viewType 2 through the primary constructor, and prefs is kept in
     * extra so binding can cast it back to PreferenceStore.
     */
    constructor(context: Context, items: ArrayList<*>, prefs: PreferenceStore) : this(2) {
        this.context = context
        this.items = items
        this.extra = prefs
    }

// onCreateViewHolder
            else -> {
                // binds the item_try_outs layout by hand
                val view = LayoutInflater.from(context).inflate(R.layout.item_try_outs, parent, false)
                // missingId is moved to each ID just before that ID is looked up, so the exception
                // below always names the first required view whose lookup returned null: countTv
                // first, then image.
                var missingId = R.id.countTv
                val countTv = com.bumptech.glide.c_2.k(R.id.countTv, view) as TextView?
                if (countTv != null) {
                    missingId = R.id.image
                    val image = com.bumptech.glide.c_2.k(R.id.image, view) as ShapeableImageView?
                    if (image != null) {
                        // The inflated root must be a ConstraintLayout to serve as the binding
                        // root; any other root type throws ClassCastException here.
                        val layout = view as ConstraintLayout
                        return SavedPersonViewHolder(ItemTryOutsBinding(layout, countTv, image))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

// onBindViewHolder
            else -> {

                (holder as SavedPersonViewHolder).apply {
                    // For this type the list must hold SavedPersonImageModel entries, or the cast
                    // throws.
                    val data = items[position] as SavedPersonImageModel

                        (Glide.with(context) as GlideRequestManager).load(data.imagePath).placeholder(R.drawable.person).into(binding.image)

                    val prefs = extra as PreferenceStore
                    // Scans every stored image and counts those whose person uId equals this row's
                    // uId, so three matches give the label "3 Images". An image with a null
                    // savedPersonImageModel counts only when data.uId is null too.
                    val count = prefs.getAllImages().count {
                        (it as SavedImagesModel).savedPersonImageModel?.uId == data.uId
                    }

                    binding.countTv.text = "$count Images"
                    itemView.setOnClickListener(PersonClickListener(10, this@MultiTypeImageAdapter,data))

                }
            }

// Out of the build: the Person-row mode of app.hairstyle.ui.StyleListAdapter (item_my_profile,
// app.avatar2.ProfileViewHolder and PersonClickListener, which are missing). It is the twin of
// MyProfileFragment.PersonAdapter and nothing constructs it.
package app.hairstyle.ui

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.zenrilix.ai.data.model.Person
import imageloading.GlideRequestManager
import app.media.AppMediaManager
import app.avatar2.PersonClickListener
import app.avatar2.ProfileViewHolder

    /**
     * Sets mode 1 so every override takes its else branch, which is the person-row layout.
     */
    constructor() : super() {
        this.mode = 1
    }

// onBindViewHolder
            else -> {
                // Smart cast: from here on the holder is treated as a ProfileViewHolder, and any
                // other holder type throws ClassCastException.
                holder as ProfileViewHolder
                // Items are read through an ArrayList cast and each element must be a Person.
                val item = (this.items as ArrayList<*>)[position] as Person

                holder.binding.let { binding ->
                    val editView = binding.editView as ImageView
                    val deleteView = binding.deleteView as ImageView
                    (binding.nameView as TextView).text = item.name

                    // A non-empty payment_id hides both the edit and delete icons, and an empty
                    // one shows them. Both branches set visibility because recycled rows keep the
                    // previous row's state.
                    if (item.payment_id.length > 0) {
                        editView.visibility = View.GONE
                        deleteView.visibility = View.GONE
                    } else {
                        editView.visibility = View.VISIBLE
                        deleteView.visibility = View.VISIBLE
                    }

                    // The row and the delete icon get the same listener class with the item,
                    // differing only in the last argument: 0 for a row tap and 1 for delete.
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

                    // Loads only cropImages[0], and only when the list is non-empty. The request
                    // goes through the application context, so it is not tied to the activity's
                    // lifecycle.
                    if (!(item.cropImages).isEmpty()) {
                        (Glide.with((this.context as FragmentActivity).applicationContext) as GlideRequestManager)
                            .load(item.cropImages[0] as String)
                            .L(R.drawable.person)
                            .into(img)
                    }

                }
            }

// onCreateViewHolder
            else -> {
                // The context is cast to FragmentActivity for inflation, so it must be one.
                val inflate = LayoutInflater.from(this.context as FragmentActivity)
                    .inflate(R.layout.item_my_profile, parent, false)

                // id of the view checked last, reported when it is missing
                var missingId = R.id.actionLayout
                // Checks five children in order, moving missingId on first so the exception names
                // the first absent one. actionLayout must exist but is not kept.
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
                                    val root = inflate as ConstraintLayout
                                    // The holder is built from an AppMediaManager holding the
                                    // root, the four found views and a trailing 5.
                                    return ProfileViewHolder(
                                        AppMediaManager(root, avatarImage, deleteImage, editImage, avatarName, 5)
                                    )
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup came back null.
                throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(missingId)
                )
            }

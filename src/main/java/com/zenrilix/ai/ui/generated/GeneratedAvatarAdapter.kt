/*
 * Shows one row per avatar, each with a name, a download icon and a nested grid of its images.
 * Identifiers stored by setIdsData are handed to every nested ImageListAdapter created while
 * binding, so they must be set before rows bind; rows already bound keep the values they had until
 * they are bound again. Download clicks pass the avatar's name and images to the caller's
 * callback.
 */
package com.zenrilix.ai.ui.generated

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.Images
import com.zenrilix.ai.data.model.PersonAvatar
import com.zenrilix.ai.databinding.ItemAvatarDetailsBinding

class GeneratedAvatarAdapter(
    val context: Context,
    var list: List<PersonAvatar>,
    val onDownloadClick: (name: String, image: List<Images>) -> Unit
) : RecyclerView.Adapter<GeneratedAvatarAdapter.ViewHolder>() {

    private var packageName: String = ""
    private var categoryId: String = ""
    private var id: String = ""
    private var uId: String = ""
    private var paymentId: String = ""
    /**
     * Only stores the values and redraws nothing, so a call made after binding affects only rows
     * bound later.
     */
    fun setIdsData(
        packageName: String,
        id: String,
        uId: String,
        categoryId: String,
        paymentId: String
    ) {
        this.packageName = packageName
        this.id = id
        this.uId = uId
        this.categoryId = categoryId
        this.paymentId = paymentId
    }

    inner class ViewHolder(val binding: ItemAvatarDetailsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemAvatarDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: PersonAvatar = list[position]
        holder.binding.name.text = item.displayName
        // The listener checks the images again at click time, so a row with an empty image list
        // never calls onDownloadClick.
        holder.binding.imgDownload.setOnClickListener {
            if (item.images.isNotEmpty()) {
                onDownloadClick(item.displayName, item.images)
            }
        }
        if (item.images.isEmpty()) {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout stays the same
            // whether or not images exist.
            holder.binding.imgDownload.visibility = View.INVISIBLE
        } else {
            holder.binding.imgDownload.visibility = View.VISIBLE
            holder.binding.imgDownload.setImageResource(R.drawable.download)
        }
        setImageAdapter(holder.binding.imageListRecyclerview, item)
    }

    private fun setImageAdapter(recyclerView: RecyclerView, data: PersonAvatar) {
        // Each bind builds a fresh grid layout manager and adapter for the nested list; the column
        // count comes from the generatedImageGrid integer resource.
        recyclerView.layoutManager = GridLayoutManager(
            context, context.resources.getInteger(R.integer.generatedImageGrid)
        )
        recyclerView.adapter =
            ImageListAdapter(
                context,
                data.displayName,
                data.images,
                packageName,
                id,
                uId,
                categoryId,
                paymentId
            )
    }

    override fun getItemCount(): Int = list.size
    fun updateList(personAvatar: List<PersonAvatar>) {
        // Replaces the list reference and redraws every row.
        list = personAvatar
        notifyDataSetChanged()
    }
}

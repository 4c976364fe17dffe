/*
 * Shows an avatar's images in a grid, loading each through Glide with a placeholder, and opens
 * AvatarPreviewActivity when one is tapped. The whole image list is serialized to JSON and sent
 * with the tapped position and the identifiers given at construction, so the preview receives
 * every image of that avatar.
 */
package com.zenrilix.ai.ui.generated

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.bumptech.glide.Glide
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.Images
import com.zenrilix.ai.databinding.ItemImagesBinding
import com.zenrilix.ai.ui.generated.preview.AvatarPreviewActivity

class ImageListAdapter(
    var context: Context,
    var avatarName: String,
    var list: List<Images>,
    var packageName: String,
    var id: String,
    var uId: String,
    var categoryId: String,
    var paymentId: String
) : RecyclerView.Adapter<ImageListAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemImagesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemImagesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: Images = list[position]
        Glide.with(context).load(item.image).placeholder(R.drawable.placeholder)
            .into(holder.binding.itemImage)
        // The delete control is hidden for every image in this list.
        holder.binding.imgDelete.visibility = View.GONE
        holder.itemView.setOnClickListener {
            // Serialized on each tap, so the extra reflects the list as it is at click time.
            val imageData = Gson().toJson(list)
            val goto = Intent(context, AvatarPreviewActivity::class.java)
            goto.putExtra("packageName",packageName)
            goto.putExtra("avatarName",avatarName)
            // The index of the tapped image within imageData, as captured when the row was bound.
            goto.putExtra("position",position)
            goto.putExtra("serverId",id)
            goto.putExtra("serverUId",uId)
            goto.putExtra("imageId", item.imageId)
            goto.putExtra("imageData", imageData)
            goto.putExtra("categoryId", categoryId)
            context.startActivity(goto)
        }
    }

    override fun getItemCount(): Int = list.size
}

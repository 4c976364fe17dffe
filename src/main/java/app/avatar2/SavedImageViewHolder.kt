package app.avatar2

import androidx.recyclerview.widget.RecyclerView
import com.zenrilix.ai.databinding.ItemImagesBinding

/** A saved hairstyle image of the ImageList grid. */
class SavedImageViewHolder(val binding: ItemImagesBinding) : RecyclerView.ViewHolder(binding.root)

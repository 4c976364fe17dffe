package app.home

import androidx.recyclerview.widget.RecyclerView
import com.zenrilix.ai.databinding.ItemSampleAvatarBinding

/**
 * Holder for one sample avatar of [ImageAdapter] type 0.
 */
class AvatarHolder(val binding: ItemSampleAvatarBinding) : RecyclerView.ViewHolder(binding.root)

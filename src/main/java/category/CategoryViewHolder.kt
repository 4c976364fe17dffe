package category

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.MultiProvider

/** Holds the item_category binding; its root is the provider's first slot. */
class CategoryViewHolder(val binding: MultiProvider) : RecyclerView.ViewHolder(binding.first as View)

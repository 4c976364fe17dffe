/*
 * RecyclerView holder for the view pager item; it keeps its ItemViewPagerBinding so the adapter
 * can bind the page's views.
 */
package app.hairstyle.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.ai.databinding.ItemViewPagerBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemViewPagerBinding binding;

    public ItemViewHolder(final ItemViewPagerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

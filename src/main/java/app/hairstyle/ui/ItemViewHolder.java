package app.hairstyle.ui;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    /**
     * The binding's root becomes this holder's item view, and the binding is kept for later use.
     */
    public ItemViewHolder(final ItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}

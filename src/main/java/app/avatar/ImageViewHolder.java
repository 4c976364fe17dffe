/*
 * Row holder for image items that keeps the item's view binding for the adapter; the binding's
 * root must be a ConstraintLayout.
 */
package app.avatar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.ai.databinding.ItemImagesBinding;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public final ItemImagesBinding binding;

    public ImageViewHolder(ItemImagesBinding binding) {
        super((ConstraintLayout) binding.getRoot());
        this.binding = binding;
    }
}

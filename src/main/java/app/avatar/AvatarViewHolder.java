/*
 * Row holder for avatar detail items that keeps the item's view binding so the adapter can reach
 * its child views.
 */
package app.avatar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.ai.databinding.ItemAvatarDetailsBinding;

public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    public final ItemAvatarDetailsBinding binding;

    public AvatarViewHolder(ItemAvatarDetailsBinding binding) {
        super((ConstraintLayout) binding.getRoot());
        this.binding = binding;
    }
}

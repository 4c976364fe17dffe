package app.avatar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.AvatarItemBinding;

/**
 * The binding's root must be a ConstraintLayout, or the constructor's cast throws.
 */
public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    public final AvatarItemBinding binding;

    public AvatarViewHolder(AvatarItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}

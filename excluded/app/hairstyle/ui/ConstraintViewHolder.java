package app.hairstyle.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.AvatarItemBinding;

/**
 * The binding root must be a ConstraintLayout, or the cast in the constructor throws.
 */
public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
    public final AvatarItemBinding binding;

    public ConstraintViewHolder(final AvatarItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}

/*
 * RecyclerView holder that keeps an ItemSelectPersonBinding so the adapter can reach the row's
 * views.
 */
package app.hairstyle.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.ai.databinding.ItemSelectPersonBinding;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
    public final ItemSelectPersonBinding binding;

    public ConstraintViewHolder(final ItemSelectPersonBinding binding) {
        // This cast fails at construction if the binding's root is not a ConstraintLayout.
        super((ConstraintLayout) binding.getRoot());
        this.binding = binding;
    }
}

/*
 * RecyclerView holder for a styles row; it keeps the ItemStylesBinding and uses its root, cast to
 * LinearLayout, as the item view.
 */
package app.hairstyle.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.ai.databinding.ItemStylesBinding;

public final class LinearViewHolder extends RecyclerView.ViewHolder {
    public final ItemStylesBinding binding;

    public LinearViewHolder(final ItemStylesBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}

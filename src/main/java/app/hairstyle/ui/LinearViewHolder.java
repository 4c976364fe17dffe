package app.hairstyle.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import store.PreferenceStore;

public final class LinearViewHolder extends RecyclerView.ViewHolder {
    public final PreferenceStore binding;

    /**
     * The binding root must be a LinearLayout, or this cast throws.
     */
    public LinearViewHolder(final PreferenceStore binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}

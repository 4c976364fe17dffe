package app.avatar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import store.PreferenceStore;

/**
 * The binding's root must be a ConstraintLayout, or the constructor's cast throws.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public final PreferenceStore binding;

    public ImageViewHolder(PreferenceStore preferenceStore) {
        super((ConstraintLayout) preferenceStore.root);
        this.binding = preferenceStore;
    }
}

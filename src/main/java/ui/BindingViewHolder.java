package ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import a0.PreferenceStore;

public final class BindingViewHolder extends RecyclerView.ViewHolder{
    
    public final PreferenceStore binding;
    
    public BindingViewHolder(PreferenceStore binding){
        // The binding root must be a ConstraintLayout, or this cast throws.
        super((ConstraintLayout)binding.root);
        this.binding = binding;
    }

}

package ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.ai.databinding.ItemExploreBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder{
    
    public final ItemExploreBinding binding;
    
    public BindingViewHolder(ItemExploreBinding binding){
        // The binding root must be a ConstraintLayout, or this cast throws.
        super((ConstraintLayout)binding.getRoot());
        this.binding = binding;
    }

}

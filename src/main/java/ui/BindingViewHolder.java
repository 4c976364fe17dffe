/*
 * Keeps an explore item binding in a RecyclerView holder whose item view is the binding's root.
 */
package ui;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.ai.databinding.ItemExploreBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder{
    
    public final ItemExploreBinding binding;
    
    public BindingViewHolder(ItemExploreBinding binding){
        super(binding.getRoot());
        this.binding = binding;
    }

}

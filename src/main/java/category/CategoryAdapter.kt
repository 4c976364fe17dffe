/*
 * Shows categories as cards with an image and a name, and marks one selected card with a thick
 * primary-coloured stroke. onCreateViewHolder finds the three child views and wraps them with the
 * root in a MultiProvider. onBindViewHolder later casts that wrapper's second, third and fourth
 * slots back to the card, the image and the name. A tap passes the category id to the handler,
 * moves selectedPosition and redraws every row, so the old stroke clears and the new one appears.
 */
package category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.Category

import app.ui.common.MultiProvider

class CategoryAdapter(
    val context: Context,
    val categories: List<Category>,
    val onItemClick: CategoryStateHandler,
) : RecyclerView.Adapter<CategoryViewHolder>() {

    /**
     * Index of the highlighted row. It starts at 0 so the first card shows as selected before any
     * tap, which matches the handler setting categoryId to the first category's id.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false)
        // Tracks the id of the view being looked up, for the error message
        var missingId = R.id.dataCard
        // Each lookup runs only if the previous view was found, and missingId is updated before
        // each one, so the thrown message names the first id that came back null.
        val dataCard = ViewBindings.findChildViewById<View>(view, R.id.dataCard) as MaterialCardView?
        if (dataCard != null) {
            missingId = R.id.img
            val img = ViewBindings.findChildViewById<View>(view, R.id.img) as ImageView?
            if (img != null) {
                missingId = R.id.tvCategoryName
                val tvCategoryName = ViewBindings.findChildViewById<View>(view, R.id.tvCategoryName) as TextView?
                if (tvCategoryName != null) {
                    val binding = MultiProvider(view as ConstraintLayout, dataCard, img, tvCategoryName, 9)
                    return CategoryViewHolder(binding)
                }
            }
        }
        // Reached only when one of the three lookups returned null, so a layout without these ids
        // fails when the holder is created rather than when it is bound.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val binding = holder.binding
        val categoryName = binding.fourth as TextView
        val categoryLayout = binding.second as MaterialCardView
        categoryName.text = categories[position].name
        Glide.with(context).load(categories[position].image).into(binding.third as ImageView)
        // Unselected rows get their stroke width set back to 0 because a recycled holder keeps the
        // stroke from its previous binding.
        if (selectedPosition == position) {
            categoryLayout.setStrokeColor(ContextCompat.getColor(context, R.color.colorPrimary))
            categoryLayout.setStrokeWidth(10)
        } else categoryLayout.setStrokeWidth(0)
        holder.itemView.setOnClickListener {
            onItemClick.invoke(categories[position].id)
            selectedPosition = position
            // A full refresh rebinds all rows so the previously selected card loses its stroke;
            // for example, tapping row 3 while row 0 is selected redraws both.
            notifyDataSetChanged()
        }
    }
}

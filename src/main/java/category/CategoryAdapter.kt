package category

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.j0_2

import com.bumptech.glide.b_2
import com.bumptech.glide.c_2
import com.google.android.material.card.MaterialCardView
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.Category

import app.ui.common.MultiProvider
import glide.GlideRequestManager
import h0.e_2

class CategoryAdapter(
    val context: Context,
    val categories: List<Category>,
    val onItemClick: CategoryStateHandler,
) : j0_2<CategoryViewHolder>() {

    /**
     * Position 0 starts highlighted, matching the first id stored as categoryId when the list
     * arrives.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false)
        // Tracks the id of the view being looked up, for the error message
        var missingId = R.id.dataCard
        val dataCard = c_2.k(R.id.dataCard, view) as MaterialCardView?
        if (dataCard != null) {
            missingId = R.id.img
            val img = c_2.k(R.id.img, view) as ImageView?
            if (img != null) {
                missingId = R.id.tvCategoryName
                val tvCategoryName = c_2.k(R.id.tvCategoryName, view) as TextView?
                if (tvCategoryName != null) {
                    val q = MultiProvider(view as ConstraintLayout, dataCard, img, tvCategoryName, 9)
                    return CategoryViewHolder(q)
                }
            }
        }
        // Reached when any lookup returns null; missingId names the first view not found. For
        // example, if dataCard and img were found, it names tvCategoryName.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val binding = holder.binding
        val categoryName = binding.quaternary as TextView
        val categoryLayout = binding.secondary as MaterialCardView
        categoryName.text = categories[position].name
        (b_2.e(context) as GlideRequestManager).s(categories[position].image).E(binding.tertiary as ImageView)
        // Both branches set the stroke width, because a recycled holder keeps the previous item's
        // border.
        if (selectedPosition == position) {
            categoryLayout.setStrokeColor(e_2.getColor(context, R.color.colorPrimary))
            categoryLayout.setStrokeWidth(10)
        } else categoryLayout.setStrokeWidth(0)
        // The click handler uses the position from bind time. notifyDataSetChanged rebinds every
        // row, so the old highlight is cleared and the new one is drawn.
        holder.itemView.setOnClickListener {
            onItemClick.invoke(categories[position].id)
            selectedPosition = position
            notifyDataSetChanged()
        }
    }
}

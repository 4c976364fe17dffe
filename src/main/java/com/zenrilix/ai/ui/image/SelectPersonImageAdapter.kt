/*
 * Shows saved person images in a RecyclerView and tracks which one is selected. Row 0 always
 * carries the add-person button, and its image is hidden when its imagePath is "NoData".
 * selectedPosition starts from the constructor value and changes only when an image is tapped. A
 * tap reports the position and model through onImageSelect, then rebinds every row, so the black
 * stroke moves to the new selection.
 */
package com.zenrilix.ai.ui.image

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.bumptech.glide.Glide
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.databinding.ItemSelectPersonBinding
import java.util.ArrayList

class SelectPersonImageAdapter(
    private var selectedPosition: Int,
    val context: Context,
    val list: ArrayList<SavedPersonImageModel>,
    val onAddPersonClick: () -> Unit,
    val onImageSelect: (Int, SavedPersonImageModel) -> Unit,
    val onImageLongClick: (SavedPersonImageModel, View) -> Unit,
) : RecyclerView.Adapter<SelectPersonImageAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemSelectPersonBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemSelectPersonBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    /**
     * Rows are recycled, so each branch sets the visibility of both layouts to clear whatever the
     * previous binding left behind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]

        // The first item also hosts the "add person" button
        if (position == 0) {
            // The "NoData" check applies only at position 0; on any other row the image is shown
            // whatever its path.
            if (data.imagePath == "NoData") {
                holder.binding.personLayout.visibility = View.GONE
            } else {
                holder.binding.personLayout.visibility = View.VISIBLE
            }
            holder.binding.addPersonLayout.visibility = View.VISIBLE
        } else {
            holder.binding.personLayout.visibility = View.VISIBLE
            holder.binding.addPersonLayout.visibility = View.GONE

        }


        Glide.with(context).load(data.imagePath).into(holder.binding.personImg)

        // The stroke is decided from selectedPosition on every bind, so a recycled view never
        // keeps an old highlight.
        changeSelection(position, holder.binding.personImg)
        holder.binding.addPersonLayout.setOnClickListener {
            onAddPersonClick()
        }
        holder.binding.personImg.setOnClickListener {
            // position is captured when the row is bound. The full rebind that follows is what
            // clears the old highlight: with 2 selected, tapping 4 sets selectedPosition to 4,
            // then row 2 rebinds with width 0 and row 4 with width 5.
            selectedPosition = position
            onImageSelect(position, data)
            notifyItems()
        }
        holder.binding.personImg.setOnLongClickListener {
            onImageLongClick(data, holder.binding.personImg)
            // Returning true consumes the long press, so the click listener does not also fire and
            // the selection stays unchanged.
            true
        }

    }


    override fun getItemCount(): Int = list.size
    private fun changeSelection(position: Int, card: ShapeableImageView) {
        // Only the selected row gets a colour; the others just get stroke width 0, so their stroke
        // colour never shows.
        if (selectedPosition == position) {
            card.strokeColor =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.black
                    )
                )
            card.strokeWidth = 5f
        } else card.strokeWidth = 0f
    }
    private fun notifyItems() {
        notifyDataSetChanged()
    }
}

/*
 * Lists purchase packages as selectable cards that show the counts of avatars, styles and
 * variations, plus a price for the Premium package fetched from the billing helper. One card at a
 * time is highlighted. selectedIndex starts at 0, so the first package is selected before any tap.
 * A tap stores the tapped position, rebinds every row so the old card loses its stroke, and then
 * passes the position to onPackageClick.
 */
package com.zenrilix.ai.ui.packages

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.zenrilix.ai.R
import com.zenrilix.ai.billing.BillingHelper
import com.zenrilix.ai.data.model.Package
import com.zenrilix.ai.databinding.ItemPackagesBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PackageAdapter(
    var context: Activity,
    var packages: List<Package>,
    var billingHelper: BillingHelper,
    var onPackageClick: (Int) -> Unit
) : RecyclerView.Adapter<PackageAdapter.MyViewHolder>() {

    /**
     * Runs on the main thread, and each bind of a Free or Premium row launches a new coroutine
     * here.
     */
    private var coroutineScope = CoroutineScope(Dispatchers.Main)
    private var selectedIndex = 0

    inner class MyViewHolder(val binding: ItemPackagesBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ItemPackagesBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.binding.tvPackageName.text = packages[position].name
        // Each count line joins the number with a localized word, so a picture value of 10 gives
        // "10" followed by the avatars string.
        holder.binding.tvPhotos.text =
            "${packages[position].picture} ${context.getString(R.string.avatars)}"
        holder.binding.tvStyle.text =
            "${packages[position].style} ${context.getString(R.string.styles)}"
        holder.binding.tvVariation.text =
            "${packages[position].variation} ${context.getString(R.string.variations)}"
        holder.binding.tvLabel.text=packages[position].description
        // Names other than "Free" and "Premium" leave the price view's visibility and text as they
        // are.
        when (packages[position].name) {
            "Free" -> {
                coroutineScope.launch {
                    holder.binding.tvPackagePrice.visibility = View.GONE
                }
            }

            "Premium" -> {
                coroutineScope.launch {
                    // A recycled row of the Free package comes with its price hidden.
                    holder.binding.tvPackagePrice.visibility = View.VISIBLE
                    // The price for the in-app product "premium_hairstyle" arrives as a flow, and
                    // each emitted value is written into the price text on the UI thread.
                    billingHelper.getSkuPrice("premium_hairstyle", BillingClient.ProductType.INAPP)
                        .collect {
                            context.runOnUiThread { holder.binding.tvPackagePrice.text = it }
                        }
                }
            }
        }




        // The selected card gets the primary color with stroke width 4, and every other card gets
        // width 0, so it has no visible border.
        if (selectedIndex == position) {
            holder.binding.dataCard.strokeColor = ContextCompat.getColor(context, R.color.colorPrimary)
            holder.binding.dataCard.strokeWidth = 4
        } else {
            holder.binding.dataCard.strokeColor = Color.parseColor("#CFCCCC")
            holder.binding.dataCard.strokeWidth = 0
        }

        // position is captured at bind time, and notifyDataSetChanged rebinds all rows, so every
        // listener and stroke is refreshed after a tap.
        holder.itemView.setOnClickListener {
            selectedIndex = position
            notifyDataSetChanged()
            onPackageClick(position)
        }
    }

    override fun getItemCount(): Int {
        return packages.size
    }
}

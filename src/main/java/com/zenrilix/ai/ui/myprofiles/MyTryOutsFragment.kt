/*
 * Shows a grid of saved persons that have at least one saved image, each tile with its photo and
 * image count, and opens the image list for that person on tap. The list is rebuilt from Prefs on
 * every onResume, so changes made in ImageListActivity appear when the user comes back. prefs is
 * set in onViewCreated, which runs before onResume, so it is ready when the list is built. The
 * adapter reads Prefs again on each bind to count the images for each person.
 */
package com.zenrilix.ai.ui.myprofiles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.databinding.FragmentMyTryOutsBinding
import com.zenrilix.ai.databinding.ItemTryOutsBinding
import com.zenrilix.ai.utils.Prefs

class MyTryOutsFragment : Fragment() {

    private lateinit var binding: FragmentMyTryOutsBinding
    private lateinit var prefs: Prefs

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyTryOutsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = Prefs(requireContext())
    }

    override fun onResume() {
        super.onResume()

        // A saved image is matched to a person by the uId of its embedded person model, and saved
        // images with a null person never match.
        val savedImages: ArrayList<SavedImagesModel> = prefs.getSavedImages()
        val list = arrayListOf<SavedPersonImageModel>()
        // Only list persons that have at least one saved image
        prefs.getSavedPersonImage().forEach {
            if (savedImages.filter { savedImage -> savedImage.savedPersonImageModel?.uId == it.uId }.isNotEmpty()) {
                list.add(it)
            }
        }
        // The span count comes from a resource, so it can differ by configuration; a new layout
        // manager and adapter are set on every resume.
        binding.rv.layoutManager =
            GridLayoutManager(requireContext(), resources.getInteger(R.integer.try_outs_grids))
        binding.rv.adapter = MyTryOutsAdapter(requireContext(), list, prefs)
    }

    class MyTryOutsAdapter(
        val context: Context,
        val list: ArrayList<SavedPersonImageModel>,
        val prefs: Prefs
    ) :
        RecyclerView.Adapter<MyTryOutsAdapter.ViewHolder>() {

        class ViewHolder(val binding: ItemTryOutsBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemTryOutsBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val model = list[position]
            // The person drawable shows until the image at imagePath has loaded.
            Glide.with(context).load(model.imagePath).placeholder(R.drawable.person)
                .into(holder.binding.image)
            // The count is the number of saved images whose person uId equals this row's uId, so
            // three matches show "3 Images"; Prefs is read again for every bound row.
            val savedImages = prefs.getSavedImages()
            val totalCount =
                savedImages.count { it.savedPersonImageModel?.uId == model.uId }
            holder.binding.countTv.text = "$totalCount Images"
            // ImageListActivity receives this person's uId under the "id" extra.
            holder.itemView.setOnClickListener {
                context.startActivity(
                    Intent(context, ImageListActivity::class.java)
                        .putExtra("id", model.uId)
                )
            }
        }
    }
}

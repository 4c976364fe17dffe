/*
 * Lists the saved avatar profiles held in Prefs and routes taps and deletes. onCreateView creates
 * prefs before onResume uses it. Each resume reads all persons again and attaches a fresh
 * PersonAdapter, so changes made in the activities it opens appear on return. A tap opens results,
 * status or details depending on the pack's payment_id and processStatus. A confirmed delete
 * removes the Prefs entry and the folder named by the id under filesDir, then refreshes the list
 * and the empty-state text.
 */
package com.zenrilix.ai.ui.myprofiles

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.bumptech.glide.Glide
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.Person
import com.zenrilix.ai.databinding.FragmentMyProfileBinding
import com.zenrilix.ai.databinding.ItemMyProfileBinding
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity
import com.zenrilix.ai.ui.purchase.ImageStatusActivity
import com.zenrilix.ai.utils.Prefs
import java.io.File
import java.util.ArrayList

class MyProfileFragment : Fragment() {
    private lateinit var binding: FragmentMyProfileBinding
    /**
     * Assigned only in setData, and delete clicks come only from that adapter's rows, so
     * deletePackage always finds it set.
     */
    private lateinit var personListAdapter:PersonAdapter
    private lateinit var prefs: Prefs

    override fun onResume() {
        super.onResume()
        // Reloading here rather than in onViewCreated keeps the list current after returning from
        // another activity.
        setData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyProfileBinding.inflate(inflater)
        prefs = Prefs(requireContext())

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setData() {
        val allPerson = prefs.getAllPerson()
        checkAvatarIsEmptyOrNot(allPerson)
        // A new layout manager and adapter are attached on every resume; the previous adapter is
        // simply replaced.
        val manager = LinearLayoutManager(activity)
        binding.myProfileRecyclerview.layoutManager = manager
        personListAdapter = PersonAdapter(requireActivity(), allPerson, {itemClick(it)},{
            Log.d("DeleteClick::","True")
            showDeleteAvatarDialog(it)
        })
        binding.myProfileRecyclerview.adapter = personListAdapter

    }

    /**
     * Exactly one of the list and the "no avatar" text is visible at any time.
     */
    private fun checkAvatarIsEmptyOrNot(allPerson: ArrayList<Person>) {
        if (allPerson.isEmpty()){
            binding.myProfileRecyclerview.visibility = View.GONE
            binding.noAvatarText.visibility = View.VISIBLE
        }
        else{
            binding.noAvatarText.visibility = View.GONE
            binding.myProfileRecyclerview.visibility = View.VISIBLE
        }
    }

    private fun showDeleteAvatarDialog(person: Person) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setPositiveButton(getString(R.string.yes)) { dialogInterface, i ->
            deletePackage(person)
            dialogInterface.dismiss()
            // Reads Prefs again after deletePackage has run; deleting the only person gives an
            // empty list, which hides the RecyclerView and shows the text.
            checkAvatarIsEmptyOrNot(prefs.getAllPerson())
        }
        builder.setNegativeButton(getString(R.string.no)) { dialogInterface, i -> dialogInterface.dismiss() }
        builder.setMessage(getString(R.string.are_you_sure_you_want_delete))
        builder.show()
    }

    /**
     * The Prefs entry goes first, then the files, and only then is the adapter refreshed from
     * Prefs, so the deleted person no longer appears.
     */
    private fun deletePackage(person: Person) {
        prefs.deleteAvatar(person.id)
        deleteFolderWithImages(person.id, person.name)
        personListAdapter.updateList(prefs.getAllPerson())
    }
    private fun deleteFolderWithImages(id: String, name: String) {
        Log.d("DeleteFolderName:: ", id)
        // The folder is resolved only from the id, under the app's internal files directory.
        val folder: File = File(requireContext().filesDir, id)
        if (folder.exists()) {
            // deleteRecursively removes the folder's contents along with it. The exists check
            // skips a person whose folder was never created.
            folder.deleteRecursively()
        }
    }
    private fun itemClick(id: String) {
        // The person is looked up again by id; if no pack is found, the tap does nothing.
        val person = prefs.getAvatarPackDataUsingId(id)
        if (person != null){
            // Paid packs go to generation status or results; unpaid ones to details
            if (person.payment_id.length>0){
                // Status "3" or "4" opens the results screen with the local and server ids. Any
                // other value, including empty, opens the status screen as an existing, not new,
                // package.
                if ((person.processStatus == "3") || (person.processStatus == "4")){
                    startActivity(
                        Intent(
                            requireContext(),
                            GeneratedAvatarActivity::class.java
                        ).putExtra("id", person.id)
                            .putExtra("serverId", person.server_id)
                            .putExtra("serverUId", person.server_uid)
                            .putExtra("categoryId", person.category_id)
                    )
                }else{
                    startActivity(
                        Intent(
                            requireContext(),
                            ImageStatusActivity::class.java
                        ).putExtra("id", person.id)
                            .putExtra("isNewPackage", false)
                    )
                }

            }else{
                // With an empty payment_id the details screen gets only the local id.
                val intentActDetail = Intent(activity, AvatarDetailsActivity::class.java)
                intentActDetail.putExtra("id", id)
                startActivity(intentActDetail)
            }

        }
    }

    /**
     * onItemClick receives the person's id on a row tap, and deleteFunction receives the whole
     * Person.
     */
    class PersonAdapter(
        private var context: Activity,
        private var personList: ArrayList<Person>, var onItemClick : (String)-> Unit,var deleteFunction:(Person)->Unit
    ) :
        RecyclerView.Adapter<PersonAdapter.MyViewHolder>() {
        inner class MyViewHolder(val binding: ItemMyProfileBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            return MyViewHolder(
                ItemMyProfileBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val person : Person = personList[position]
            holder.binding.tvAvatarName.text = person.name
            // Rows with a non-empty payment_id hide edit and delete, so the delete dialog can only
            // be reached for packs without a payment id.
            if (person.payment_id.length>0){
                holder.binding.imgEdit.visibility = View.GONE
                holder.binding.imgDelete.visibility = View.GONE
            }
            else{
                holder.binding.imgEdit.visibility = View.VISIBLE
                holder.binding.imgDelete.visibility = View.VISIBLE
            }
            // Only the id is passed; the fragment reloads the full pack from Prefs in itemClick.
            holder.itemView.setOnClickListener {
                onItemClick(person.id)
            }

            // The whole Person is passed so deletion can use its id.
            holder.binding.imgDelete.setOnClickListener {
                deleteFunction(person)
            }
            loadFirstImage(person,holder.binding.avatarImg)

        }
        private fun loadFirstImage(person: Person,avatarImg:ShapeableImageView){
            // Only the first crop image is shown. With an empty list a recycled row shows the
            // placeholder, not the previous person's image.
            if (person.cropImages.isNotEmpty()){
                Glide.with(context).load(person.cropImages[0]).placeholder(R.drawable.person).into(avatarImg)
            } else Glide.with(context).load(R.drawable.person).into(avatarImg)
        }
        override fun getItemCount(): Int {
            return personList.size
        }
        fun notifyData(){
            notifyDataSetChanged()
        }
        /**
         * Empties the list the adapter held, then points the adapter at the new list and rebinds
         * every row.
         */
        fun updateList(allPerson: ArrayList<Person>) {
            personList.clear()
            personList = allPerson
            notifyData()
        }
    }
}

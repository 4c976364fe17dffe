package ui

import adapters.ActivityResultHolder
import adapters.AdapterCallback
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ImageAdapter
import app.home.MainViewModel
import com.bumptech.glide.c_2
import com.google.android.material.tabs.TabLayout
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.Prompt
import com.ironsource.mediationsdk.c0_2
import ads.AdManager
import api.repository.PromptListCallback
import databinding.CreateImageBinding
import dialogs.LoadingDialog
import tabs.TabSelectedAdapter

/**
 * Binding, view model, dialog and update holder are lateinit; using them before their lifecycle
 * step throws.
 */
class ExploreFragment : Fragment() {
    lateinit var binding: CreateImageBinding
    lateinit var viewModel: MainViewModel
    lateinit var dialog: LoadingDialog
    var promptList: List<Prompt> = emptyList()
    val spanCount = 10
    lateinit var inAppUpdateManager: ActivityResultHolder

    fun showPrompts(list: ArrayList<Prompt>) {
        // The span count comes from a resource, so it can differ by screen configuration.
        binding.exploreRv.layoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.grids))
        binding.exploreRv.adapter = ImageAdapter(requireContext(), list, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Throws if the update manager was never initialised.
        inAppUpdateManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the fragment manager attaches the returned root.
        val view = inflater.inflate(R.layout.fragment_explore, null, false)
        // Id of the first required child that is missing, reported below.
        var missingId = R.id.createBtn
        // Children are checked in order, and the first absent one stops the chain.
        val createBtn = c_2.k(R.id.createBtn, view) as TextView?
        if (createBtn != null) {
            missingId = R.id.createBtn2
            val createBtn2 = c_2.k(R.id.createBtn2, view) as TextView?
            if (createBtn2 != null) {
                missingId = R.id.exploreRv
                val exploreRv = c_2.k(R.id.exploreRv, view) as RecyclerView?
                if (exploreRv != null) {
                    missingId = R.id.hairStyleText
                    if ((c_2.k(R.id.hairStyleText, view) as TextView?) != null) {
                        missingId = R.id.headingLayout
                        if ((c_2.k(R.id.headingLayout, view) as RelativeLayout?) != null) {
                            missingId = R.id.image
                            if ((c_2.k(R.id.image, view) as ImageView?) != null) {
                                missingId = R.id.proImg
                                val proImg = c_2.k(R.id.proImg, view) as ImageView?
                                if (proImg != null) {
                                    missingId = R.id.sampleAvatarText
                                    if ((c_2.k(R.id.sampleAvatarText, view) as TextView?) != null) {
                                        missingId = R.id.settingImg
                                        val settingImg = c_2.k(R.id.settingImg, view) as ImageView?
                                        if (settingImg != null) {
                                            missingId = R.id.tabHolder
                                            if ((c_2.k(R.id.tabHolder, view) as CardView?) != null) {
                                                missingId = R.id.tabLayout
                                                val tabLayout = c_2.k(R.id.tabLayout, view) as TabLayout?
                                                if (tabLayout != null) {
                                                    missingId = R.id.topLayout
                                                    if ((c_2.k(R.id.topLayout, view) as ConstraintLayout?) != null) {
                                                        // Only these views are kept; the other lookups just
                                                        // confirm the layout contains them.
                                                        binding = CreateImageBinding(
                                                            view as ConstraintLayout, createBtn, createBtn2, exploreRv,
                                                            proImg, settingImg, tabLayout, 6
                                                        )
                                                        // Scoped to this fragment's own store, so the model
                                                        // lives as long as the fragment, not the activity.
                                                        viewModel = ViewModelProvider(
                                                            viewModelStore,
                                                            defaultViewModelProviderFactory,
                                                            defaultViewModelCreationExtras
                                                        ).get(MainViewModel::class.java)
                                                        return binding.root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id into a readable resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Throws if onViewCreated never ran, because the holder is assigned there.
        val updateManager = inAppUpdateManager
        updateManager.appUpdateManager.unregisterListener(updateManager.installStateListener)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge follows subscription changes made while away.
        AdManager.checkSubscription(requireActivity(), ExploreCallback(this, 0))
        if (getActivity() != null) {
            AdManager.loadAd(requireActivity(), c0_2(7), c0_2(7), c0_2(7))
            AdManager.loadAdWithListener(requireActivity(), AdapterCallback(7), c0_2(7), c0_2(7))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown before the request; the prompt callback dismisses it on Success or Error.
        dialog = LoadingDialog(requireActivity(), getString(R.string.please_wait))
        // Must be set before prompts arrive, because the prompt callback reads it.
        inAppUpdateManager = ActivityResultHolder(requireActivity(), spanCount)
        dialog.show()
        val repository = viewModel.repository
        repository.api.getPrompts().enqueue(PromptListCallback(repository))
        // Bound to the view lifecycle, so updates stop when the view is destroyed. If promptsState
        // is null nothing is observed and the dialog stays shown.
        viewModel.promptsState?.observe(getViewLifecycleOwner(), ExploreCallback(this, 1))
        binding.proImg.setOnClickListener(ExploreClickListener(this, 0))
        binding.createBtn.setOnClickListener(ExploreClickListener(this, 1))
        binding.createBtn2.setOnClickListener(ExploreClickListener(this, 2))
        binding.tabLayout.addOnTabSelectedListener(TabSelectedAdapter(this, 2))
        binding.settingImg.setOnClickListener(ExploreClickListener(this, 3))
    }
}

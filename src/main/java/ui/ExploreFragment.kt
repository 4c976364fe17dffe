/*
 * Shows a grid of prompt images and wires the screen's buttons and tabs. onCreateView checks that
 * each required child exists, then binds the view and gets a view model scoped to this fragment.
 * onViewCreated shows a loading dialog, creates the update holder, queues the prompt request and
 * observes the prompt state. The list callback then dismisses the dialog, fills the grid and
 * starts the update check. Each resume loads ads. onDestroyView removes the install listener, so
 * the update holder must have been set by then.
 */
package ui

import adapters.InAppUpdateHolder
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
import androidx.viewbinding.ViewBindings
import app.home.DelegatingObserver
import app.home.ImageAdapter
import app.home.MainViewModel
import com.google.android.material.tabs.TabLayout
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.Prompt
import ads.AdManager
import api.repository.PromptListCallback
import com.zenrilix.ai.databinding.FragmentExploreBinding
import dialog.LoadingDialog
import tabs.TabSelectedAdapter

class ExploreFragment : Fragment() {
    lateinit var binding: FragmentExploreBinding
    lateinit var viewModel: MainViewModel
    /**
     * Created in onViewCreated; the list callback dismisses it on Error or Success.
     */
    lateinit var dialog: LoadingDialog
    /**
     * Starts empty and is replaced by each Success result that has a non-empty list.
     */
    var promptList: List<Prompt> = emptyList()
    /**
     * Passed to the update holder as its request code.
     */
    val updateRequestCode = 10
    /**
     * Set in onViewCreated; both the list callback and onDestroyView need it set.
     */
    lateinit var inAppUpdateManager: InAppUpdateHolder

    fun showPrompts(list: ArrayList<Prompt>) {
        // The column count comes from an integer resource, so it can differ per configuration.
        binding.exploreRv.layoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.grids))
        // Each call builds a new layout manager and adapter instead of updating the old list.
        binding.exploreRv.adapter = ImageAdapter(requireContext(), list, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Throws if the update manager was never initialised.
        inAppUpdateManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent view.
        val view = inflater.inflate(R.layout.fragment_explore, null, false)
        // Id of the first required child that is missing, reported below.
        var missingId = R.id.createBtn
        // Ten children are checked in layout order, and the first null stops the chain. For
        // example, a missing exploreRv leaves missingId at exploreRv and skips every later check.
        val createBtn = ViewBindings.findChildViewById<View>(view, R.id.createBtn) as TextView?
        if (createBtn != null) {
            missingId = R.id.createBtn2
            val createBtn2 = ViewBindings.findChildViewById<View>(view, R.id.createBtn2) as TextView?
            if (createBtn2 != null) {
                missingId = R.id.exploreRv
                val exploreRv = ViewBindings.findChildViewById<View>(view, R.id.exploreRv) as RecyclerView?
                if (exploreRv != null) {
                    missingId = R.id.hairStyleText
                    if ((ViewBindings.findChildViewById<View>(view, R.id.hairStyleText) as TextView?) != null) {
                        missingId = R.id.headingLayout
                        if ((ViewBindings.findChildViewById<View>(view, R.id.headingLayout) as RelativeLayout?) != null) {
                            missingId = R.id.image
                            if ((ViewBindings.findChildViewById<View>(view, R.id.image) as ImageView?) != null) {
                                missingId = R.id.proImg
                                val proImg = ViewBindings.findChildViewById<View>(view, R.id.proImg) as ImageView?
                                if (proImg != null) {
                                    missingId = R.id.sampleAvatarText
                                    if ((ViewBindings.findChildViewById<View>(view, R.id.sampleAvatarText) as TextView?) != null) {
                                        missingId = R.id.settingImg
                                        val settingImg = ViewBindings.findChildViewById<View>(view, R.id.settingImg) as ImageView?
                                        if (settingImg != null) {
                                            missingId = R.id.tabHolder
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.tabHolder) as CardView?) != null) {
                                                missingId = R.id.tabLayout
                                                val tabLayout = ViewBindings.findChildViewById<View>(view, R.id.tabLayout) as TabLayout?
                                                if (tabLayout != null) {
                                                    missingId = R.id.topLayout
                                                    if ((ViewBindings.findChildViewById<View>(view, R.id.topLayout) as ConstraintLayout?) != null) {
                                                        // The binding and view model are set only after
                                                        // every check passes; if a child is missing, both
                                                        // stay unset.
                                                        binding = FragmentExploreBinding.bind(view as ConstraintLayout)
                                                        // The view model is scoped to this fragment's own
                                                        // store, not the activity's.
                                                        viewModel = ViewModelProvider(
                                                            viewModelStore,
                                                            defaultViewModelProviderFactory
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the install listener that the list callback registered.
        val updateManager = inAppUpdateManager
        updateManager.appUpdateManager.unregisterListener(updateManager.installStateListener)
    }

    override fun onResume() {
        super.onResume()
        // Unlike the two calls below, this call has no activity check. Its callback sets the pro
        // badge from a Boolean.
        AdManager.loadRewardedAd(requireActivity(), ExploreCallback(this, 0))
        if (getActivity() != null) {
            // Empty lambdas, so nothing in this fragment reacts to the results of these loads.
            AdManager.loadAd(requireActivity(), {}, {}, {})
            AdManager.loadAdWithListener(requireActivity(), {}, {}, {})
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog exists before the request is queued, so the list callback can always dismiss
        // it.
        dialog = LoadingDialog(requireActivity(), getString(R.string.please_wait))
        inAppUpdateManager = InAppUpdateHolder(requireActivity(), updateRequestCode)
        dialog.show()
        val repository = viewModel.repository
        // enqueue runs the request asynchronously, so this method returns before any result
        // arrives.
        repository.apiService.getPrompts().enqueue(PromptListCallback(repository))
        // The observer is tied to the view's lifecycle, so it stops receiving updates when the
        // view is destroyed. If promptsState is null, no observer is added and the dialog stays
        // open.
        viewModel.promptsState?.observe(getViewLifecycleOwner(), DelegatingObserver(ExploreCallback(this, 1), 3))
        // Each clickable view gets a NavigationClickListener with its own kind number, 0 to 3.
        binding.proImg.setOnClickListener(NavigationClickListener(this, 0))
        binding.createBtn.setOnClickListener(NavigationClickListener(this, 1))
        binding.createBtn2.setOnClickListener(NavigationClickListener(this, 2))
        binding.tabLayout.addOnTabSelectedListener(TabSelectedAdapter(this))
        binding.settingImg.setOnClickListener(NavigationClickListener(this, 3))
    }
}

/*
 * Inflates the profile layout, checks that each required child exists, and keeps the root, tab
 * strip and pager in a holder object. onCreateView must run first because onViewCreated reads that
 * lateinit holder to set up a two-tab pager with its own adapter and a tab mediator. Ads are
 * requested on every resume while an activity is attached. Any missing child stops view creation
 * with an exception naming the first id that was not found.
 */
package ui

import adapters.AdapterCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.avatar.MultiCallback
import app.state.PickerViewModel
import com.bumptech.glide.c_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenrilix.ai.R
import com.ironsource.mediationsdk.c0_2
import ads.AdManager

class ProfileFragment : Fragment() {
    lateinit var binding: PickerViewModel
    lateinit var tabTitles: Array<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without a parent, so its root layout params are not tied to the
        // container.
        val view = inflater.inflate(R.layout.fragment_main_profile, null, false)
        // Id of the first required child that is missing, reported below.
        var missingId = R.id.hairStyleText
        // The checks run in layout order. For example, if hairStyleText exists but headingLayout
        // does not, missingId stays at headingLayout when the chain exits.
        if ((c_2.k(R.id.hairStyleText, view) as TextView?) != null) {
            missingId = R.id.headingLayout
            if ((c_2.k(R.id.headingLayout, view) as RelativeLayout?) != null) {
                missingId = R.id.tabHolder
                if ((c_2.k(R.id.tabHolder, view) as CardView?) != null) {
                    missingId = R.id.tabLayout
                    val tabLayout = c_2.k(R.id.tabLayout, view) as TabLayout?
                    if (tabLayout != null) {
                        missingId = R.id.viewPager2
                        val viewPager2 = c_2.k(R.id.viewPager2, view) as ViewPager2?
                        if (viewPager2 != null) {
                            // Only the root, tab strip and pager are kept; the other three
                            // children are only checked for presence.
                            binding = PickerViewModel(view as ConstraintLayout, tabLayout, viewPager2, 5)
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // Skipped when detached, because requireActivity would throw without an activity.
        if (getActivity() != null) {
            AdManager.loadAd(requireActivity(), c0_2(7), c0_2(7), c0_2(7))
            AdManager.loadAdWithListener(requireActivity(), AdapterCallback(8), c0_2(7), c0_2(7))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val avatarTitle = getString(R.string.my_avatar_)
        val tryOutsTitle = getString(R.string.my_try_outs)
        // The titles are filled before the mediator is attached at the end of this method.
        tabTitles = arrayOf(avatarTitle, tryOutsTitle)
        // The adapter gets the child fragment manager and this fragment's lifecycle, so the pages
        // belong to this fragment.
        binding.viewPager2.adapter = ProfilePagerAdapter(childFragmentManager, lifecycle)
        TabLayoutMediator(binding.tabLayout, binding.viewPager2, MultiCallback(this, 4))
            .attach()
    }
}

/*
 * Shows a two-tab pager for the profile area. onViewCreated builds the tab titles, attaches
 * Adapter to the ViewPager2 through the child fragment manager, and links the pager to the
 * TabLayout. Each onResume also starts two ad loads through AdManager.
 */
package com.zenrilix.ai.ui.home

import ads.AdManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenrilix.ai.R
import com.zenrilix.ai.databinding.FragmentMainProfileBinding
import com.zenrilix.ai.ui.myprofiles.MyProfileFragment
import com.zenrilix.ai.ui.myprofiles.MyTryOutsFragment

class ProfileMainFragment : Fragment() {

    private lateinit var binding: FragmentMainProfileBinding
    private lateinit var tabNames: Array<String>

    /**
     * This runs on every return to the foreground, so both ad loads repeat each time. The null
     * check keeps requireActivity from throwing while the fragment is detached, and the empty
     * lambdas leave every result unhandled.
     */
    override fun onResume() {
        super.onResume()
        if (activity != null) {
            AdManager.loadAd(requireActivity(),{},{},{})
            AdManager.loadAdWithListener(requireActivity(),{},{},{})
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainProfileBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getString needs an attached context, so the titles are built here. Indexes 0 and 1 must
        // line up with the pages that Adapter creates at those positions.
        tabNames = arrayOf<String>(getString(R.string.my_avatar_), getString(R.string.my_try_outs))

        binding.viewPager2.adapter = Adapter(childFragmentManager, lifecycle)
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab: TabLayout.Tab, i: Int ->
            tab.text = tabNames[i]
        }.attach()
    }

    class Adapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * This count must stay equal to tabNames.size, or the mediator reads past the title array.
         */
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> MyProfileFragment()
                1 -> MyTryOutsFragment()
                else -> MyProfileFragment()
            }
        }
    }
}

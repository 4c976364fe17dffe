/*
 * Supplies a fixed pair of fragment pages, profile and try-outs, to a ViewPager2.
 */
package ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zenrilix.ai.ui.myprofiles.MyProfileFragment;
import com.zenrilix.ai.ui.myprofiles.MyTryOutsFragment;

public final class ProfilePagerAdapter extends FragmentStateAdapter {
    @Override
    public final Fragment createFragment(int position) {
        // Position 1 gives MyTryOutsFragment, and 0 or any other position gives
        // MyProfileFragment.
        if (position != 0) {
            return position != 1 ? new MyProfileFragment() : new MyTryOutsFragment();
        }
        return new MyProfileFragment();
    }

    @Override
    public final int getItemCount() {
        // With a count of 2 the pager asks only for positions 0 and 1, so it never reaches the
        // fallback to MyProfileFragment in createFragment.
        return 2;
    }
    
    public ProfilePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
}

/*
 * Supplies fragment pages to a ViewPager2, taking the page count from a public field that callers
 * can change.
 */
package ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zenrilix.ai.ui.home.ProfileMainFragment;

public final class HairstylePagerAdapter extends FragmentStateAdapter {
    @Override
    public final Fragment createFragment(int position) {
        // Position 1 gives ProfileMainFragment, and 0 or any other position gives ExploreFragment.
        if (position != 0) {
            return position != 1 ? new ExploreFragment() : new ProfileMainFragment();
        }
        return new ExploreFragment();
    }
    /**
     * The count defaults to 0, so the pager shows no pages until a caller assigns it; a count
     * above 2 adds further explore pages.
     */
    public int itemCount;
    @Override
    public final int getItemCount() {
        return itemCount;
    }
    
    public HairstylePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
}

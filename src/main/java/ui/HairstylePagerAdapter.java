package ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k1_2;
import androidx.lifecycle.o_2;

import l2.PagerFragmentAdapter;

public final class HairstylePagerAdapter extends PagerFragmentAdapter {
    @Override
    public final Fragment createFragment(int position) {
        // Position 1 gives ProfileFragment, and 0 or any other position gives ExploreFragment.
        if (position != 0) {
            return position != 1 ? new ExploreFragment() : new ProfileFragment();
        }
        return new ExploreFragment();
    }
    /**
     * Starts at 0, so the pager shows no pages until this is set.
     */
    public int itemCount;
    @Override
    public final int getItemCount() {
        return itemCount;
    }
    
    public HairstylePagerAdapter(k1_2 fragmentManager, o_2 lifecycle) {
        super(fragmentManager, lifecycle);
    }
}

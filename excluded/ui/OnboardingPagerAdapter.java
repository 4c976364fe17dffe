package ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k1_2;
import androidx.lifecycle.o_2;

import l2.PagerFragmentAdapter;

import app.avatar2.PersonListFragment;
import app.avatar2.SecondTabFragment;

public final class OnboardingPagerAdapter extends PagerFragmentAdapter {
    @Override
    public final Fragment createFragment(int position) {
        // Position 1 gives SecondTabFragment, and 0 or any other position gives
        // PersonListFragment.
        if (position != 0) {
            return position != 1 ? new PersonListFragment() : new SecondTabFragment();
        }
        return new PersonListFragment();
    }

    @Override
    public final int getItemCount() {
        // Fixed at two pages, matching positions 0 and 1 in createFragment.
        return 2;
    }
    
    public OnboardingPagerAdapter(k1_2 fragmentManager, o_2 lifecycle) {
        super(fragmentManager, lifecycle);
    }
}

/*
 * Click listener that starts an activity from the given ExploreFragment, choosing the target by
 * the action code set at construction. Every launch uses the fragment's context, so the fragment
 * must be attached when the click arrives.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenrilix.ai.ui.pro.ProActivity;
import com.zenrilix.ai.ui.sampleavatar.SampleAvatarActivity;
import com.zenrilix.ai.ui.setting.SettingsActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final ExploreFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ExploreFragment exploreFragment = this.fragment;
                // requireContext throws IllegalStateException if the fragment has no context, so a
                // click after detach fails here before any activity is started.
                Context context = exploreFragment.requireContext();
                exploreFragment.startActivity(new Intent(context, ProActivity.class));
                return;
            }
            // Actions 1 and 2 both open SampleAvatarActivity.
            case 1: {
                ExploreFragment exploreFragment = this.fragment;
                Context context = exploreFragment.requireContext();
                exploreFragment.startActivity(new Intent(context, SampleAvatarActivity.class));
                return;
            }
            case 2: {
                ExploreFragment exploreFragment = this.fragment;
                Context context = exploreFragment.requireContext();
                exploreFragment.startActivity(new Intent(context, SampleAvatarActivity.class));
                return;
            }
            // Any code other than 0, 1 or 2, negative codes included, opens SettingsActivity.
            default: {
                ExploreFragment exploreFragment = this.fragment;
                Context context = exploreFragment.requireContext();
                exploreFragment.startActivity(new Intent(context, SettingsActivity.class));
                return;
            }
        }
    }

    public final int action;
    public NavigationClickListener(ExploreFragment exploreFragment, int action) {
        this.action = action;
        fragment = exploreFragment;
    }
}

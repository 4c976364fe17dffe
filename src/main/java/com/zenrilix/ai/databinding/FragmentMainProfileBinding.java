/*
 * Gives typed access to the five named views of the fragment_main_profile layout, which include a
 * tab strip and a ViewPager2. Inflation and binding follow one route: inflate builds the tree from
 * the layout resource and passes the root to bind. bind looks up each child by id and constructs
 * the instance only when all are present. Nothing here links the tabs to the pager; the binding
 * only holds the references.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.zenrilix.ai.R;

/**
 * Views of fragment_main_profile: the heading and the My avatars / My try-outs tabs.
 */
public final class FragmentMainProfileBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind's cast makes a ConstraintLayout root a precondition of binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hairStyleText;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final CardView tabHolder;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A ViewPager2 from AndroidX; the binding sets no adapter on it, so whoever uses this binding
   * must supply one.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentMainProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hairStyleText, @NonNull RelativeLayout headingLayout,
      @NonNull CardView tabHolder, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.hairStyleText = hairStyleText;
    this.headingLayout = headingLayout;
    this.tabHolder = tabHolder;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the returned root has no layout parameters until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call; when requested, the root is added to the parent by
    // hand afterwards, so the parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainProfileBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    // Lookups stop at the first null, and the block is left with id naming that view; views found
    // earlier are discarded.
    missingId: {
      id = R.id.hairStyleText;
      TextView hairStyleText = ViewBindings.findChildViewById(rootView, id);
      if (hairStyleText == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.tabHolder;
      CardView tabHolder = ViewBindings.findChildViewById(rootView, id);
      if (tabHolder == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all five children exist under rootView.
      return new FragmentMainProfileBinding((ConstraintLayout) rootView, hairStyleText,
          headingLayout, tabHolder, tabLayout, viewPager2);
    }
    // Example: a tree with every view but viewPager2 fails here with id holding the viewPager2
    // constant, so the message names viewPager2 through its resource name rather than the first
    // view that was looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the fragment_explore layout into an object with twelve typed references to its named
 * views, so a screen can reach buttons, tabs, the card and the list without looking them up
 * itself. The inflate overloads create the view tree and hand it to bind. bind finds each child by
 * id in a fixed order, stops at the first one that is absent, and otherwise builds the instance
 * through the private constructor. The references are final and are set once, so the binding
 * reflects the tree exactly as it was when bind ran.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import com.zenrilix.ai.R;

/**
 * Views of fragment_explore: the heading, the sample-avatar card, the category tabs and the prompt
 * grid.
 */
public final class FragmentExploreBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, because bind casts the supplied view to that type; any other root
   * type throws a ClassCastException before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createBtn;

  @NonNull
  public final TextView createBtn2;

  @NonNull
  public final RecyclerView exploreRv;

  @NonNull
  public final TextView hairStyleText;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView proImg;

  @NonNull
  public final TextView sampleAvatarText;

  @NonNull
  public final ImageView settingImg;

  /**
   * A CardView from the AndroidX cardview library, looked up by its own id like every other child.
   */
  @NonNull
  public final CardView tabHolder;

  /**
   * A TabLayout from the Material components library; the binding only stores it and sets no tabs
   * or listeners.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * A ConstraintLayout separate from the root: it is found by id among the root's children, while
   * the root is the cast argument itself.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  private FragmentExploreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView createBtn,
      @NonNull TextView createBtn2, @NonNull RecyclerView exploreRv,
      @NonNull TextView hairStyleText, @NonNull RelativeLayout headingLayout,
      @NonNull ImageView image, @NonNull ImageView proImg, @NonNull TextView sampleAvatarText,
      @NonNull ImageView settingImg, @NonNull CardView tabHolder, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.createBtn = createBtn;
    this.createBtn2 = createBtn2;
    this.exploreRv = exploreRv;
    this.hairStyleText = hairStyleText;
    this.headingLayout = headingLayout;
    this.image = image;
    this.proImg = proImg;
    this.sampleAvatarText = sampleAvatarText;
    this.settingImg = settingImg;
    this.tabHolder = tabHolder;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build suitable layout parameters, while the literal false keeps
    // it from attaching. Attachment happens in the next step, so bind always receives the root of
    // the layout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    // Each lookup runs in field order, and a null result leaves the labelled block at once with id
    // naming that view. The remaining lookups are skipped, and control falls through to the
    // exception below.
    missingId: {
      id = R.id.createBtn;
      TextView createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.createBtn2;
      TextView createBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (createBtn2 == null) {
        break missingId;
      }

      id = R.id.exploreRv;
      RecyclerView exploreRv = ViewBindings.findChildViewById(rootView, id);
      if (exploreRv == null) {
        break missingId;
      }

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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.proImg;
      ImageView proImg = ViewBindings.findChildViewById(rootView, id);
      if (proImg == null) {
        break missingId;
      }

      id = R.id.sampleAvatarText;
      TextView sampleAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (sampleAvatarText == null) {
        break missingId;
      }

      id = R.id.settingImg;
      ImageView settingImg = ViewBindings.findChildViewById(rootView, id);
      if (settingImg == null) {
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

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeeded, so every field of the new instance is
      // non-null.
      return new FragmentExploreBinding((ConstraintLayout) rootView, createBtn, createBtn2,
          exploreRv, hairStyleText, headingLayout, image, proImg, sampleAvatarText, settingImg,
          tabHolder, tabLayout, topLayout);
    }
    // Example: if createBtn and createBtn2 are found but exploreRv is absent, the two found views
    // are dropped, no partial binding is returned, and the message names exploreRv through its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

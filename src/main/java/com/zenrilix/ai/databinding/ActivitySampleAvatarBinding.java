/*
 * Keeps the header binding and the RecyclerView of the sample avatar screen after the layout is
 * inflated. bind finds headerLayout first, wraps it in a CustomHeaderBinding, then finds
 * sampleList. If either lookup returns null, it throws naming that id. Both inflate overloads hand
 * the inflated root to bind.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrilix.ai.R;

/**
 * Views of activity_sample_avatar: the grid of sample avatars.
 */
public final class ActivitySampleAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomHeaderBinding headerLayout;

  @NonNull
  public final RecyclerView sampleList;

  /**
   * Private; bind calls it only after both lookups succeed.
   */
  private ActivitySampleAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomHeaderBinding headerLayout, @NonNull RecyclerView sampleList) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.sampleList = sampleList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySampleAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays unattached and takes no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySampleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the layout's own root, which bind needs to search; addView
    // attaches it when asked.
    View root = inflater.inflate(R.layout.activity_sample_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySampleAvatarBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    // A null result at either step leaves this block with id set to that step's id.
    missingId: {
      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Binding the header here means callers get a CustomHeaderBinding rather than a bare View in
      // headerLayout.
      CustomHeaderBinding binding_headerLayout = CustomHeaderBinding.bind(headerLayout);

      id = R.id.sampleList;
      RecyclerView sampleList = ViewBindings.findChildViewById(rootView, id);
      if (sampleList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of activity_sample_avatar is not a ConstraintLayout.
      return new ActivitySampleAvatarBinding((ConstraintLayout) rootView, binding_headerLayout,
          sampleList);
    }
    // For example, a missing sampleList yields a message ending in id/sampleList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

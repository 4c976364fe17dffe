/*
 * Binds the activity_package layout, exposing a RecyclerView, a continue TextView, two
 * LinearLayouts and the header as fields. bind checks the five required ids in order and wraps the
 * header view in a nested CustomHeaderBinding. It throws a NullPointerException naming the first
 * id it cannot find. inflate passes its freshly inflated root to bind.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrilix.ai.R;

public final class ActivityPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomTextLayout;

  @NonNull
  public final TextView btnContinue;

  /**
   * Holds the nested binding rather than the header view, so the header's children are reached
   * through it.
   */
  @NonNull
  public final CustomHeaderBinding headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout topTextLayout;

  private ActivityPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomTextLayout, @NonNull TextView btnContinue,
      @NonNull CustomHeaderBinding headerLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout topTextLayout) {
    this.rootView = rootView;
    this.bottomTextLayout = bottomTextLayout;
    this.btnContinue = btnContinue;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.topTextLayout = topTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root that bind expects. The parent still
    // provides layout params, and attaching happens in the next step only when requested, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before every lookup, so a break leaves it at the missing view. For example, a
    // null recyclerView leaves R.id.recyclerView for the message below.
    missingId: {
      id = R.id.bottomTextLayout;
      LinearLayout bottomTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextLayout == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Wrapped only after the null check, so a missing header is reported under headerLayout's
      // own id.
      CustomHeaderBinding binding_headerLayout = CustomHeaderBinding.bind(headerLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topTextLayout;
      LinearLayout topTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTextLayout == null) {
        break missingId;
      }

      return new ActivityPackageBinding((ConstraintLayout) rootView, bottomTextLayout, btnContinue,
          binding_headerLayout, recyclerView, topTextLayout);
    }
    // Reached only through a break; getResourceName gives the id's readable name so the message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

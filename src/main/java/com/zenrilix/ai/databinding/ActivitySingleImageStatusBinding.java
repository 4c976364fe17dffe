/*
 * Finds the status, processing info, retry and result views and the header of the single image
 * status screen, and keeps them as final fields. bind searches btnResult, headerLayout, retryView,
 * tvProcessingInfo and tvStatus in that order. The first one not found ends in a
 * NullPointerException naming it. Both inflate overloads inflate activity_single_image_status and
 * end in bind.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrilix.ai.R;

/**
 * Views of activity_single_image_status: the job's status, the wait note, retry and the result.
 */
public final class ActivitySingleImageStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnResult;

  @NonNull
  public final CustomHeaderBinding headerLayout;

  @NonNull
  public final TextView retryView;

  @NonNull
  public final TextView tvProcessingInfo;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; every instance has passed all five lookups in bind, so no field is ever null.
   */
  private ActivitySingleImageStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnResult, @NonNull CustomHeaderBinding headerLayout,
      @NonNull TextView retryView, @NonNull TextView tvProcessingInfo,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnResult = btnResult;
    this.headerLayout = headerLayout;
    this.retryView = retryView;
    this.tvProcessingInfo = tvProcessingInfo;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleImageStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivitySingleImageStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned View is this layout's root; otherwise bind would
    // search the parent.
    View root = inflater.inflate(R.layout.activity_single_image_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleImageStatusBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    // Label for the early exit: any null lookup breaks to the throw with id naming that view.
    missingId: {
      id = R.id.btnResult;
      TextView btnResult = ViewBindings.findChildViewById(rootView, id);
      if (btnResult == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header is wrapped before retryView is searched, so headerLayout is exposed as a
      // binding rather than a View.
      CustomHeaderBinding binding_headerLayout = CustomHeaderBinding.bind(headerLayout);

      id = R.id.retryView;
      TextView retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }

      id = R.id.tvProcessingInfo;
      TextView tvProcessingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingInfo == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; another root type throws ClassCastException.
      return new ActivitySingleImageStatusBinding((ConstraintLayout) rootView, btnResult,
          binding_headerLayout, retryView, tvProcessingInfo, tvStatus);
    }
    // With tvStatus absent, the four earlier lookups succeed and the message ends with
    // id/tvStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

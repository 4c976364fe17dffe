/*
 * Finds the cropper, the two rotate icons, the view with id nameView and the header of the
 * selected image preview screen, and keeps them as final fields. inflate builds
 * activity_selected_image_preview and passes its root to bind. bind searches headerLayout,
 * imageView, nameView, rotateLeftImg and rotateRightImg in that order. The first one missing ends
 * in a NullPointerException naming it; otherwise all five fields are set and non-null.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;

import com.zenrilix.ai.R;

/**
 * Views of activity_selected_image_preview: the cropper, rotate, and the save button (nameView).
 */
public final class ActivitySelectedImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomHeaderBinding headerLayout;

  /**
   * A CropImageView from the canhub cropper library, not a plain ImageView, despite the field
   * name.
   */
  @NonNull
  public final CropImageView imageView;

  /**
   * A RelativeLayout, so it is a container rather than a text view.
   */
  @NonNull
  public final RelativeLayout nameView;

  @NonNull
  public final ImageView rotateLeftImg;

  @NonNull
  public final ImageView rotateRightImg;

  /**
   * Private; the only instances are those bind builds once every lookup has succeeded.
   */
  private ActivitySelectedImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomHeaderBinding headerLayout, @NonNull CropImageView imageView,
      @NonNull RelativeLayout nameView, @NonNull ImageView rotateLeftImg,
      @NonNull ImageView rotateRightImg) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.nameView = nameView;
    this.rotateLeftImg = rotateLeftImg;
    this.rotateRightImg = rotateRightImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectedImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivitySelectedImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned View at this layout's root; attaching, if asked, is the
    // separate addView step.
    View root = inflater.inflate(R.layout.activity_selected_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectedImagePreviewBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    // Each null result breaks out here, skipping the remaining lookups and the return.
    missingId: {
      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header is bound before imageView is searched, so a missing header is reported before
      // any other view.
      CustomHeaderBinding binding_headerLayout = CustomHeaderBinding.bind(headerLayout);

      id = R.id.imageView;
      CropImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameView;
      RelativeLayout nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.rotateLeftImg;
      ImageView rotateLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (rotateLeftImg == null) {
        break missingId;
      }

      id = R.id.rotateRightImg;
      ImageView rotateRightImg = ViewBindings.findChildViewById(rootView, id);
      if (rotateRightImg == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; otherwise this cast throws.
      return new ActivitySelectedImagePreviewBinding((ConstraintLayout) rootView,
          binding_headerLayout, imageView, nameView, rotateLeftImg, rotateRightImg);
    }
    // With both rotate icons missing, only rotateLeftImg is named, since it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

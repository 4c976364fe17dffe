/*
 * Binds the views of activity_crop to typed fields. inflate builds the layout without attaching
 * it, adds it to the parent when asked, then passes the root to bind. bind looks up each child id
 * in turn. On the first one not found, it breaks out of the labeled block and throws a
 * NullPointerException that names that id. The included header is wrapped by CustomHeaderBinding.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;

import com.zenrilix.ai.R;

/**
 * Views of activity_crop: the cropper, the n/total counter, rotate, Next and Done.
 */
public final class ActivityCropBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, typed as the layout's ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final TextView doneButton;

  /**
   * Binding of the included header layout rather than a plain view.
   */
  @NonNull
  public final CustomHeaderBinding headerLayout;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ImageView rotateLeftImg;

  @NonNull
  public final ImageView rotateRightImg;

  private ActivityCropBinding(@NonNull ConstraintLayout rootView, @NonNull TextView counterText,
      @NonNull CropImageView cropImageView, @NonNull TextView doneButton,
      @NonNull CustomHeaderBinding headerLayout, @NonNull TextView nextButton,
      @NonNull ImageView rotateLeftImg, @NonNull ImageView rotateRightImg) {
    this.rootView = rootView;
    this.counterText = counterText;
    this.cropImageView = cropImageView;
    this.doneButton = doneButton;
    this.headerLayout = headerLayout;
    this.nextButton = nextButton;
    this.rotateLeftImg = rotateLeftImg;
    this.rotateRightImg = rotateRightImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no container to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams from the parent
    // without adding the view yet. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.counterText;
      // findChildViewById searches below the root. The checks run in field order, which decides
      // which id is named when several are absent.
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.doneButton;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header is wrapped only after its view is found, so its absence is reported as
      // headerLayout itself.
      CustomHeaderBinding binding_headerLayout = CustomHeaderBinding.bind(headerLayout);

      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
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

      // The root is cast to ConstraintLayout, and a layout with another root type throws
      // ClassCastException here.
      return new ActivityCropBinding((ConstraintLayout) rootView, counterText, cropImageView,
          doneButton, binding_headerLayout, nextButton, rotateLeftImg, rotateRightImg);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

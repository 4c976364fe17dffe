/*
 * Holds the close icon and the selfie and upload rows of the image pick bottom sheet once
 * bottom_sheet_image_pick is inflated. bind finds closeIcon, takeSelfieBtn and uploadPhotoBtn in
 * that order and throws a NullPointerException naming the first one absent. With all three
 * present, it returns a binding whose fields are non-null. Unlike the screen bindings, this layout
 * has no header.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrilix.ai.R;

/**
 * Views of bottom_sheet_image_pick: close, pick from the gallery, take a selfie.
 */
public final class BottomSheetImagePickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Both options are LinearLayouts, containers rather than button widgets.
   */
  @NonNull
  public final LinearLayout takeSelfieBtn;

  @NonNull
  public final LinearLayout uploadPhotoBtn;

  /**
   * Private; bind is the only caller.
   */
  private BottomSheetImagePickBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull LinearLayout takeSelfieBtn,
      @NonNull LinearLayout uploadPhotoBtn) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.takeSelfieBtn = takeSelfieBtn;
    this.uploadPhotoBtn = uploadPhotoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetImagePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Needs a non-null parent when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static BottomSheetImagePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned View at the sheet's own root; addView attaches it afterwards
    // when asked.
    View root = inflater.inflate(R.layout.bottom_sheet_image_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetImagePickBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    // A null lookup breaks out here, past the return, to the throw.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.takeSelfieBtn;
      LinearLayout takeSelfieBtn = ViewBindings.findChildViewById(rootView, id);
      if (takeSelfieBtn == null) {
        break missingId;
      }

      id = R.id.uploadPhotoBtn;
      LinearLayout uploadPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoBtn == null) {
        break missingId;
      }

      // The sheet's root must be a ConstraintLayout, or this cast throws.
      return new BottomSheetImagePickBinding((ConstraintLayout) rootView, closeIcon, takeSelfieBtn,
          uploadPhotoBtn);
    }
    // If closeIcon and uploadPhotoBtn are both missing, only closeIcon is named, since it is
    // searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated header layout in an object whose public fields point straight at its five
 * named child views, so callers need no further findViewById lookups. Both inflate overloads build
 * the view tree from the layout resource and pass its root to bind. bind resolves every child by
 * id, in field order, and calls the private constructor only once all have been found. bind can
 * also be called alone on a tree that was inflated elsewhere, for example through an include.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrilix.ai.R;

/**
 * The header included as headerLayout by the screens: back, title, and a settings or skip
 * action on the right.
 */
public final class CustomHeaderBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it is given to that type, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView settingImg;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final TextView skipBtn;

  private CustomHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImg,
      @NonNull TextView headerTitle, @NonNull ImageView settingImg,
      @NonNull RelativeLayout settingLayout, @NonNull TextView skipBtn) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.headerTitle = headerTitle;
    this.settingImg = settingImg;
    this.settingLayout = settingLayout;
    this.skipBtn = skipBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout parameters for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout parameters can be created for the root. Attaching
    // is always false here and is done by hand below, so the same bind path runs whether or not
    // the view gets attached.
    View root = inflater.inflate(R.layout.custom_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.settingImg;
      ImageView settingImg = ViewBindings.findChildViewById(rootView, id);
      if (settingImg == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      RelativeLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.skipBtn;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the children are searched for inside
      // rootView, while the root itself is cast rather than looked up.
      return new CustomHeaderBinding((ConstraintLayout) rootView, backImg, headerTitle, settingImg,
          settingLayout, skipBtn);
    }
    // Example: if backImg is found but headerTitle is not, id still holds the headerTitle
    // constant, and the message ends with a resource name of the form package:id/headerTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Finds the buy button, header, price and restore texts of the subscription screen by id and keeps
 * them as final fields. bind searches in the order buyButton, headerLayout, priceText,
 * restoreText, and stops at the first absent one with a NullPointerException naming it. Otherwise
 * it returns a binding whose fields are all non-null. Both inflate overloads end in bind.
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
 * Views of activity_pro: the subscription price, buy and restore.
 */
public final class ActivityProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final CustomHeaderBinding headerLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView restoreText;

  /**
   * Private, so every instance has passed all four lookups in bind.
   */
  private ActivityProBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buyButton,
      @NonNull CustomHeaderBinding headerLayout, @NonNull TextView priceText,
      @NonNull TextView restoreText) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.headerLayout = headerLayout;
    this.priceText = priceText;
    this.restoreText = restoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns this layout's root; the attachToParent flag
    // is honoured by the addView step instead.
    View root = inflater.inflate(R.layout.activity_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    // Only the first null lookup is reported; later views are not searched once the block is left.
    missingId: {
      id = R.id.buyButton;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header is searched as a plain View and then bound, which gives the headerLayout field
      // its binding type.
      CustomHeaderBinding binding_headerLayout = CustomHeaderBinding.bind(headerLayout);

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.restoreText;
      TextView restoreText = ViewBindings.findChildViewById(rootView, id);
      if (restoreText == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the root of activity_pro, or it throws
      // ClassCastException.
      return new ActivityProBinding((ConstraintLayout) rootView, buyButton, binding_headerLayout,
          priceText, restoreText);
    }
    // Example: with priceText absent, buyButton and the header have already been found, id is
    // R.id.priceText, and the message ends with its id/priceText resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_explore layout, exposing the image view and text view that make up one item.
 * inflate creates the tree and calls bind, which finds both children in order and constructs the
 * instance only if both exist. The object holds fixed references and does nothing further.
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

import com.zenrilix.ai.R;

/**
 * Views of item_explore: one prompt of the Explore grid, its picture and name.
 */
public final class ItemExploreBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout; bind's cast throws a ClassCastException for any other root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final TextView titleTv;

  private ItemExploreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImg,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; suited to building a view outside any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflation and done separately when requested, so bind receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    // The first missing child leaves this block with id still set to it, and the views found
    // before it are discarded.
    missingId: {
      id = R.id.avatarImg;
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemExploreBinding((ConstraintLayout) rootView, avatarImg, titleTv);
    }
    // Example: with avatarImg present and titleTv absent, the message names titleTv through its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_my_profile layout, exposing a LinearLayout of actions, a ShapeableImageView, two
 * ImageViews and a TextView. inflate turns the layout resource into a tree and passes the root to
 * bind. bind looks up the five children in field order and builds the instance only when all are
 * present. No listeners or content are set here; the binding only holds the references for the
 * code that fills the item.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.zenrilix.ai.R;

/**
 * Views of item_my_profile: one avatar with its name, edit and delete.
 */
public final class ItemMyProfileBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so that root type is required.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout inside the item; binding requires it to carry its id, even though the views it
   * contains are looked up separately.
   */
  @NonNull
  public final LinearLayout actionLayout;

  /**
   * A ShapeableImageView, so bind needs a view of that type under this id; an ordinary ImageView
   * with the same id would fail the typed assignment.
   */
  @NonNull
  public final ShapeableImageView avatarImg;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final TextView tvAvatarName;

  private ItemMyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull ShapeableImageView avatarImg,
      @NonNull ImageView imgDelete, @NonNull ImageView imgEdit, @NonNull TextView tvAvatarName) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.avatarImg = avatarImg;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.tvAvatarName = tvAvatarName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout parameters until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here; when requested, the root is added to the
    // parent right after, so bind receives the item root in both cases.
    View root = inflater.inflate(R.layout.item_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyProfileBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    // Each null lookup ends the block with id naming that view; lookups after the failing one are
    // never attempted.
    missingId: {
      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.avatarImg;
      ShapeableImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.tvAvatarName;
      TextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName == null) {
        break missingId;
      }

      // Every one of the five lookups succeeded by this point.
      return new ItemMyProfileBinding((ConstraintLayout) rootView, actionLayout, avatarImg,
          imgDelete, imgEdit, tvAvatarName);
    }
    // Example: if actionLayout and avatarImg are found but imgDelete is absent, the error names
    // imgDelete, and the two views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

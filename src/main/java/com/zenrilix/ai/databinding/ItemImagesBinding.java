/*
 * Binds the item_images layout, exposing a plain ImageView and a ShapeableImageView. inflate
 * builds the tree and calls bind, which checks both children by id and constructs the instance
 * only when both exist. The binding only holds these references and the root.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.zenrilix.ai.R;

/**
 * Views of item_images: one image and its delete icon.
 */
public final class ItemImagesBinding implements ViewBinding {
  /**
   * Checked only by bind's cast to ConstraintLayout, which is a precondition of binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  /**
   * A ShapeableImageView from the Material components library; its field name comes from the
   * item_image id, whose underscore is dropped in the camel-case field.
   */
  @NonNull
  public final ShapeableImageView itemImage;

  private ItemImagesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDelete,
      @NonNull ShapeableImageView itemImage) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters only; the literal false stops the inflater
    // from attaching the root.
    View root = inflater.inflate(R.layout.item_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagesBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    // Lookups stop at the first null, and id then holds the constant of the missing view.
    missingId: {
      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.item_image;
      ShapeableImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      return new ItemImagesBinding((ConstraintLayout) rootView, imgDelete, itemImage);
    }
    // Example: if imgDelete is found but the item_image view is not, the message names item_image,
    // the resource's own name, rather than the field name itemImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

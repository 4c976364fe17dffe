/*
 * Gives typed access to the views of item_select_person: a ConstraintLayout root with an
 * add-avatar image, an add-person LinearLayout, a person image and a person ConstraintLayout. Both
 * inflate overloads end in bind, which looks the four views up by id in a fixed order. It builds
 * the holder only when every one is found, so every public field is non-null once a binding
 * exists.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.zenrilix.ai.R;

/**
 * Views of item_select_person: a saved person, or the add-person tile.
 */
public final class ItemSelectPersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView addAvatarImg;

  @NonNull
  public final LinearLayout addPersonLayout;

  @NonNull
  public final ShapeableImageView personImg;

  @NonNull
  public final ConstraintLayout personLayout;

  private ItemSelectPersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView addAvatarImg, @NonNull LinearLayout addPersonLayout,
      @NonNull ShapeableImageView personImg, @NonNull ConstraintLayout personLayout) {
    this.rootView = rootView;
    this.addAvatarImg = addAvatarImg;
    this.addPersonLayout = addPersonLayout;
    this.personImg = personImg;
    this.personLayout = personLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that parent, while false
    // leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.item_select_person, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPersonBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    // The ids are checked in the order addAvatarImg, addPersonLayout, personImg, personLayout. For
    // example, if only personImg is missing, id holds R.id.personImg when the break leaves the
    // block. If both addPersonLayout and personLayout are missing, id holds R.id.addPersonLayout.
    missingId: {
      id = R.id.addAvatarImg;
      ShapeableImageView addAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (addAvatarImg == null) {
        break missingId;
      }

      id = R.id.addPersonLayout;
      LinearLayout addPersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPersonLayout == null) {
        break missingId;
      }

      id = R.id.personImg;
      ShapeableImageView personImg = ViewBindings.findChildViewById(rootView, id);
      if (personImg == null) {
        break missingId;
      }

      id = R.id.personLayout;
      ConstraintLayout personLayout = ViewBindings.findChildViewById(rootView, id);
      if (personLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type fails with
      // ClassCastException.
      return new ItemSelectPersonBinding((ConstraintLayout) rootView, addAvatarImg,
          addPersonLayout, personImg, personLayout);
    }
    // getResourceName gives the id's package:type/entry name, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

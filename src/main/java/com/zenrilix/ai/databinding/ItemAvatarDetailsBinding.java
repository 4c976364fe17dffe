/*
 * Gives an adapter or screen typed references to the four named views of item_avatar_details,
 * among them a nested RecyclerView. inflate turns the layout resource into a tree and hands the
 * root to bind. bind resolves the four children by id in field order and creates the instance only
 * when none is missing. The nested list gets no adapter or layout manager here; that is left to
 * the code that uses the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrilix.ai.R;

/**
 * Views of item_avatar_details: one avatar's name, its download icon and its images.
 */
public final class ItemAvatarDetailsBinding implements ViewBinding {
  /**
   * Required to be a ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RecyclerView nested inside this layout; each binding instance holds its own reference to it.
   */
  @NonNull
  public final RecyclerView imageListRecyclerview;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout relativeLayout1;

  private ItemAvatarDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView imageListRecyclerview, @NonNull ImageView imgDownload,
      @NonNull TextView name, @NonNull RelativeLayout relativeLayout1) {
    this.rootView = rootView;
    this.imageListRecyclerview = imageListRecyclerview;
    this.imgDownload = imgDownload;
    this.name = name;
    this.relativeLayout1 = relativeLayout1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent, so the root carries no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters and is not attached during inflation. When used
    // inside a RecyclerView, the usual call passes the list as parent with attachToParent false,
    // since the list adds item views itself.
    View root = inflater.inflate(R.layout.item_avatar_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    // Lookups run in the order imageListRecyclerview, imgDownload, name, relativeLayout1, and the
    // first null breaks out with id naming it.
    missingId: {
      id = R.id.imageListRecyclerview;
      RecyclerView imageListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (imageListRecyclerview == null) {
        break missingId;
      }

      id = R.id.imgDownload;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      // All four children are non-null at this point; the root is cast, not looked up.
      return new ItemAvatarDetailsBinding((ConstraintLayout) rootView, imageListRecyclerview,
          imgDownload, name, relativeLayout1);
    }
    // Example: if name is the only absent view, the first two lookups succeed, id holds the
    // constant for name, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

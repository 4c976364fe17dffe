/*
 * Typed access to activity_generated_avatar's views. inflate builds the layout detached, adds it
 * to the parent only when asked, and hands the root to bind. bind resolves avatarsList,
 * headerLayout, message, primaryButton and secondaryButton in that order. It throws a
 * NullPointerException naming the first id it cannot find. headerLayout is an included layout
 * wrapped in CustomHeaderBinding.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrilix.ai.R;

/**
 * Views of activity_generated_avatar: the server's message, the avatars, download all and
 * collage.
 */
public final class ActivityGeneratedAvatarBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as the ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView avatarsList;

  @NonNull
  public final CustomHeaderBinding headerLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final TextView secondaryButton;

  private ActivityGeneratedAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView avatarsList, @NonNull CustomHeaderBinding headerLayout,
      @NonNull TextView message, @NonNull TextView primaryButton,
      @NonNull TextView secondaryButton) {
    this.rootView = rootView;
    this.avatarsList = avatarsList;
    this.headerLayout = headerLayout;
    this.message = message;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneratedAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root's XML layout attributes have no container to build
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneratedAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies LayoutParams, and attaching happens in the next step. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_generated_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneratedAvatarBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.avatarsList;
      // Each lookup searches below rootView; if several views are absent, only the earliest in
      // this sequence is reported.
      RecyclerView avatarsList = ViewBindings.findChildViewById(rootView, id);
      if (avatarsList == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Created only once the header view is found, so its absence reports headerLayout itself.
      CustomHeaderBinding binding_headerLayout = CustomHeaderBinding.bind(headerLayout);

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      TextView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityGeneratedAvatarBinding((ConstraintLayout) rootView, avatarsList,
          binding_headerLayout, message, primaryButton, secondaryButton);
    }
    // Only reachable by break missingId, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

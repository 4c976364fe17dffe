/*
 * Binds the fragment_my_profile layout, exposing its RecyclerView and its TextView as fields. The
 * inflate overloads inflate the layout resource and delegate to bind, which checks both children
 * in order and builds the instance only if both exist. The binding does no work of its own beyond
 * holding these references and the root.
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
 * Views of fragment_my_profile: the avatars list and its empty text.
 */
public final class FragmentMyProfileBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so binding a tree with a non-ConstraintLayout root fails
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView myProfileRecyclerview;

  @NonNull
  public final TextView noAvatarText;

  private FragmentMyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView myProfileRecyclerview, @NonNull TextView noAvatarText) {
    this.rootView = rootView;
    this.myProfileRecyclerview = myProfileRecyclerview;
    this.noAvatarText = noAvatarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout parameters. Adding the
    // root afterwards keeps the result of bind the layout root in both cases.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    // A missing child exits this block with id set to that child's constant; when both are found,
    // the return inside the block skips the throw.
    missingId: {
      id = R.id.myProfileRecyclerview;
      RecyclerView myProfileRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (myProfileRecyclerview == null) {
        break missingId;
      }

      id = R.id.noAvatarText;
      TextView noAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (noAvatarText == null) {
        break missingId;
      }

      return new FragmentMyProfileBinding((ConstraintLayout) rootView, myProfileRecyclerview,
          noAvatarText);
    }
    // Example: with myProfileRecyclerview present but noAvatarText absent, the exception names
    // noAvatarText through its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

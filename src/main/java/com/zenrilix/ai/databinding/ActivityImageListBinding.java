/*
 * Wraps the header and the RecyclerView of the image list screen once the layout is inflated.
 * inflate hands the root to bind, which finds headerLayout, wraps it in a CustomHeaderBinding,
 * then finds imageListRv. Any lookup that returns null ends in a NullPointerException naming that
 * id.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrilix.ai.R;

/**
 * Views of activity_image_list: the images made from one person.
 */
public final class ActivityImageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomHeaderBinding headerLayout;

  @NonNull
  public final RecyclerView imageListRv;

  /**
   * Private; bind is the only caller.
   */
  private ActivityImageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomHeaderBinding headerLayout, @NonNull RecyclerView imageListRv) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imageListRv = imageListRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned View at this layout's own root, which is what bind must
    // search.
    View root = inflater.inflate(R.layout.activity_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageListBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    // Labeled block: a break skips the return and falls through to the throw below.
    missingId: {
      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header view is turned into its own binding before the list is searched, so
      // headerLayout is exposed as a binding, not a View.
      CustomHeaderBinding binding_headerLayout = CustomHeaderBinding.bind(headerLayout);

      id = R.id.imageListRv;
      RecyclerView imageListRv = ViewBindings.findChildViewById(rootView, id);
      if (imageListRv == null) {
        break missingId;
      }

      return new ActivityImageListBinding((ConstraintLayout) rootView, binding_headerLayout,
          imageListRv);
    }
    // If imageListRv is absent, id still holds R.id.imageListRv at this point and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

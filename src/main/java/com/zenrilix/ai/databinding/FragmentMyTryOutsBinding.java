/*
 * Binds the fragment_my_try_outs layout, which has a single looked-up child besides its root.
 * inflate builds the tree and passes it to bind, which checks that one child and then constructs
 * the instance. The binding only holds references.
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
 * Views of fragment_my_try_outs: the grid of persons with try-outs.
 */
public final class FragmentMyTryOutsBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so that root type is required.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private FragmentMyTryOutsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTryOutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout parameters are set and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTryOutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true, the root is added to the parent
    // separately, just before binding.
    View root = inflater.inflate(R.layout.fragment_my_try_outs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTryOutsBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    // With only one lookup, a missing view always leaves id at the constant for rv.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new FragmentMyTryOutsBinding((ConstraintLayout) rootView, rv);
    }
    // Turns the failing id into its resource name so the error names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

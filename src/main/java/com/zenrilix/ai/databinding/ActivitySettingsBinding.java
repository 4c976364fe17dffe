/*
 * Holds the header and the privacy policy and terms of use texts of the settings screen once the
 * layout is inflated. bind finds headerLayout, binds it as a CustomHeaderBinding, then finds
 * privacyPolicyText and termsOfUseText. A null at any step ends in a NullPointerException naming
 * that id. Both inflate overloads finish by calling bind, and the private constructor means no
 * instance exists with a missing view.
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
 * Views of activity_settings: the privacy policy and terms of use entries.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomHeaderBinding headerLayout;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView termsOfUseText;

  /**
   * Called only from bind, after all three lookups.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomHeaderBinding headerLayout, @NonNull TextView privacyPolicyText,
      @NonNull TextView termsOfUseText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.privacyPolicyText = privacyPolicyText;
    this.termsOfUseText = termsOfUseText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false so that inflate returns this layout's root, not the parent; the root is then
    // added by hand if asked.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    // Breaking out of this labeled block jumps past the return to the throw.
    missingId: {
      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Headers are bound as their own binding type, so callers reach the header's children
      // through headerLayout.
      CustomHeaderBinding binding_headerLayout = CustomHeaderBinding.bind(headerLayout);

      id = R.id.privacyPolicyText;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.termsOfUseText;
      TextView termsOfUseText = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseText == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, binding_headerLayout,
          privacyPolicyText, termsOfUseText);
    }
    // For instance, with termsOfUseText absent, id is R.id.termsOfUseText here and the message
    // ends with id/termsOfUseText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

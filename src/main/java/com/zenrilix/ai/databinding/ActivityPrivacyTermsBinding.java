/*
 * Binds the activity_privacy_terms layout, which holds a WebView and several header-style
 * controls, to typed fields. Here headerLayout is looked up as a ConstraintLayout and kept as a
 * plain field, not wrapped in a nested binding. The other controls are found from the root on
 * their own. bind finds each id in order and throws a NullPointerException naming the first
 * missing one; inflate only loads the layout and calls bind.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrilix.ai.R;

public final class ActivityPrivacyTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  /**
   * In this layout the headerLayout id is bound as a ConstraintLayout field, so no nested binding
   * exists for it.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView settingImg;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final TextView skipBtn;

  @NonNull
  public final WebView webView;

  private ActivityPrivacyTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImg, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView headerTitle, @NonNull ImageView settingImg,
      @NonNull RelativeLayout settingLayout, @NonNull TextView skipBtn, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.settingImg = settingImg;
    this.settingLayout = settingLayout;
    this.skipBtn = skipBtn;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, which bind casts to ConstraintLayout;
    // passing true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_privacy_terms, parent, false);
    // parent must be non-null when attaching, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyTermsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and id tracks the current one. For example, with backImg found
    // and headerLayout absent, the break leaves R.id.headerLayout and the remaining five ids are
    // never looked up.
    missingId: {
      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      // The lookup's type comes from this assignment, so a view with this id that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view exception.
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.settingImg;
      ImageView settingImg = ViewBindings.findChildViewById(rootView, id);
      if (settingImg == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      RelativeLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.skipBtn;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast throws if the root is not a
      // ConstraintLayout.
      return new ActivityPrivacyTermsBinding((ConstraintLayout) rootView, backImg, headerLayout,
          headerTitle, settingImg, settingLayout, skipBtn, webView);
    }
    // Reached only through a break; the resource name makes the missing view readable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_intro layout to seven typed view fields. inflate loads the layout and passes
 * its root to bind. bind finds each required view in turn, then either builds the binding through
 * the private constructor or throws a NullPointerException naming the first absent id.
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

import com.zenrilix.ai.R;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final LinearLayout bottomTextLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView getStartedBtn;

  @NonNull
  public final ImageView splashImg;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as plain View, so any widget with this id satisfies the lookup; a caller that needs a
   * subclass must cast it.
   */
  @NonNull
  public final View view;

  /**
   * Private so that every instance comes from bind, where each argument has already been checked
   * against null.
   */
  private ActivityIntroBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreeText,
      @NonNull LinearLayout bottomTextLayout, @NonNull TextView descText,
      @NonNull TextView getStartedBtn, @NonNull ImageView splashImg, @NonNull TextView titleText,
      @NonNull View view) {
    this.rootView = rootView;
    this.agreeText = agreeText;
    this.bottomTextLayout = bottomTextLayout;
    this.descText = descText;
    this.getStartedBtn = getStartedBtn;
    this.splashImg = splashImg;
    this.titleText = titleText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params here. attachToRoot stays false so the
    // returned view is the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves id at the failing view. If agreeText and
    // bottomTextLayout exist but descText does not, the exception reports descText and no later
    // ids are checked.
    missingId: {
      id = R.id.agreeText;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.bottomTextLayout;
      LinearLayout bottomTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextLayout == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.getStartedBtn;
      TextView getStartedBtn = ViewBindings.findChildViewById(rootView, id);
      if (getStartedBtn == null) {
        break missingId;
      }

      id = R.id.splashImg;
      ImageView splashImg = ViewBindings.findChildViewById(rootView, id);
      if (splashImg == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Every argument after the cast is non-null here; the root must be a ConstraintLayout or the
      // cast throws.
      return new ActivityIntroBinding((ConstraintLayout) rootView, agreeText, bottomTextLayout,
          descText, getStartedBtn, splashImg, titleText, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated activity_image_status layout and exposes each required view as a typed final
 * field, so callers need no id lookups or casts of their own. Both inflate overloads load the
 * layout and pass its root to bind. bind looks up the views in a fixed order and stops at the
 * first one it cannot find, throwing with that view's resource name. When every lookup succeeds,
 * bind hands the views to the private constructor, the only place the fields are assigned. The
 * header region is kept as a nested CustomHeaderBinding rather than a raw view.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrilix.ai.R;

/**
 * Holds references only and does not touch the views after binding, so the layout can change
 * freely as long as each id keeps its view type.
 */
public final class ActivityImageStatusBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, as ViewBinding requires; typed as ConstraintLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView btnNotifyMe;

  @NonNull
  public final TextView btnRePayment;

  @NonNull
  public final TextView btnReVerify;

  @NonNull
  public final RelativeLayout createModelLayout;

  @NonNull
  public final RelativeLayout generateLayout;

  /**
   * Nested binding built from the view with id headerLayout, not that view itself; the header's
   * children are reached through it.
   */
  @NonNull
  public final CustomHeaderBinding headerLayout;

  @NonNull
  public final RelativeLayout inQueryLayout;

  @NonNull
  public final ImageView processFourImg;

  @NonNull
  public final TextView processFourText;

  @NonNull
  public final LinearLayout processLayout;

  @NonNull
  public final ImageView processOneImg;

  @NonNull
  public final TextView processOneText;

  @NonNull
  public final ImageView processThreeImg;

  @NonNull
  public final TextView processThreeText;

  @NonNull
  public final ImageView processTwoImg;

  @NonNull
  public final TextView processTwoText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout purchaseLayout;

  @NonNull
  public final TextView timeRemainingTv;

  @NonNull
  public final RelativeLayout uploadingLayout;

  @NonNull
  public final TextView verifyPurchaseTv;

  /**
   * Private so that instances come only from bind, which has null-checked every argument first.
   */
  private ActivityImageStatusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDone,
      @NonNull TextView btnNotifyMe, @NonNull TextView btnRePayment, @NonNull TextView btnReVerify,
      @NonNull RelativeLayout createModelLayout, @NonNull RelativeLayout generateLayout,
      @NonNull CustomHeaderBinding headerLayout, @NonNull RelativeLayout inQueryLayout,
      @NonNull ImageView processFourImg, @NonNull TextView processFourText,
      @NonNull LinearLayout processLayout, @NonNull ImageView processOneImg,
      @NonNull TextView processOneText, @NonNull ImageView processThreeImg,
      @NonNull TextView processThreeText, @NonNull ImageView processTwoImg,
      @NonNull TextView processTwoText, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout purchaseLayout,
      @NonNull TextView timeRemainingTv, @NonNull RelativeLayout uploadingLayout,
      @NonNull TextView verifyPurchaseTv) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnNotifyMe = btnNotifyMe;
    this.btnRePayment = btnRePayment;
    this.btnReVerify = btnReVerify;
    this.createModelLayout = createModelLayout;
    this.generateLayout = generateLayout;
    this.headerLayout = headerLayout;
    this.inQueryLayout = inQueryLayout;
    this.processFourImg = processFourImg;
    this.processFourText = processFourText;
    this.processLayout = processLayout;
    this.processOneImg = processOneImg;
    this.processOneText = processOneText;
    this.processThreeImg = processThreeImg;
    this.processThreeText = processThreeText;
    this.processTwoImg = processTwoImg;
    this.processTwoText = processTwoText;
    this.progressBar = progressBar;
    this.purchaseLayout = purchaseLayout;
    this.timeRemainingTv = timeRemainingTv;
    this.uploadingLayout = uploadingLayout;
    this.verifyPurchaseTv = verifyPurchaseTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root gets no layout params from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityImageStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so inflate returns the layout's own
    // root rather than the parent, which is what bind needs. The parent still supplies layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_image_status, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, and every required id must exist among its descendants,
   * or a NullPointerException names the first absent id.
   */
  @NonNull
  public static ActivityImageStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the view that failed. For
    // example, if btnDone is found but btnNotifyMe is not, id stays at R.id.btnNotifyMe and the
    // later lookups never run.
    missingId: {
      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnNotifyMe;
      TextView btnNotifyMe = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifyMe == null) {
        break missingId;
      }

      id = R.id.btnRePayment;
      TextView btnRePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnRePayment == null) {
        break missingId;
      }

      id = R.id.btnReVerify;
      TextView btnReVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnReVerify == null) {
        break missingId;
      }

      id = R.id.createModelLayout;
      RelativeLayout createModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (createModelLayout == null) {
        break missingId;
      }

      id = R.id.generateLayout;
      RelativeLayout generateLayout = ViewBindings.findChildViewById(rootView, id);
      if (generateLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      // Looked up as a plain View because it is wrapped in a nested binding rather than used as
      // its own widget type.
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Wrapped only after the null check, so a missing header is reported under headerLayout's
      // own id.
      CustomHeaderBinding binding_headerLayout = CustomHeaderBinding.bind(headerLayout);

      id = R.id.inQueryLayout;
      RelativeLayout inQueryLayout = ViewBindings.findChildViewById(rootView, id);
      if (inQueryLayout == null) {
        break missingId;
      }

      id = R.id.processFourImg;
      ImageView processFourImg = ViewBindings.findChildViewById(rootView, id);
      if (processFourImg == null) {
        break missingId;
      }

      id = R.id.processFourText;
      TextView processFourText = ViewBindings.findChildViewById(rootView, id);
      if (processFourText == null) {
        break missingId;
      }

      id = R.id.processLayout;
      LinearLayout processLayout = ViewBindings.findChildViewById(rootView, id);
      if (processLayout == null) {
        break missingId;
      }

      id = R.id.processOneImg;
      ImageView processOneImg = ViewBindings.findChildViewById(rootView, id);
      if (processOneImg == null) {
        break missingId;
      }

      id = R.id.processOneText;
      TextView processOneText = ViewBindings.findChildViewById(rootView, id);
      if (processOneText == null) {
        break missingId;
      }

      id = R.id.processThreeImg;
      ImageView processThreeImg = ViewBindings.findChildViewById(rootView, id);
      if (processThreeImg == null) {
        break missingId;
      }

      id = R.id.processThreeText;
      TextView processThreeText = ViewBindings.findChildViewById(rootView, id);
      if (processThreeText == null) {
        break missingId;
      }

      id = R.id.processTwoImg;
      ImageView processTwoImg = ViewBindings.findChildViewById(rootView, id);
      if (processTwoImg == null) {
        break missingId;
      }

      id = R.id.processTwoText;
      TextView processTwoText = ViewBindings.findChildViewById(rootView, id);
      if (processTwoText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.purchaseLayout;
      LinearLayout purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }

      id = R.id.timeRemainingTv;
      TextView timeRemainingTv = ViewBindings.findChildViewById(rootView, id);
      if (timeRemainingTv == null) {
        break missingId;
      }

      id = R.id.uploadingLayout;
      RelativeLayout uploadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadingLayout == null) {
        break missingId;
      }

      id = R.id.verifyPurchaseTv;
      TextView verifyPurchaseTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyPurchaseTv == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, and the cast throws ClassCastException if the
      // root is another view type. The arguments must follow the constructor's parameter order
      // exactly, since neighbours such as the four button TextViews share a type and a swap would
      // still compile.
      return new ActivityImageStatusBinding((ConstraintLayout) rootView, btnDone, btnNotifyMe,
          btnRePayment, btnReVerify, createModelLayout, generateLayout, binding_headerLayout,
          inQueryLayout, processFourImg, processFourText, processLayout, processOneImg,
          processOneText, processThreeImg, processThreeText, processTwoImg, processTwoText,
          progressBar, purchaseLayout, timeRemainingTv, uploadingLayout, verifyPurchaseTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Looks up the seven views of the generated-image screen once and keeps them as final fields, so
 * callers reach them without repeated id searches. Either inflate overload builds the layout and
 * passes its root to bind. bind finds each view by id in a fixed order and fails on the first one
 * that is absent. The header is wrapped in its own CustomHeaderBinding rather than kept as a plain
 * View, and instances come only from bind because the constructor is private.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrilix.ai.utils.progressbutton.ProgressButtonView;

import com.zenrilix.ai.R;

/**
 * Views of activity_generated_image: the result, the persons to try it on, save and share.
 */
public final class ActivityGeneratedImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGenerate;

  @NonNull
  public final ProgressButtonView btnSave;

  @NonNull
  public final ProgressButtonView btnShare;

  @NonNull
  public final ImageView generatedImage;

  /**
   * Holds the binding for the included header, not the header view itself; the header's children
   * are reached through it.
   */
  @NonNull
  public final CustomHeaderBinding headerLayout;

  @NonNull
  public final RecyclerView personRv;

  @NonNull
  public final TextView sampleAvatarText;

  /**
   * Private so that only bind can create an instance, and only after every lookup has succeeded;
   * that is what keeps each field non-null.
   */
  private ActivityGeneratedImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGenerate, @NonNull ProgressButtonView btnSave,
      @NonNull ProgressButtonView btnShare, @NonNull ImageView generatedImage,
      @NonNull CustomHeaderBinding headerLayout, @NonNull RecyclerView personRv,
      @NonNull TextView sampleAvatarText) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.generatedImage = generatedImage;
    this.headerLayout = headerLayout;
    this.personRv = personRv;
    this.sampleAvatarText = sampleAvatarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneratedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityGeneratedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive the root's layout
    // params from it, and inflate returns this layout's own root rather than the parent; the root
    // is added by hand below, before bind runs.
    View root = inflater.inflate(R.layout.activity_generated_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneratedImageBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below with id still naming that view.
    missingId: {
      id = R.id.btnGenerate;
      TextView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ProgressButtonView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ProgressButtonView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.generatedImage;
      ImageView generatedImage = ViewBindings.findChildViewById(rootView, id);
      if (generatedImage == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header is found as a plain View and then handed to CustomHeaderBinding.bind, which
      // supplies the headerLayout field.
      CustomHeaderBinding binding_headerLayout = CustomHeaderBinding.bind(headerLayout);

      id = R.id.personRv;
      RecyclerView personRv = ViewBindings.findChildViewById(rootView, id);
      if (personRv == null) {
        break missingId;
      }

      id = R.id.sampleAvatarText;
      TextView sampleAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (sampleAvatarText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityGeneratedImageBinding((ConstraintLayout) rootView, btnGenerate, btnSave,
          btnShare, generatedImage, binding_headerLayout, personRv, sampleAvatarText);
    }
    // For example, if btnShare were absent, the break fires after btnGenerate and btnSave were
    // found, id holds R.id.btnShare, and the message ends with its package:id/btnShare resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_packages layout, whose root is a LinearLayout rather than a ConstraintLayout, and
 * exposes its eight named children as fields. inflate builds the tree from the layout resource and
 * passes the root to bind. bind looks up each child in field order and creates the instance only
 * when all eight exist. getRoot returns the LinearLayout type, so callers get the concrete root
 * type without casting. The binding holds references only and sets no text, prices or listeners.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import com.zenrilix.ai.R;

/**
 * Views of item_packages: one package card with its counts, label and price.
 */
public final class ItemPackagesBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root is a LinearLayout, matching the cast in
   * bind; a tree with a ConstraintLayout root would fail that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnContinue;

  /**
   * A MaterialCardView from the Material components library, found by its id as a child of the
   * root rather than serving as the root itself.
   */
  @NonNull
  public final MaterialCardView dataCard;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPackagePrice;

  @NonNull
  public final TextView tvPhotos;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvVariation;

  private ItemPackagesBinding(@NonNull LinearLayout rootView, @NonNull TextView btnContinue,
      @NonNull MaterialCardView dataCard, @NonNull TextView tvLabel,
      @NonNull TextView tvPackageName, @NonNull TextView tvPackagePrice,
      @NonNull TextView tvPhotos, @NonNull TextView tvStyle, @NonNull TextView tvVariation) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.dataCard = dataCard;
    this.tvLabel = tvLabel;
    this.tvPackageName = tvPackageName;
    this.tvPackagePrice = tvPackagePrice;
    this.tvPhotos = tvPhotos;
    this.tvStyle = tvStyle;
    this.tvVariation = tvVariation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Declared with the narrower LinearLayout return type, which the ViewBinding contract allows
    // since it only asks for a View.
    return rootView;
  }

  @NonNull
  public static ItemPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout parameters. Attaching is done by hand in the next
    // step, so bind gets the layout's own LinearLayout root.
    View root = inflater.inflate(R.layout.item_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackagesBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    // The eight lookups run in field order; the first null exits with id naming that view, and the
    // rest are skipped.
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.dataCard;
      MaterialCardView dataCard = ViewBindings.findChildViewById(rootView, id);
      if (dataCard == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvPackageName;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tvPackagePrice;
      TextView tvPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagePrice == null) {
        break missingId;
      }

      id = R.id.tvPhotos;
      TextView tvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotos == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      TextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tvVariation;
      TextView tvVariation = ViewBindings.findChildViewById(rootView, id);
      if (tvVariation == null) {
        break missingId;
      }

      // Reached only when all eight children exist; the root is cast to LinearLayout, not looked
      // up.
      return new ItemPackagesBinding((LinearLayout) rootView, btnContinue, dataCard, tvLabel,
          tvPackageName, tvPackagePrice, tvPhotos, tvStyle, tvVariation);
    }
    // Example: if btnContinue, dataCard and tvLabel are found but tvPackageName is absent, the
    // message names tvPackageName, and the three views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

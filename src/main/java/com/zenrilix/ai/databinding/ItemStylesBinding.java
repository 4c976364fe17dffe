package com.zenrilix.ai.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of item_styles, found by StyleListAdapter: the style's name and picture.
 */
public final class ItemStylesBinding {
  public final LinearLayout root;

  public final TextView textView;

  public final ShapeableImageView imageView;

  public ItemStylesBinding(LinearLayout root, TextView textView, ShapeableImageView imageView) {
    this.root = root;
    this.textView = textView;
    this.imageView = imageView;
  }
}

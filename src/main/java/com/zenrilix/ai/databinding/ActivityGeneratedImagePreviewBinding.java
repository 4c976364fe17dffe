/*
 * Finds the four views of the generated-image preview screen by id and holds them as final fields.
 * inflate builds the layout and hands its root to bind. bind looks the views up in order and
 * either returns a full binding or throws, naming the first id it could not find. The view with id
 * infoContainer is kept only as a CustomHeaderBinding.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zenrilix.ai.utils.progressbutton.ProgressButtonView;

import com.zenrilix.ai.R;

/**
 * Views of activity_generated_image_preview: the header whose title names the hairstyle, the
 * pages, save and share.
 */
public final class ActivityGeneratedImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding over the included header found at R.id.infoContainer; the header's own children are
   * reached through it.
   */
  @NonNull
  public final CustomHeaderBinding infoContainer;

  @NonNull
  public final ProgressButtonView saveButton;

  @NonNull
  public final ProgressButtonView shareButton;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so every instance comes from bind after all four lookups have succeeded.
   */
  private ActivityGeneratedImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomHeaderBinding infoContainer, @NonNull ProgressButtonView saveButton,
      @NonNull ProgressButtonView shareButton, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneratedImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneratedImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned View is this layout's root; with true, inflate
    // would return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_generated_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneratedImagePreviewBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the exception names the first missing one.
    int id;
    // A missing view breaks out of this block to the throw, with id left at the view that was
    // looked up last.
    missingId: {
      id = R.id.infoContainer;
      View infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }
      // Only this first lookup is wrapped as a binding; the next three are kept as the views
      // themselves.
      CustomHeaderBinding binding_infoContainer = CustomHeaderBinding.bind(infoContainer);

      id = R.id.saveButton;
      ProgressButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ProgressButtonView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing: infoContainer first,
      // then saveButton, shareButton and viewPager.
      return new ActivityGeneratedImagePreviewBinding((ConstraintLayout) rootView,
          binding_infoContainer, saveButton, shareButton, viewPager);
    }
    // For example, a layout lacking both saveButton and shareButton reports only saveButton, since
    // the break fires on the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

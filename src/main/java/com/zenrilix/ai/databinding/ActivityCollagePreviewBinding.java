/*
 * Binds the collage-preview layout to typed fields: ten shaped image slots, a collage container,
 * three action controls with their icons, a logo container, a button container and an included
 * header. The inflate methods build the tree and always finish in bind. bind finds all twenty
 * required views one by one and builds an instance only when every lookup succeeds. A missing view
 * ends the search at once and is reported by resource name in a NullPointerException. The fields
 * are public and final, so a caller reads them directly but cannot replace any of them after
 * construction.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenrilix.ai.R;

public final class ActivityCollagePreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three action controls are LinearLayouts, so click listeners go on these layouts, while
     * their icons are separate ImageView fields further down.
     */
    @NonNull
    public final LinearLayout btnReGenerate;

    @NonNull
    public final LinearLayout btnSave;

    @NonNull
    public final LinearLayout btnShare;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final LinearLayout collageLogoLayout;

    /**
     * This is a ConstraintLayout distinct from the root; the root itself is kept privately in
     * rootView and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout collageView;

    @NonNull
    public final CustomHeaderBinding headerLayout;

    /**
     * The image fields are declared in name order, so img10 sits between img1 and img2, and the
     * constructor and bind follow that same order.
     */
    @NonNull
    public final ShapeableImageView img1;

    @NonNull
    public final ShapeableImageView img10;

    @NonNull
    public final ShapeableImageView img2;

    @NonNull
    public final ShapeableImageView img3;

    @NonNull
    public final ShapeableImageView img4;

    @NonNull
    public final ShapeableImageView img5;

    @NonNull
    public final ShapeableImageView img6;

    @NonNull
    public final ShapeableImageView img7;

    @NonNull
    public final ShapeableImageView img8;

    @NonNull
    public final ShapeableImageView img9;

    @NonNull
    public final ImageView regenerateAddIcon;

    @NonNull
    public final ImageView saveAddIcon;

    @NonNull
    public final ImageView shareAddIcon;

    /**
     * All ten image arguments share the type ShapeableImageView, so swapping two of them in a call
     * would still compile. bind passes them in the same img1, img10, img2 order as these
     * parameters, so any change to one list must be made to the other.
     */
    private ActivityCollagePreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout btnReGenerate, @NonNull LinearLayout btnSave,
            @NonNull LinearLayout btnShare, @NonNull LinearLayout buttonsLayout,
            @NonNull LinearLayout collageLogoLayout, @NonNull ConstraintLayout collageView,
            @NonNull CustomHeaderBinding headerLayout, @NonNull ShapeableImageView img1,
            @NonNull ShapeableImageView img10, @NonNull ShapeableImageView img2,
            @NonNull ShapeableImageView img3, @NonNull ShapeableImageView img4,
            @NonNull ShapeableImageView img5, @NonNull ShapeableImageView img6,
            @NonNull ShapeableImageView img7, @NonNull ShapeableImageView img8,
            @NonNull ShapeableImageView img9, @NonNull ImageView regenerateAddIcon,
            @NonNull ImageView saveAddIcon, @NonNull ImageView shareAddIcon) {
        this.rootView = rootView;
        this.btnReGenerate = btnReGenerate;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.buttonsLayout = buttonsLayout;
        this.collageLogoLayout = collageLogoLayout;
        this.collageView = collageView;
        this.headerLayout = headerLayout;
        this.img1 = img1;
        this.img10 = img10;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.img5 = img5;
        this.img6 = img6;
        this.img7 = img7;
        this.img8 = img8;
        this.img9 = img9;
        this.regenerateAddIcon = regenerateAddIcon;
        this.saveAddIcon = saveAddIcon;
        this.shareAddIcon = shareAddIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCollagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached and gets no layout params from
        // a container until a caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCollagePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater apply the root's layout attributes
        // against it. Attaching then happens by hand, so bind still gets the inflated root rather
        // than the parent. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_collage_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCollagePreviewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id before searching, so a break leaves id pointing at the missing
        // view. For example, if btnSave is absent, btnReGenerate is found, id becomes
        // R.id.btnSave, the lookup returns null, and control jumps past the block with nothing
        // after btnSave searched.
        missingId: {
            id = R.id.btnReGenerate;
            LinearLayout btnReGenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnReGenerate == null) {
                break missingId;
            }

            id = R.id.btnSave;
            LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btnShare;
            LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.buttonsLayout;
            LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = R.id.collageLogoLayout;
            LinearLayout collageLogoLayout = ViewBindings.findChildViewById(rootView, id);
            if (collageLogoLayout == null) {
                break missingId;
            }

            id = R.id.collageView;
            ConstraintLayout collageView = ViewBindings.findChildViewById(rootView, id);
            if (collageView == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            // The header is looked up as a plain View and then wrapped by
            // CustomHeaderBinding.bind, so callers reach its children through headerLayout rather
            // than through this class.
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            CustomHeaderBinding binding_headerLayout = CustomHeaderBinding.bind(headerLayout);

            // The ten image slots are checked in name order (img1, img10, img2 through img9), so
            // when several are missing, the report names the first in that order, not the lowest
            // number.
            id = R.id.img1;
            ShapeableImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img10;
            ShapeableImageView img10 = ViewBindings.findChildViewById(rootView, id);
            if (img10 == null) {
                break missingId;
            }

            id = R.id.img2;
            ShapeableImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.img3;
            ShapeableImageView img3 = ViewBindings.findChildViewById(rootView, id);
            if (img3 == null) {
                break missingId;
            }

            id = R.id.img4;
            ShapeableImageView img4 = ViewBindings.findChildViewById(rootView, id);
            if (img4 == null) {
                break missingId;
            }

            id = R.id.img5;
            ShapeableImageView img5 = ViewBindings.findChildViewById(rootView, id);
            if (img5 == null) {
                break missingId;
            }

            id = R.id.img6;
            ShapeableImageView img6 = ViewBindings.findChildViewById(rootView, id);
            if (img6 == null) {
                break missingId;
            }

            id = R.id.img7;
            ShapeableImageView img7 = ViewBindings.findChildViewById(rootView, id);
            if (img7 == null) {
                break missingId;
            }

            id = R.id.img8;
            ShapeableImageView img8 = ViewBindings.findChildViewById(rootView, id);
            if (img8 == null) {
                break missingId;
            }

            id = R.id.img9;
            ShapeableImageView img9 = ViewBindings.findChildViewById(rootView, id);
            if (img9 == null) {
                break missingId;
            }

            // The three icon lookups come last, and a layout that lacks only an icon still fails
            // the whole bind.
            id = R.id.regenerateAddIcon;
            ImageView regenerateAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (regenerateAddIcon == null) {
                break missingId;
            }

            id = R.id.saveAddIcon;
            ImageView saveAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (saveAddIcon == null) {
                break missingId;
            }

            id = R.id.shareAddIcon;
            ImageView shareAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareAddIcon == null) {
                break missingId;
            }

            // Arguments must stay in the constructor's parameter order. The root is cast to
            // ConstraintLayout, which throws if the layout's top-level view is of another type.
            return new ActivityCollagePreviewBinding((ConstraintLayout) rootView, btnReGenerate,
                    btnSave, btnShare, buttonsLayout, collageLogoLayout, collageView,
                    binding_headerLayout, img1, img10, img2, img3, img4, img5, img6, img7, img8,
                    img9, regenerateAddIcon, saveAddIcon, shareAddIcon);
        }
        // The id is resolved to a name such as "com.zenrilix.ai:id/img10" so the exception says
        // which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

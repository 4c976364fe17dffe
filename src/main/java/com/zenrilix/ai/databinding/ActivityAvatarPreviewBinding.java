/*
 * Binds the avatar-preview layout to typed fields: a ViewPager, save and share controls with their
 * icons, a bottom container and an included header. The inflate overloads build the view tree and
 * pass it to bind. bind finds each required view in a fixed order and returns a new instance only
 * when none is missing; otherwise it throws, naming the first absent id. Callers read the public
 * final fields and use getRoot as the view to show.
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
import androidx.viewpager.widget.ViewPager;

import com.zenrilix.ai.R;

public final class ActivityAvatarPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout btnSave;

    @NonNull
    public final LinearLayout btnShare;

    @NonNull
    public final CustomHeaderBinding headerLayout;

    @NonNull
    public final ImageView saveAddIcon;

    @NonNull
    public final ImageView shareAddIcon;

    /**
     * This is the older androidx ViewPager, not ViewPager2, so code that sets its adapter must use
     * a PagerAdapter.
     */
    @NonNull
    public final ViewPager viewPager;

    private ActivityAvatarPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottomLayout, @NonNull LinearLayout btnSave,
            @NonNull LinearLayout btnShare, @NonNull CustomHeaderBinding headerLayout,
            @NonNull ImageView saveAddIcon, @NonNull ImageView shareAddIcon,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.headerLayout = headerLayout;
        this.saveAddIcon = saveAddIcon;
        this.shareAddIcon = shareAddIcon;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attach, so the returned root is
        // detached and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when asked to, then adds the root by hand, so bind
        // always receives the layout's own root rather than the parent. A true attachToParent with
        // a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_avatar_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAvatarPreviewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A lookup that returns null breaks out with id still set to that view, so the code after
        // the block can report it. For example, if btnShare is absent, bottomLayout and btnSave
        // are found first and headerLayout onward is never searched.
        missingId: {
            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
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

            id = R.id.headerLayout;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            // The header's root is handed to CustomHeaderBinding.bind, so the headerLayout field
            // exposes the header's children through a second binding object.
            CustomHeaderBinding binding_headerLayout = CustomHeaderBinding.bind(headerLayout);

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

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityAvatarPreviewBinding((ConstraintLayout) rootView, bottomLayout,
                    btnSave, btnShare, binding_headerLayout, saveAddIcon, shareAddIcon, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

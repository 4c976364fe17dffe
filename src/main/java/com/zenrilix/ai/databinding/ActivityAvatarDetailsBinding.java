/*
 * Wraps the avatar-details screen layout so callers get its views as typed fields instead of
 * repeated lookups. A caller either inflates the layout through one of the inflate methods, which
 * both end in bind, or hands an already inflated root to bind directly. bind looks up each
 * required view by id in a fixed order and builds the object only when all are found. The first
 * absent view stops the search and produces an exception naming it. The fields are final and set
 * once in the private constructor, so an instance keeps referring to the same view tree.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrilix.ai.R;

public final class ActivityAvatarDetailsBinding implements ViewBinding {
    /**
     * The layout's top-level view, kept private and exposed through getRoot to satisfy the
     * ViewBinding contract.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView avatarCardView;

    @NonNull
    public final EditText avatarNameTv;

    @NonNull
    public final RecyclerView avatarRv;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final ImageView editBtn;

    @NonNull
    public final TextView guideLineText;

    /**
     * Holds a nested binding for the header rather than a plain View, so the header's own child
     * views are reached through this object.
     */
    @NonNull
    public final CustomHeaderBinding headerLayout;

    @NonNull
    public final TextView selectImageInfoTv;

    /**
     * Private so that instances come only from bind, which has checked every argument before
     * calling it.
     */
    private ActivityAvatarDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView avatarCardView, @NonNull EditText avatarNameTv,
            @NonNull RecyclerView avatarRv, @NonNull TextView btnSubmit,
            @NonNull ImageView editBtn, @NonNull TextView guideLineText,
            @NonNull CustomHeaderBinding headerLayout, @NonNull TextView selectImageInfoTv) {
        this.rootView = rootView;
        this.avatarCardView = avatarCardView;
        this.avatarNameTv = avatarNameTv;
        this.avatarRv = avatarRv;
        this.btnSubmit = btnSubmit;
        this.editBtn = editBtn;
        this.guideLineText = guideLineText;
        this.headerLayout = headerLayout;
        this.selectImageInfoTv = selectImageInfoTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAvatarDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root gets no layout params from a container and
        // stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAvatarDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params suited to it.
        // Attaching is always false here and is done by hand below, so a true attachToParent needs
        // a non-null parent or addView fails.
        View root = inflater.inflate(R.layout.activity_avatar_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAvatarDetailsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step sets id before its lookup, so when a break leaves this block, id still holds
        // the view that was not found. Views after that one are never looked up.
        missingId: {
            id = R.id.avatarCardView;
            CardView avatarCardView = ViewBindings.findChildViewById(rootView, id);
            if (avatarCardView == null) {
                break missingId;
            }

            id = R.id.avatarNameTv;
            EditText avatarNameTv = ViewBindings.findChildViewById(rootView, id);
            if (avatarNameTv == null) {
                break missingId;
            }

            id = R.id.avatarRv;
            RecyclerView avatarRv = ViewBindings.findChildViewById(rootView, id);
            if (avatarRv == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.editBtn;
            ImageView editBtn = ViewBindings.findChildViewById(rootView, id);
            if (editBtn == null) {
                break missingId;
            }

            id = R.id.guideLineText;
            TextView guideLineText = ViewBindings.findChildViewById(rootView, id);
            if (guideLineText == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            CustomHeaderBinding binding_headerLayout = CustomHeaderBinding.bind(headerLayout);

            id = R.id.selectImageInfoTv;
            TextView selectImageInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (selectImageInfoTv == null) {
                break missingId;
            }

            // The cast needs the layout's top-level view to be a ConstraintLayout; any other root
            // type fails here with a ClassCastException.
            return new ActivityAvatarDetailsBinding((ConstraintLayout) rootView, avatarCardView,
                    avatarNameTv, avatarRv, btnSubmit, editBtn, guideLineText,
                    binding_headerLayout, selectImageInfoTv);
        }
        // Turns the numeric id into its resource name for the message, e.g.
        // "com.zenrilix.ai:id/editBtn".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the category screen's views: a continue control, a list, a step title and
 * an included header. inflate builds the tree and delegates to bind. bind resolves the four views
 * by id in order and throws at the first one that is missing, naming its id. The finished object
 * only holds references; it adds no listeners or state of its own.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrilix.ai.R;

public final class ActivityCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnContinue;

    /**
     * A RecyclerView shows nothing until a caller gives it an adapter and a layout manager, and
     * this class sets neither.
     */
    @NonNull
    public final RecyclerView categoryRecycleView;

    @NonNull
    public final CustomHeaderBinding headerLayout;

    @NonNull
    public final TextView stepTitle;

    private ActivityCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnContinue,
            @NonNull RecyclerView categoryRecycleView, @NonNull CustomHeaderBinding headerLayout,
            @NonNull TextView stepTitle) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.categoryRecycleView = categoryRecycleView;
        this.headerLayout = headerLayout;
        this.stepTitle = stepTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation, so the object is bound to the layout's own
        // root, and a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCategoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Checks run in the order btnContinue, categoryRecycleView, headerLayout, stepTitle; when
        // several views are missing, only the first in this order is reported.
        missingId: {
            id = R.id.btnContinue;
            TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.categoryRecycleView;
            RecyclerView categoryRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (categoryRecycleView == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            CustomHeaderBinding binding_headerLayout = CustomHeaderBinding.bind(headerLayout);

            id = R.id.stepTitle;
            TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
            if (stepTitle == null) {
                break missingId;
            }

            // Reached only after all four lookups succeeded; the root cast needs a
            // ConstraintLayout at the top of the layout.
            return new ActivityCategoryBinding((ConstraintLayout) rootView, btnContinue,
                    categoryRecycleView, binding_headerLayout, stepTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

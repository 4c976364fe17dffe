/*
 * Binds the create-image layout to typed fields: a banner container, two lists, a ViewPager2, two
 * selection layouts, a create control with its own text view, a see-all text and an included
 * header. The inflate overloads produce the view tree and pass its root to bind, which looks up
 * all ten required views in a fixed order. bind returns an instance only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first missing id. After
 * construction the object is a fixed set of references that callers configure themselves.
 */
package com.zenrilix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrilix.ai.R;

public final class ActivityCreateImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as RelativeLayout, so views added to it at run time are laid out by RelativeLayout
     * rules.
     */
    @NonNull
    public final RelativeLayout bannerAdContainer;

    @NonNull
    public final TextView celebritySelectSeeAllBtn;

    /**
     * The create control is a LinearLayout whose label is the separate createBtnText field, so
     * changing the label goes through that field.
     */
    @NonNull
    public final LinearLayout createBtn;

    @NonNull
    public final TextView createBtnText;

    @NonNull
    public final CustomHeaderBinding headerLayout;

    @NonNull
    public final RecyclerView personRv;

    @NonNull
    public final LinearLayout selectPersonLayout;

    @NonNull
    public final LinearLayout selectSkinToneLayout;

    @NonNull
    public final RecyclerView stylesRv;

    /**
     * A ViewPager2, which takes a RecyclerView.Adapter rather than the older PagerAdapter.
     */
    @NonNull
    public final ViewPager2 viewPager2;

    private ActivityCreateImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout bannerAdContainer, @NonNull TextView celebritySelectSeeAllBtn,
            @NonNull LinearLayout createBtn, @NonNull TextView createBtnText,
            @NonNull CustomHeaderBinding headerLayout, @NonNull RecyclerView personRv,
            @NonNull LinearLayout selectPersonLayout, @NonNull LinearLayout selectSkinToneLayout,
            @NonNull RecyclerView stylesRv, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.bannerAdContainer = bannerAdContainer;
        this.celebritySelectSeeAllBtn = celebritySelectSeeAllBtn;
        this.createBtn = createBtn;
        this.createBtnText = createBtnText;
        this.headerLayout = headerLayout;
        this.personRv = personRv;
        this.selectPersonLayout = selectPersonLayout;
        this.selectSkinToneLayout = selectSkinToneLayout;
        this.stylesRv = stylesRv;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreateImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the returned root stays detached until the caller places
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the root is added by hand afterwards so that bind
        // receives the layout's own root. A true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_create_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateImageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before each lookup, so after a break it names the view that returned
        // null. For example, a missing personRv ends the search with bannerAdContainer through
        // headerLayout already found and selectPersonLayout onward unsearched.
        missingId: {
            id = R.id.bannerAdContainer;
            RelativeLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerAdContainer == null) {
                break missingId;
            }

            id = R.id.celebritySelectSeeAllBtn;
            TextView celebritySelectSeeAllBtn = ViewBindings.findChildViewById(rootView, id);
            if (celebritySelectSeeAllBtn == null) {
                break missingId;
            }

            id = R.id.createBtn;
            LinearLayout createBtn = ViewBindings.findChildViewById(rootView, id);
            if (createBtn == null) {
                break missingId;
            }

            id = R.id.createBtnText;
            TextView createBtnText = ViewBindings.findChildViewById(rootView, id);
            if (createBtnText == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            // The header is found as a plain View and wrapped by its own binding, so this object
            // stores that binding rather than the View.
            CustomHeaderBinding binding_headerLayout = CustomHeaderBinding.bind(headerLayout);

            id = R.id.personRv;
            RecyclerView personRv = ViewBindings.findChildViewById(rootView, id);
            if (personRv == null) {
                break missingId;
            }

            id = R.id.selectPersonLayout;
            LinearLayout selectPersonLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectPersonLayout == null) {
                break missingId;
            }

            id = R.id.selectSkinToneLayout;
            LinearLayout selectSkinToneLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectSkinToneLayout == null) {
                break missingId;
            }

            id = R.id.stylesRv;
            RecyclerView stylesRv = ViewBindings.findChildViewById(rootView, id);
            if (stylesRv == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the root must be a ConstraintLayout for
            // the cast to work.
            return new ActivityCreateImageBinding((ConstraintLayout) rootView, bannerAdContainer,
                    celebritySelectSeeAllBtn, createBtn, createBtnText, binding_headerLayout,
                    personRv, selectPersonLayout, selectSkinToneLayout, stylesRv, viewPager2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

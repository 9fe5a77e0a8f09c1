/*
 * Holds typed references to the views of the about_activity layout so callers reach them without
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by ID in a fixed order and constructs the binding only when all of
 * them are found. A missing child stops the lookup and raises a NullPointerException naming the
 * first absent ID, so a constructed binding never holds a null field. getRoot returns the
 * LinearLayout at the top of the tree.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.widget.ESIconView;
import com.weldemex.kuozhi.v3.view.EduUpdateView;

public final class AboutActivityBinding implements ViewBinding {
    /**
     * Top of the inflated tree. bind casts the view it receives to LinearLayout, so a root of any
     * other type fails there with a ClassCastException before any binding exists.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ESIconView eivRightArrow;

    @NonNull
    public final ESIconView eivRightArrow1;

    @NonNull
    public final ESIconView eivRightArrow3;

    @NonNull
    public final ESIconView eivRightArrow5;

    @NonNull
    public final TextView first;

    @NonNull
    public final RelativeLayout linearAgreement;

    @NonNull
    public final RelativeLayout linearCheckUpdate;

    @NonNull
    public final RelativeLayout linearPrivacyPolicy;

    @NonNull
    public final RelativeLayout rlAboutSchool;

    @NonNull
    public final TextView second;

    @NonNull
    public final TextView tvAboutSchool;

    @NonNull
    public final EduUpdateView tvAgreement;

    @NonNull
    public final EduUpdateView tvCheckUpdate;

    @NonNull
    public final EduUpdateView tvPrivacyPolicy;

    @NonNull
    public final View vSeparateLine1;

    @NonNull
    public final View vSeparateLine2;

    /**
     * Private, so instances come only from bind after every lookup has succeeded; it stores the
     * references without checking them again.
     */
    private AboutActivityBinding(@NonNull LinearLayout rootView, @NonNull ESIconView eivRightArrow,
            @NonNull ESIconView eivRightArrow1, @NonNull ESIconView eivRightArrow3,
            @NonNull ESIconView eivRightArrow5, @NonNull TextView first,
            @NonNull RelativeLayout linearAgreement, @NonNull RelativeLayout linearCheckUpdate,
            @NonNull RelativeLayout linearPrivacyPolicy, @NonNull RelativeLayout rlAboutSchool,
            @NonNull TextView second, @NonNull TextView tvAboutSchool,
            @NonNull EduUpdateView tvAgreement, @NonNull EduUpdateView tvCheckUpdate,
            @NonNull EduUpdateView tvPrivacyPolicy, @NonNull View vSeparateLine1,
            @NonNull View vSeparateLine2) {
        this.rootView = rootView;
        this.eivRightArrow = eivRightArrow;
        this.eivRightArrow1 = eivRightArrow1;
        this.eivRightArrow3 = eivRightArrow3;
        this.eivRightArrow5 = eivRightArrow5;
        this.first = first;
        this.linearAgreement = linearAgreement;
        this.linearCheckUpdate = linearCheckUpdate;
        this.linearPrivacyPolicy = linearPrivacyPolicy;
        this.rlAboutSchool = rlAboutSchool;
        this.second = second;
        this.tvAboutSchool = tvAboutSchool;
        this.tvAgreement = tvAgreement;
        this.tvCheckUpdate = tvCheckUpdate;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.vSeparateLine1 = vSeparateLine1;
        this.vSeparateLine2 = vSeparateLine2;
    }

    /**
     * Returns the same object bind received, typed as LinearLayout to match the cast done there.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Gives a detached tree: with a null parent and false, the root is not added anywhere and gets
     * no layout parameters from a parent.
     */
    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is wanted. This way the parent only
        // supplies layout parameters, and the value passed to bind is the layout's own root. With
        // true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.about_activity, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutActivityBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the ID of the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path below and skips
        // the constructor; only the return at the end leaves it normally.
        missingId: {
            // Lookups run in this order, so when several views are missing the error reports the
            // earliest one in this sequence.
            id = R.id.eiv_right_arrow;
            ESIconView eivRightArrow = rootView.findViewById(id);
            if (eivRightArrow == null) {
                break missingId;
            }

            id = R.id.eiv_right_arrow1;
            ESIconView eivRightArrow1 = rootView.findViewById(id);
            if (eivRightArrow1 == null) {
                break missingId;
            }

            id = R.id.eiv_right_arrow3;
            ESIconView eivRightArrow3 = rootView.findViewById(id);
            if (eivRightArrow3 == null) {
                break missingId;
            }

            id = R.id.eiv_right_arrow5;
            ESIconView eivRightArrow5 = rootView.findViewById(id);
            if (eivRightArrow5 == null) {
                break missingId;
            }

            // findViewById searches the whole subtree, so these views may sit at any depth under
            // the root; only the ID has to match.
            id = R.id.first;
            TextView first = rootView.findViewById(id);
            if (first == null) {
                break missingId;
            }

            id = R.id.linear_agreement;
            RelativeLayout linearAgreement = rootView.findViewById(id);
            if (linearAgreement == null) {
                break missingId;
            }

            id = R.id.linear_check_update;
            RelativeLayout linearCheckUpdate = rootView.findViewById(id);
            if (linearCheckUpdate == null) {
                break missingId;
            }

            id = R.id.linear_privacy_policy;
            RelativeLayout linearPrivacyPolicy = rootView.findViewById(id);
            if (linearPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.rl_about_school;
            RelativeLayout rlAboutSchool = rootView.findViewById(id);
            if (rlAboutSchool == null) {
                break missingId;
            }

            id = R.id.second;
            TextView second = rootView.findViewById(id);
            if (second == null) {
                break missingId;
            }

            id = R.id.tv_about_school;
            TextView tvAboutSchool = rootView.findViewById(id);
            if (tvAboutSchool == null) {
                break missingId;
            }

            // The assignment casts the found view to EduUpdateView. A view with this ID but
            // another class therefore throws ClassCastException rather than the missing-view
            // error.
            id = R.id.tv_agreement;
            EduUpdateView tvAgreement = rootView.findViewById(id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_check_update;
            EduUpdateView tvCheckUpdate = rootView.findViewById(id);
            if (tvCheckUpdate == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            EduUpdateView tvPrivacyPolicy = rootView.findViewById(id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.v_separate_line_1;
            View vSeparateLine1 = rootView.findViewById(id);
            if (vSeparateLine1 == null) {
                break missingId;
            }

            id = R.id.v_separate_line_2;
            View vSeparateLine2 = rootView.findViewById(id);
            if (vSeparateLine2 == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded.
            return new AboutActivityBinding((LinearLayout) rootView, eivRightArrow, eivRightArrow1,
                    eivRightArrow3, eivRightArrow5, first, linearAgreement, linearCheckUpdate,
                    linearPrivacyPolicy, rlAboutSchool, second, tvAboutSchool, tvAgreement,
                    tvCheckUpdate, tvPrivacyPolicy, vSeparateLine1, vSeparateLine2);
        }
        // Error path: id still holds the failing lookup's ID. It is turned into its full resource
        // name in package:type/entry form, so the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException from bind or inflate, so a partial binding
        // is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

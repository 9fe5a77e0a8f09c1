/*
 * Subclasses call setBackMode in onCreate after super. It styles the existing support action bar,
 * and the up arrow it enables finishes the screen through onSupportNavigateUp.
 */
package com.weldemex.kuozhi.v3.ui.base;

import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.ActionBar;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

/**
 * A screen under the theme's action bar, which setBackMode titles and gives a back button.
 */
public abstract class ActionBarBaseActivity<B extends ViewBinding, P extends BasePresenter> extends BaseActivity<B, P> {

    public void setBackMode(String backText, String title) {
        ActionBar actionBar = getSupportActionBar();
        // Under a theme without an action bar, nothing is set.
        if (actionBar == null) {
            return;
        }
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // backText is only the up button's accessibility description, never visible text.
        actionBar.setHomeActionContentDescription(backText);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(getToolBarBackgroundColor())));
    }

    /**
     * The colour resource of the action bar.
     */
    protected int getToolBarBackgroundColor() {
        // Falls back to primary_color when colorPrimary does not resolve to a resource.
        return ThemeUtil.getThemeColorId(this, R.attr.colorPrimary, R.color.primary_color);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen rather than navigating to a parent activity.
        finish();
        return true;
    }
}

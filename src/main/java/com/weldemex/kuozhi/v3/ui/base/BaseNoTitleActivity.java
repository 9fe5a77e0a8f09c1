package com.weldemex.kuozhi.v3.ui.base;

import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.clean.module.base.BasePresenter;

/**
 * A screen without a title bar; subclasses build their views in initView.
 */
public abstract class BaseNoTitleActivity<B extends ViewBinding, P extends BasePresenter> extends BaseActivity<B, P> {

    public void initView() {
    }
}

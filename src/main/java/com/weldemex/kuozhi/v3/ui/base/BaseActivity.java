/*
 * Adds a MessageEvent handler that subclasses may override to react to events on the main thread.
 */
package com.weldemex.kuozhi.v3.ui.base;

import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.BindingActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the v3 screens, with their EventBus handler.
 */
public abstract class BaseActivity<B extends ViewBinding, P extends BasePresenter> extends BindingActivity<B, P> {

    /**
     * Does nothing here; LoginActivity overrides it to act on type 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
    }
}

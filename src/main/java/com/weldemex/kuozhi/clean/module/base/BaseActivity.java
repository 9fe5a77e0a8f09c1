package com.weldemex.kuozhi.clean.module.base;

import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the clean screens, with their EventBus handlers.
 */
public abstract class BaseActivity<B extends ViewBinding, P extends BasePresenter> extends BindingActivity<B, P> {

    /**
     * MessageEvent type of a login the site no longer accepts.
     */
    public static final int CREDENTIAL_EXPIRED = 401;

    @Subscribe
    public void onReceiveMessage(MessageEvent messageEvent) {
    }

    @Subscribe
    public void onCredentialExpired(MessageEvent messageEvent) {
        if (messageEvent.getType() == CREDENTIAL_EXPIRED) {
            credentialExpired();
        }
    }
}

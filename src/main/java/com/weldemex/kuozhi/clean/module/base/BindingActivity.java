package com.weldemex.kuozhi.clean.module.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.core.MessageEngine;
import com.weldemex.kuozhi.v3.model.sys.MessageType;
import com.weldemex.kuozhi.v3.model.sys.WidgetMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the binding-based screens: sets the binding's root as the content, and registers the
 * screen with EventBus and with MessageEngine for the names getMsgTypes() lists. A message that
 * arrives while the screen is not in front may be kept with saveMessage and is replayed by
 * invokeUIMessage. Its subclasses BaseActivity (clean) and BaseActivity (v3) declare the EventBus
 * handlers; two separate lines keep EventBus from meeting an overridden onReceiveMessage before
 * a second handler of the same class, which it refuses.
 */
public abstract class BindingActivity<B extends ViewBinding, P extends BasePresenter> extends AppCompatActivity
        implements MessageEngine.MessageCallback, IBaseView {

    /**
     * getRunStatus() while the screen is not in front.
     */
    public static final int RUN_STATUS_PAUSED = 8;
    public static final int RUN_STATUS_RUNNING = 0;

    protected P mPresenter;
    protected Context mContext;
    private B mBinding;
    private int mRunStatus = RUN_STATUS_RUNNING;
    private final List<WidgetMessage> mSavedMessages = new ArrayList<>();
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mBinding = Bindings.inflate(this, getLayoutInflater(), null);
        setContentView(mBinding.getRoot());
        MessageEngine.getInstance().registMessageSource(this);
        EventBus.getDefault().register(this);
    }

    public B getBinding() {
        return mBinding;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRunStatus = RUN_STATUS_RUNNING;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRunStatus = RUN_STATUS_PAUSED;
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        MessageEngine.getInstance().unRegistMessageSource(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public int getRunStatus() {
        return mRunStatus;
    }

    public void saveMessage(WidgetMessage message) {
        mSavedMessages.add(message);
    }

    /**
     * Hands the messages kept while the screen was not in front to invoke, oldest first.
     */
    public void invokeUIMessage() {
        List<WidgetMessage> messages = new ArrayList<>(mSavedMessages);
        mSavedMessages.clear();
        for (WidgetMessage message : messages) {
            invoke(message);
        }
    }

    /**
     * Handling every screen shares, run by a subclass's invoke before its own: "token_lose" (the
     * site refused the token) ends the login.
     */
    public void processMessage(WidgetMessage message) {
        if ("token_lose".equals(message.type.type)) {
            credentialExpired();
        }
    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public void invoke(WidgetMessage message) {
        processMessage(message);
    }

    @Override
    public MessageType[] getMsgTypes() {
        return new MessageType[]{new MessageType("token_lose")};
    }

    /**
     * Clears the stored token and user and opens the login screen; the first open screen to learn
     * of it does so, the others find no token left.
     */
    protected void credentialExpired() {
        if (WeldemexApp.app.token != null) {
            WeldemexApp.app.removeToken();
            WeldemexApp.app.mEngine.runNormalPlugin("LoginActivity", this, null);
        }
    }

    public void showLoadingDialog(String message) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.setMessage(message);
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void close() {
        finish();
    }
}

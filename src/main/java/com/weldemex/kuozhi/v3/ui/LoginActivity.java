/*
 * The screen reads the phone number and asks UserApi for a login code, then hands the number and
 * the returned sms token to SMSCodeInputActivity. A non-empty limit error is shown as a toast
 * instead. The send button stays disabled until the request finishes, which prevents repeated
 * requests.
 */
package com.weldemex.kuozhi.v3.ui;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.clean.api.UserApi;
import com.weldemex.kuozhi.clean.bean.LoginSMS;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.base.BaseActivity;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.databinding.ActivityLoginBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SMS login, first step: the site sends a code to the phone number, then SMSCodeInputActivity
 * takes the code. The screen closes when the login succeeds (sticky MessageEvent 3).
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding, BasePresenter> {

    /**
     * Uses the application context, so it can be called outside an activity; that context requires
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch() {
        WeldemexApp.app.startActivity(new Intent(WeldemexApp.app, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().llBack.setOnClickListener(v -> finish());
        getBinding().btnSendSms.setOnClickListener(v -> sendSMS());
    }

    private void sendSMS() {
        String mobile = getBinding().etMobile.getText().toString().trim();
        // Disabled while the request is in flight so repeated taps send no extra requests;
        // onFinish enables it again.
        getBinding().btnSendSms.setEnabled(false);
        HttpUtils.getInstance().createApi(UserApi.class)
                .sendSMS("sms_login", mobile, mobile)
                .compose(RxUtils.switch2Main())
                .subscribe(new BaseSubscriber<LoginSMS>(true) {
                    @Override
                    public void onNext(LoginSMS loginSMS) {
                        // An empty or null limit error means the code was sent; anything else is
                        // shown to the user and the screen stays.
                        if (StringUtils.isEmpty(loginSMS.getLimitError())) {
                            SMSCodeInputActivity.launch(mobile, loginSMS.getSmsToken());
                        } else {
                            ToastUtils.showShort(loginSMS.getLimitError());
                        }
                    }

                    @Override
                    public void onFinish() {
                        getBinding().btnSendSms.setEnabled(true);
                    }
                });
    }

    /**
     * Because it is sticky, a success event posted while this screen was not registered is still
     * delivered when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
        // Other event types are ignored here.
        if (messageEvent.getType() == 3) {
            // consumed here, so the next login screen does not close at once
            EventBus.getDefault().removeStickyEvent(messageEvent);
            finish();
        }
    }
}

/*
 * Runs the SMS-code login screen: it receives a mobile number and an SMS token through launch
 * extras, shows a 60-second resend countdown, and collects a four-digit code in four
 * single-character fields. Each field's text listener moves focus forward as a digit is typed and
 * back when it is cleared. Key listeners handle delete on an already empty field. Once all four
 * fields hold text, login concatenates them and calls loginWithSMS with the mobile number and the
 * current token. A resend replaces that token, so later attempts use the newest one. On success
 * the screen saves the session, notifies other parts of the app, and after 500 ms closes and opens
 * either the default page or the profile-setup web page.
 */
package com.weldemex.kuozhi.v3.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.clean.api.UserApi;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.LoginSMS;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.biz.service.user.IUserService;
import com.weldemex.kuozhi.clean.biz.service.user.UserServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.base.BaseActivity;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.clean.utils.biz.SettingHelper;
import com.weldemex.kuozhi.databinding.ActivitySmsCodeInputBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.core.MessageEngine;
import com.weldemex.kuozhi.v3.model.provider.IMServiceProvider;
import com.weldemex.kuozhi.v3.model.result.UserResult;
import com.weldemex.kuozhi.v3.util.InputUtils;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

public class SMSCodeInputActivity extends BaseActivity<ActivitySmsCodeInputBinding, BasePresenter> {

    /**
     * Extra keys shared by launch and onCreate; both sides must use the same strings.
     */
    private final static String MOBILE = "mobile";
    private final static String TOKEN = "token";

    public String mMobile;
    /**
     * Read by login at call time; sendSMS may overwrite it after a resend.
     */
    private String mSMSToken;
    /**
     * Created and started in initViews and cancelled in onDestroy, so ticks stop writing to the
     * binding once the screen is destroyed.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Static, so every instance of this screen shares one service object.
     */
    private static final IUserService mUserService = new UserServiceImpl();

    /**
     * Uses the current top activity as the starting context, so a foreground activity must exist
     * when this is called.
     */
    public static void launch(String mobile, String token) {
        final Activity topActivity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(topActivity, SMSCodeInputActivity.class);
        intent.putExtra(MOBILE, mobile);
        intent.putExtra(TOKEN, token);
        topActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initViews, because the label it builds shows mMobile.
        mMobile = getIntent().getStringExtra(MOBILE);
        mSMSToken = getIntent().getStringExtra(TOKEN);
        ImmersionBar.with(this).init();
        initViews();
        initEvents();
    }

    @Override
    protected void onDestroy() {
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    private void initViews() {
        getBinding().tvMobileText.setText(String.format("已发送至手机： +86 %s", mMobile));
        // Runs for 60 000 ms total with a tick every 1000 ms, so the label counts down from about
        // 59 to 0.
        mCountDownTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(60), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 59 400 ms left shows 59; while this longer
                // label is shown, the resend click is ignored by its length check.
                getBinding().tvResendSms.setText(String.format("重新发送（%s）", millisUntilFinished / 1000 + ""));
            }

            @Override
            public void onFinish() {
                // Restores the plain label, which makes the resend click active again.
                getBinding().tvResendSms.setText("重新发送");
            }
        };
        mCountDownTimer.start();
    }

    private void initEvents() {
        getBinding().llBack.setOnClickListener(v -> finish());
        getBinding().tvResendSms.setOnClickListener(v -> {
            // resend only once the countdown has ended and the label is back to its plain text;
            // the countdown then starts again
            if (getBinding().tvResendSms.getText().toString().length()==4) {
                sendSMS();
                // Restarting the same timer instance begins a fresh 60-second countdown.
                mCountDownTimer.start();
            }
        });

        // The first field only moves focus forward, because it has no earlier field to return to.
        InputUtils.addTextChangedListener(getBinding().etNum1, s -> {
            if (!StringUtils.isEmpty(getBinding().etNum1.getText().toString()) && !StringUtils.isEmpty(getBinding().etNum2.getText().toString())
                    && !StringUtils.isEmpty(getBinding().etNum3.getText().toString()) && !StringUtils.isEmpty(getBinding().etNum4.getText().toString())) {
                // The loading dialog is dismissed in both the success and error callbacks of
                // login.
                showLoadingDialog("登录中");
                login();
            } else {
                if (getBinding().etNum1.length() > 0) {
                    getBinding().etNum2.requestFocus();
                }
            }
        });
        // A digit in the middle field moves focus to the next field; clearing it moves focus back
        // to the previous field.
        InputUtils.addTextChangedListener(getBinding().etNum2, s -> {
            if (!StringUtils.isEmpty(getBinding().etNum1.getText().toString()) && !StringUtils.isEmpty(getBinding().etNum2.getText().toString())
                    && !StringUtils.isEmpty(getBinding().etNum3.getText().toString()) && !StringUtils.isEmpty(getBinding().etNum4.getText().toString())) {
                showLoadingDialog("登录中");
                login();
            } else {
                if (getBinding().etNum2.length() > 0) {
                    getBinding().etNum3.requestFocus();
                } else if (getBinding().etNum2.length() == 0) {
                    getBinding().etNum1.requestFocus();
                }
            }
        });
        InputUtils.addTextChangedListener(getBinding().etNum3, s -> {
            if (!StringUtils.isEmpty(getBinding().etNum1.getText().toString()) && !StringUtils.isEmpty(getBinding().etNum2.getText().toString())
                    && !StringUtils.isEmpty(getBinding().etNum3.getText().toString()) && !StringUtils.isEmpty(getBinding().etNum4.getText().toString())) {
                showLoadingDialog("登录中");
                login();
            } else {
                if (getBinding().etNum3.length() > 0) {
                    getBinding().etNum4.requestFocus();
                } else if (getBinding().etNum3.length() == 0) {
                    getBinding().etNum2.requestFocus();
                }
            }
        });
        // The last field never moves forward; a complete code is handled by the login branch
        // instead.
        InputUtils.addTextChangedListener(getBinding().etNum4, s -> {
            if (!StringUtils.isEmpty(getBinding().etNum1.getText().toString()) && !StringUtils.isEmpty(getBinding().etNum2.getText().toString())
                    && !StringUtils.isEmpty(getBinding().etNum3.getText().toString()) && !StringUtils.isEmpty(getBinding().etNum4.getText().toString())) {
                showLoadingDialog("登录中");
                login();
            } else {
                if (getBinding().etNum4.length() == 0) {
                    getBinding().etNum3.requestFocus();
                }
            }
        });
        // Delete on an empty field changes no text, so no text listener runs; this moves focus
        // back and returns true to consume the key.
        getBinding().etNum2.setOnKeyListener((v, keyCode, event) -> {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && getBinding().etNum2.length() == 0) {
                getBinding().etNum1.requestFocus();
                return true;
            }
            return false;
        });
        getBinding().etNum3.setOnKeyListener((v, keyCode, event) -> {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && getBinding().etNum3.length() == 0) {
                getBinding().etNum2.requestFocus();
                return true;
            }
            return false;
        });
        getBinding().etNum4.setOnKeyListener((v, keyCode, event) -> {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && getBinding().etNum4.length() == 0) {
                getBinding().etNum3.requestFocus();
                return true;
            }
            return false;
        });
    }

    private void sendSMS() {
        UserApi api = HttpUtils.getInstance().createApi(UserApi.class);
        // Requests a new login SMS; the mobile number fills both of the last two arguments.
        api.sendSMS("sms_login", mMobile, mMobile)
                .compose(RxUtils.switch2Main())
                .subscribe(new BaseSubscriber<LoginSMS>() {
                    @Override
                    public void onNext(LoginSMS loginSMS) {
                        // The new token replaces the old one, so the next login is checked against
                        // the latest SMS.
                        mSMSToken = loginSMS.getSmsToken();
                    }
                });
    }

    private void login() {
        // Joins the four fields in order, e.g. "1", "2", "3", "4" gives "1234".
        String code = getBinding().etNum1.getText().toString() + getBinding().etNum2.getText().toString() + getBinding().etNum3.getText().toString() + getBinding().etNum4.getText().toString();
        mUserService.loginWithSMS(mMobile, code, mSMSToken)
                .subscribe(new BaseSubscriber<UserResult>() {
                    @Override
                    public void onNext(UserResult result) {
                        dismissLoadingDialog();
                        // A null result or a result with no user shows a toast instead of logging
                        // in.
                        if (result != null && result.user != null) {
                            WeldemexApp.app.saveToken(result);
                            new IMServiceProvider(getBaseContext()).bindServer(result.user.id, result.user.nickname);
                            MessageEngine.getInstance().sendMsg("login_success", null);
                            MessageEngine.getInstance().sendMsg("refresh_my_fragment", null);
                            // Posted sticky, so subscribers that register later still receive it.
                            EventBus.getDefault().postSticky(new MessageEvent<>(3));
                            SettingHelper.sync(SMSCodeInputActivity.this);
                            // After a 500 ms delay posted on a view, the screen finishes; if
                            // isFillUserInfo is true it opens the default page, otherwise it opens
                            // the profile-setup web page.
                            getBinding().tvMobileText.postDelayed(() -> {
                                finish();
                                if (result.user.isFillUserInfo) {
                                    WeldemexApp.app.mEngine.runNormalPlugin("DefaultPageActivity", SMSCodeInputActivity.this, null);
                                } else {
                                    H5WebViewActivity.toActivity(SMSCodeInputActivity.this, WeldemexApp.app.host + "/mobile/h5?page=userinfoset", true);
                                }
                            }, 500);
                        } else {
                            ToastUtils.showShort("获取用户信息失败");
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        dismissLoadingDialog();
                        ToastUtils.showShort(e.message);
                    }
                });
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!StringUtils.isEmpty(getBinding().etNum1.getText().toString()) && !StringUtils.isEmpty(getBinding().etNum2.getText().toString())
                    && !StringUtils.isEmpty(getBinding().etNum3.getText().toString()) && !StringUtils.isEmpty(getBinding().etNum4.getText().toString())) {
                showLoadingDialog("登录中");
                login();
            } else {
                if (getBinding().etNum1.length() > 0) {
                    getBinding().etNum2.requestFocus();
                } else if (getBinding().etNum2.length() > 0) {
                    getBinding().etNum3.requestFocus();
                } else if (getBinding().etNum3.length() > 0) {
                    getBinding().etNum4.requestFocus();
                }
            }
        }
    };
}

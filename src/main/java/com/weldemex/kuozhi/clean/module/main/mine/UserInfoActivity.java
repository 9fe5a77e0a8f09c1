/*
 * Displays the current user's profile fields in a native screen and sends all edits to a web page.
 * Every onResume fetches the user again with the stored token and fills the views in onNext, so
 * changes saved in that page appear once the user comes back. Unlike MineFragment, the fetched
 * user is not written back to WeldemexApp.app.loginUser. Tapping the real name, company, industry
 * or employment row opens the same settings page through onClick.
 */
package com.weldemex.kuozhi.clean.module.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.weldemex.kuozhi.clean.api.UserApi;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.base.BaseActivity;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.databinding.ActivityUserinfoBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.bal.User;
import com.weldemex.kuozhi.v3.ui.H5WebViewActivity;
import com.gyf.immersionbar.ImmersionBar;

import utils.ActivityUtils;

public class UserInfoActivity extends BaseActivity<ActivityUserinfoBinding, BasePresenter> implements View.OnClickListener {
    public static void launch() {
        // Starting from the top activity lets callers launch without a Context; the result is used
        // directly, so a started activity must exist.
        Activity activity = ActivityUtils.getTopActivity();
        activity.startActivity(new Intent(activity, UserInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(android.R.color.white)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initUserInfo();
        // initViews runs on every resume; setting a listener again replaces the earlier one, so
        // handlers do not pile up.
        initViews();
    }

    private void initViews() {
        getBinding().ivBack.setOnClickListener(v -> {
            finish();
        });
        getBinding().tvTruename.setOnClickListener(this);
        getBinding().tvCompany.setOnClickListener(this);
        getBinding().tvIndustry.setOnClickListener(this);
        getBinding().tvEmployment.setOnClickListener(this);
    }

    private void initUserInfo() {
        HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserApi.class)
                .getUser()
                .compose(RxUtils.switch2Main())
                .subscribe(new BaseSubscriber<User>() {
                    @Override
                    public void onNext(User data) {
                        // Gender mapping: "secret" shows the privacy label, "male" shows male, and
                        // any other value, including null, falls through to female, because
                        // StringUtils.equals compares without throwing on null.
                        if (StringUtils.equals(data.gender, "secret")) {
                            getBinding().tvGender.setText("保密");
                        } else {
                            getBinding().tvGender.setText(StringUtils.equals(data.gender, "male") ? "男" : "女");
                        }
                        Glide.with(UserInfoActivity.this)
                                .load(data.getMediumAvatar())
                                .apply(Constants.IMAGE_AVATAR_OPTION)
                                .into(getBinding().ivHead);

                        getBinding().tvTruename.setText(data.truename);
                        getBinding().tvNickname.setText(data.nickname);
                        getBinding().tvCompany.setText(data.company);
                        getBinding().tvIndustry.setText(data.industryName);
                        getBinding().tvEmployment.setText(data.engageCategoryName);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // On failure a fixed toast shows and the fields keep their previous text,
                        // which on the first open is the layout's defaults.
                        ToastUtils.showShort("获取用户失败");
                    }
                });


    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored: all four registered rows open the same userinfoset page,
        // which does the actual editing. Gender and nickname have no listener, so tapping them
        // does nothing here.
        H5WebViewActivity.toActivity(UserInfoActivity.this, WeldemexApp.app.host+"/mobile/h5?page=userinfoset", true);
    }

}

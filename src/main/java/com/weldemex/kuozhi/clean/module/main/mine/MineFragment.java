/*
 * Shows the signed-in user's profile summary on a tab and routes taps to login, native user info
 * or in-app web pages whose addresses are built from WeldemexApp.app.host. Each time the fragment
 * resumes, initUserInfo fetches the user again with the stored token, replaces the global
 * loginUser with the result and redraws through showUserInfo. Without a cached user it draws the
 * logged-out state through showLoginUI instead. Click handlers read loginUser when tapped, so a
 * login completed on another screen takes effect without registering them again.
 */
package com.weldemex.kuozhi.clean.module.main.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.api.LessonApi;
import com.weldemex.kuozhi.clean.api.UserApi;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.base.BaseFragment;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.study.exam.ExamInfoActivity;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.databinding.FragmentMineBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.bal.User;
import com.weldemex.kuozhi.v3.model.bal.test.Testpaper;
import com.weldemex.kuozhi.v3.ui.H5WebViewActivity;
import com.weldemex.kuozhi.v3.ui.LoginActivity;

/**
 * "Mine" tab. Entries that need an account send the user to LoginActivity while
 * WeldemexApp.app.loginUser is null. Privacy and settings open without that check.
 */
public class MineFragment extends BaseFragment<FragmentMineBinding, BasePresenter> {

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume means that returning from LoginActivity, UserInfoActivity or
        // a web page shows the newest server profile rather than the one fetched when the tab was
        // first built.
        initUserInfo();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached once per activity creation; each one decides between login and
        // its target at tap time, not at registration.
        getBinding().llUserInfo.setOnClickListener(v -> {
            if (isNotLogin()) {
                LoginActivity.launch();
            } else {
                UserInfoActivity.launch();
            }
        });

        getBinding().rlMyCourse.setOnClickListener(v -> {
            if (isNotLogin()) {
                LoginActivity.launch();
            } else {
                H5WebViewActivity.toActivity(getActivity(), WeldemexApp.app.host+"/mobile/h5?page=mycourse", true);
            }
        });
        getBinding().rlPrivacy.setOnClickListener(v -> H5WebViewActivity.toActivity(getActivity(), WeldemexApp.app.host+"/mobile/h5?page=privacyagreement", true));
        // Settings opens through the plugin engine by the name "SettingActivity", with no extras,
        // rather than through an explicit Intent.
        getBinding().rlSetting.setOnClickListener(v -> WeldemexApp.app.mEngine.runNormalPlugin("SettingActivity", getContext(), null));
        getBinding().rlMyCourse.setOnClickListener(v -> {
            if (isNotLogin()) {
                LoginActivity.launch();
            } else {
                H5WebViewActivity.toActivity(getActivity(), WeldemexApp.app.host+"/mobile/h5?page=mycourse", true);
            }
        });
        getBinding().clMineProfile.setOnClickListener(v -> {
            if (isNotLogin()) {
                LoginActivity.launch();
            } else {
                H5WebViewActivity.toActivity(getActivity(), WeldemexApp.app.host+"/mobile/h5?page=PersonalFile", true);
            }
        });
    }

    private void exam(String courseId) {
        HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(LessonApi.class)
                .getEveryDayTestPaperInfo(courseId)
                .compose(RxUtils.switch2Main())
                .subscribe(new BaseSubscriber<Testpaper>() {
                    @Override
                    public void onNext(Testpaper testpaper) {
                        ExamInfoActivity.launch(getActivity(), testpaper.id);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        ToastUtils.showShort(error.message);
                    }
                });
    }

    /**
     * Login state is judged only by loginUser being non-null; the token is not inspected here.
     */
    private boolean isNotLogin() {
        return WeldemexApp.app.loginUser == null;
    }

    private void initUserInfo() {
        // A request is made only when a user is already cached, since it relies on the stored
        // token; with no cached user, no network call happens.
        if (WeldemexApp.app.loginUser != null) {
            HttpUtils.getInstance()
                    .addTokenHeader(WeldemexApp.app.token)
                    .createApi(UserApi.class)
                    .getUser()
                    .compose(RxUtils.switch2Main())
                    .subscribe(new BaseSubscriber<User>() {
                        @Override
                        public void onNext(User user) {
                            // The global user is overwritten before drawing so that later
                            // isNotLogin checks and other screens see the fresh server copy;
                            // showUserInfo reads this field, not the parameter.
                            WeldemexApp.app.loginUser = user;
                            showUserInfo();
                        }

                        @Override
                        public void onError(ErrorResult.Error error) {
                            // On failure only a toast appears: the views keep what they showed
                            // before and loginUser stays as it was, so the tab still counts as
                            // logged in.
                            ToastUtils.showShort(error.message);
                        }
                    });
        } else {
            showLoginUI();
        }
    }

    /**
     * Precondition: loginUser is non-null, which holds because it is called only right after
     * onNext assigns it. The company is shown in the level label, and the completion text is the
     * fixed label plus a space and the raw completeRate, so a rate of 80 gives the label followed
     * by " 80".
     */
    private void showUserInfo() {
        getBinding().tvUserName.setVisibility(View.VISIBLE);
        getBinding().tvUserLevel.setVisibility(View.VISIBLE);
        getBinding().tvNotLoginText.setVisibility(View.GONE);

        getBinding().tvUserName.setText(WeldemexApp.app.loginUser.truename);
        getBinding().tvUserLevel.setText(WeldemexApp.app.loginUser.company);
        getBinding().tvIndustry.setText(WeldemexApp.app.loginUser.industryName);
        getBinding().tvEmployment.setText(WeldemexApp.app.loginUser.engageCategoryName);
        getBinding().tvMineProfileCompletion.setText("档案资料完成度 " + WeldemexApp.app.loginUser.completeRate);
        // The avatar uses the shared avatar options from Constants, the same ones UserInfoActivity
        // applies to its own header.
        Glide.with(getContext())
                .load(WeldemexApp.app.loginUser.getMediumAvatar())
                .apply(Constants.IMAGE_AVATAR_OPTION)
                .into(getBinding().ivHead);
    }

    /**
     * Reverses the visibility toggles of showUserInfo, hiding the name and level rows and showing
     * the not-logged-in prompt; the completion label falls back to the text without a number.
     */
    private void showLoginUI() {
        getBinding().tvUserName.setVisibility(View.GONE);
        getBinding().tvUserLevel.setVisibility(View.GONE);
        getBinding().tvNotLoginText.setVisibility(View.VISIBLE);

        getBinding().tvUserName.setText("请登录");
        // Resetting the avatar, the industry, the employment and the completion label keeps a
        // previous user's picture, fields and percentage from staying on screen after logout.
        getBinding().ivHead.setImageResource(R.drawable.ic_default_head);
        getBinding().tvIndustry.setText("");
        getBinding().tvEmployment.setText("");
        getBinding().tvMineProfileCompletion.setText("档案资料完成度");
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}

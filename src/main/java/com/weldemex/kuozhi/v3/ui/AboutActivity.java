package com.weldemex.kuozhi.v3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.databinding.AboutActivityBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

/**
 * The About screen, opened from the settings: the user agreement and the privacy policy, and the
 * app's name and version.
 */
public class AboutActivity extends ActionBarBaseActivity<AboutActivityBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackMode("返回", getString(R.string.about_title));
        AboutActivityBinding b = getBinding();
        // the app has no school introduction and no update service
        b.rlAboutSchool.setVisibility(View.GONE);
        b.vSeparateLine1.setVisibility(View.GONE);
        b.linearCheckUpdate.setVisibility(View.GONE);
        b.vSeparateLine2.setVisibility(View.GONE);

        b.linearAgreement.setOnClickListener(v ->
                H5WebViewActivity.toActivity(this, WeldemexApp.app.host + "/mobile/h5?page=useragreement", false));
        b.linearPrivacyPolicy.setOnClickListener(v -> startActivity(new Intent(this, PrivacyActivity.class)));
        b.first.setText(R.string.app_name);
        b.second.setText(AppUtils.getAppVersionName());
    }
}

/*
 * Shows the privacy-policy consent dialog on top of ESAlertDialog, replacing its plain message
 * with formatted text in which the two document titles are clickable links. Each link opens the
 * matching agreement page on the app's host in H5WebViewActivity, and the confirm and cancel
 * listeners are set through chainable overrides.
 */
package com.weldemex.kuozhi.clean.widget;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.ui.H5WebViewActivity;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

public class PolicyDialog extends ESAlertDialog {

    public static PolicyDialog newInstance() {
        Bundle bundle = new Bundle();
        PolicyDialog dialog = new PolicyDialog();
        bundle.putString("title", "隐私政策");
        // The message is left empty because onViewCreated fills it with styled text once the base
        // view exists.
        bundle.putString("message", "");
        bundle.putString("positive_message_id", "同意");
        bundle.putString("negative_message_id", "退出");
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");

        // The link color comes from the theme's colorPrimary, falling back to primary_color.
        int bgColor = getResources().getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color));
        // policy_content_part1 needs two %s placeholders, for the privacy title and then the
        // service title; if a title were missing, indexOf would return -1 and setSpan would reject
        // the range.
        spannableStringBuilder.append(String.format(getString(R.string.policy_content_part1), "《隐私政策》", "《服务协议》"));
        int privacyStart = spannableStringBuilder.toString().indexOf("《隐私政策》");
        int userStart = spannableStringBuilder.toString().indexOf("《服务协议》");
        int userEnd = spannableStringBuilder.toString().indexOf("《服务协议》") + "《服务协议》".length();
        // Each span covers exactly its title's characters, so only the titles react to taps and
        // take the theme color.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                H5WebViewActivity.toActivity(getActivity(), WeldemexApp.app.host + "/mobile/h5?page=privacyagreement", true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(bgColor);
            }
        }, privacyStart, privacyStart + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                H5WebViewActivity.toActivity(getActivity(), WeldemexApp.app.host + "/mobile/h5?page=useragreement", true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(bgColor);
            }
        }, userStart, userStart + "《服务协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        mMessage.setMovementMethod(LinkMovementMethod.getInstance());
        mMessage.setText(spannableStringBuilder);

    }

    /**
     * Returns PolicyDialog rather than the base type so calls can be chained onto newInstance().
     */
    @Override
    public PolicyDialog setConfirmListener(DialogButtonClickListener mConfirmListener) {
        super.setConfirmListener(mConfirmListener);
        return this;
    }

    @Override
    public PolicyDialog setCancelListener(DialogButtonClickListener mCancelListener) {
        super.setCancelListener(mCancelListener);
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.policy_upgrade_fragment;
    }

}

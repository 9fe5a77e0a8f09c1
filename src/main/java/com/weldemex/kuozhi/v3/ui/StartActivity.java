/*
 * The launcher reads the "start" preferences. If the policy was accepted before, it opens the tab
 * host at once through WeldemexApp.app.mEngine and closes itself. Otherwise it shows a
 * non-cancelable PolicyDialog whose two buttons either save acceptance and go on, or just finish.
 */
package com.weldemex.kuozhi.v3.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.widget.PolicyDialog;
import com.weldemex.kuozhi.databinding.ActivityStartBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.ui.base.BaseNoTitleActivity;

/**
 * The launcher: on the first start the privacy policy must be accepted (同意 is remembered,
 * 退出 closes the app); then the tab host opens.
 */
public class StartActivity extends BaseNoTitleActivity<ActivityStartBinding, BasePresenter> {

    private static final String PREFS = "start";
    private static final String KEY_POLICY_AGREED = "policy_agreed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Once accepted, the dialog is never shown again.
        if (prefs.getBoolean(KEY_POLICY_AGREED, false)) {
            openHome();
            return;
        }
        PolicyDialog dialog = PolicyDialog.newInstance()
                .setConfirmListener(d -> {
                    // The flag is saved before leaving, so the next start skips the dialog.
                    prefs.edit().putBoolean(KEY_POLICY_AGREED, true).apply();
                    openHome();
                })
                .setCancelListener(d -> finish());
        // The back key or an outside tap cannot dismiss it without a choice.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "policy");
    }

    private void openHome() {
        WeldemexApp.app.mEngine.runNormalPlugin("DefaultPageActivity", this, null);
        // Finishing removes the launcher, so back from the tab host does not return here.
        finish();
    }
}

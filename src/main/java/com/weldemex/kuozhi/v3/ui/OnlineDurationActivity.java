/*
 * Activity that only calls the base onCreate and then sets its action bar into back mode with a
 * fixed title; it has no view logic of its own.
 */
package com.weldemex.kuozhi.v3.ui;

import android.os.Bundle;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.databinding.ActivityOnlineDurationBinding;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

public class OnlineDurationActivity extends ActionBarBaseActivity<ActivityOnlineDurationBinding, BasePresenter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackMode("返回", "设置在线时段");

    }
}

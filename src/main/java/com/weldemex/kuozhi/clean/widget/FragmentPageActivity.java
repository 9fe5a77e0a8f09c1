/*
 * Hosts any fragment named by class in the launching intent, so a screen can be shown without an
 * activity of its own. launch puts the name and optional extras into the intent; on first creation
 * initView instantiates that class and places it in the fragment container.
 */
package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.databinding.FragmentPageLayoutBinding;
import com.weldemex.kuozhi.v3.ui.base.BaseNoTitleActivity;

public class FragmentPageActivity extends BaseNoTitleActivity<FragmentPageLayoutBinding, BasePresenter> {
    private static final String FRAGMENT_NAME = "FragmentName";

    public static void launch(Context context, String fragmentName, Bundle bundle) {
        Intent intent = new Intent(context, FragmentPageActivity.class);
        // fragmentName must be a fully qualified Fragment class name with a public no-argument
        // constructor, because Fragment.instantiate builds it by reflection.
        intent.putExtra(FRAGMENT_NAME, fragmentName);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            initView();
        }
    }

    @Override
    public void initView() {
        if (getIntent() == null) {
            finish();
        }
        String fragmentName = getIntent().getStringExtra(FRAGMENT_NAME);
        // All extras, including the FragmentName entry, become the fragment's arguments.
        Bundle bundle = getIntent().getExtras();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Fragment targetFragment = Fragment.instantiate(this, fragmentName, bundle);
        beginTransaction.replace(R.id.fragment_container, targetFragment);
        beginTransaction.commit();
    }
}

/*
 * The activity builds four tab buttons from the nav binding. Each tab's click calls selectTab with
 * its index. selectTab keeps at most one fragment per tab in mFragments and swaps the visible one
 * in a single synchronous transaction. The index order is shared by mTabs, createFragment and
 * mFragments. onReceiveMessage toggles the whole nav include and ignores every other event type.
 */
package com.weldemex.kuozhi.v3.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.main.ExamCenterFragment;
import com.weldemex.kuozhi.clean.module.main.LearningCenterFragment;
import com.weldemex.kuozhi.clean.module.main.MainPageFragment;
import com.weldemex.kuozhi.clean.module.main.mine.MineFragment;
import com.weldemex.kuozhi.databinding.ActivityDefaultBinding;
import com.weldemex.kuozhi.databinding.DefaultNavSettingBinding;
import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The tab host: home page, learning center, exam center and mine. A tab's fragment is added the
 * first time it is chosen and then shown and hidden. Pages hide the tab bar with MessageEvent 576
 * and show it again with 575.
 */
public class DefaultPageActivity extends BaseActivity<ActivityDefaultBinding, BasePresenter> {

    public static final int HIDE_TAB_BAR = 576;
    public static final int SHOW_TAB_BAR = 575;

    /**
     * Slot i holds the fragment of tab i and stays null until that tab is first chosen.
     */
    private final Fragment[] mFragments = new Fragment[4];
    private LinearLayout[] mTabs;
    /**
     * A value of -1 means nothing is shown yet, so the first selectTab hides nothing.
     */
    private int mCurrentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().rlTopNav.setVisibility(View.GONE);
        DefaultNavSettingBinding nav = getBinding().includeNavSetting;
        mTabs = new LinearLayout[]{nav.llMainPage, nav.llLearningCenter, nav.llExam, nav.llMinePage};
        initTab(nav.ivMainPage, nav.tvMainPage, R.string.tab_main_page);
        initTab(nav.ivLearningCenter, nav.tvLearningCenter, R.string.tab_learning_center);
        initTab(nav.ivExam, nav.tvExam, R.string.tab_exam);
        initTab(nav.ivMinePage, nav.tvMinePage, R.string.tab_mine);
        for (int i = 0; i < mTabs.length; i++) {
            // Copies the loop index into a per-iteration final value so each lambda captures its
            // own tab.
            int index = i;
            mTabs[i].setOnClickListener(v -> selectTab(index));
        }
        // The home tab is shown first.
        selectTab(0);
    }

    private void initTab(ImageView icon, TextView title, int titleRes) {
        icon.setImageResource(R.drawable.tab_icon);
        title.setText(titleRes);
        // A colour state list lets the text colour follow the setSelected calls in selectTab.
        title.setTextColor(getResources().getColorStateList(R.color.tab_text));
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new MainPageFragment();
            case 1:
                return new LearningCenterFragment();
            case 2:
                return new ExamCenterFragment();
            // Any index other than 0 to 2 gives MineFragment, which in practice is index 3.
            default:
                return new MineFragment();
        }
    }

    void selectTab(int index) {
        // Tapping the tab that is already shown does nothing, so its fragment is not re-added.
        if (index == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab >= 0) {
            transaction.hide(mFragments[mCurrentTab]);
        }
        // For example, going from tab 0 to tab 2 for the first time hides fragment 0 and adds a
        // new ExamCenterFragment. Going back to 0 hides fragment 2 and shows the existing fragment
        // 0 with its state.
        if (mFragments[index] == null) {
            mFragments[index] = createFragment(index);
            transaction.add(R.id.fragment_container, mFragments[index]);
        } else {
            transaction.show(mFragments[index]);
        }
        // commitNow applies the hide, add or show before returning, so the fragments are settled
        // before the tab highlight and mCurrentTab change.
        transaction.commitNow();
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == index);
        }
        mCurrentTab = index;
    }

    /**
     * Runs on the main thread, so the nav view's visibility can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {
        if (messageEvent.getType() == HIDE_TAB_BAR) {
            getBinding().includeNavSetting.getRoot().setVisibility(View.GONE);
        } else if (messageEvent.getType() == SHOW_TAB_BAR) {
            getBinding().includeNavSetting.getRoot().setVisibility(View.VISIBLE);
        }
    }
}

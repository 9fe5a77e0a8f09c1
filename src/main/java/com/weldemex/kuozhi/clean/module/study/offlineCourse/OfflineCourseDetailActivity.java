/*
 * Shows the detail page of one offline course. initData reads the course id from the intent,
 * creates OfflineCourseDetailPresenter and calls subscribe. showDetails then fills the cover
 * background, the tabbed detail view and the summary header. The toolbar follows the collapsing
 * app bar: onOffsetChanged compares the visible cover height with twice the toolbar height, and
 * changeToolbarStyle stores the result in mIsTop, which the tab listener reads to decide whether
 * to collapse the bar. A join_success widget message reloads the course.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.offlineCourse.Extensions;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.module.base.BaseActivity;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.databinding.ActivityOfflineCourseDetailBinding;
import com.weldemex.kuozhi.v3.model.sys.MessageType;
import com.weldemex.kuozhi.v3.model.sys.WidgetMessage;
import com.weldemex.kuozhi.v3.util.AppUtil;
import com.weldemex.kuozhi.v3.util.StatusBarUtil;
import com.weldemex.kuozhi.v3.util.ThemeUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import utils.GlideApp;

/**
 * 描述：
 * 线下课程详情页面
 */
public class OfflineCourseDetailActivity extends BaseActivity<ActivityOfflineCourseDetailBinding, OfflineCourseDetailContract.Presenter> implements OfflineCourseDetailContract.View,
        AppBarLayout.OnOffsetChangedListener {

    private static String EXTRA_COURSE_ID = "course_id";

    private boolean       mIsTop;
    private boolean       mFirstLoaded;

    private int mCourseId;

    private OfflineCourse mOfflineCourse;

    public static void launch(Context context, int courseId) {
        Intent intent = new Intent(context, OfflineCourseDetailActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        // FLAG_ACTIVITY_NEW_TASK lets launch work when the given context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarFitsByColor(this, R.color.transparent);

        initView();
        initData();
    }

    private void initView() {
        initTabs();
        getBinding().ivBack.setOnClickListener(v -> finish());
    }

    private void initData() {
        if (getIntent() != null) {
            // A missing extra leaves the id at 0, and that 0 is still passed to the presenter.
            this.mCourseId = getIntent().getIntExtra(EXTRA_COURSE_ID, 0);
        }
        mPresenter = new OfflineCourseDetailPresenter(this, mCourseId);
        mPresenter.subscribe();
    }

    @Override
    public void showDetails(OfflineCourse offlineCourse, HashMap<Extensions, String> group) {
        this.mOfflineCourse = offlineCourse;
        showBackground();
        getBinding().detailView.setTabView(getBinding().tabs, group);
        getBinding().detailView.setData(offlineCourse);
        getBinding().includeOfflineSimpleInfoLayout.simpleInfoView.setData(offlineCourse);
    }

    public void showBackground() {
        String imgUrl = "";
        // The large cover URL is used only when both the cover and its large field are present;
        // otherwise an empty string goes to Glide.
        if (mOfflineCourse.getCover() != null && mOfflineCourse.getCover().large != null) {
            imgUrl = mOfflineCourse.getCover().large;
        }
        GlideApp.with(this).load(imgUrl).apply(Constants.IMAGE_COURSE_OPTION).into(getBinding().ivBackground);
    }

    private void initTabs() {

        getBinding().tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The first selection callback only sets mFirstLoaded, so tabs being filled in
                // does not move the app bar. Any later selection collapses the bar with animation,
                // unless the toolbar is already in its top style.
                if (!mIsTop && mFirstLoaded) {
                    getBinding().appBar.setExpanded(false, true);
                }
                mFirstLoaded = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The offset listener is attached only while the activity is resumed and is removed in
        // onPause, so toolbar styling stops while the page is in the background.
        getBinding().appBar.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getBinding().appBar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // The bar counts as at the top once the visible cover drops to 88dp or less. For example,
        // with a 210dp cover the toolbar switches to its top style when verticalOffset reaches
        // -122dp, because 210 - 122 = 88, which is 2 × 44.
        int toolBarHeight = AppUtil.dp2px(this, 44.0F);
        int coverHeight = AppUtil.dp2px(getBaseContext(), 210.0F);

        if (coverHeight + verticalOffset > toolBarHeight * 2) {
            changeToolbarStyle(false);
        } else {
            changeToolbarStyle(true);
        }
    }

    private void changeToolbarStyle(boolean isTop) {
        mIsTop = isTop;
        if (isTop) {
            setToolbarLayoutBackground(ContextCompat.getColor(this, ThemeUtil.getThemeColorId(this, R.attr.colorPrimary, R.color.primary_color)));
            // The title is set only after the course has loaded, so collapsing the bar before data
            // arrives changes the colour but leaves the title blank.
            if (mOfflineCourse != null) {
                getBinding().tvToolbarTitle.setText("线下课程详情");
            }
        } else {
            setToolbarLayoutBackground(ContextCompat.getColor(this, R.color.transparent));
            getBinding().tvToolbarTitle.setText("");
        }
    }

    protected void setToolbarLayoutBackground(int color) {
        getBinding().toolbarLayout.setContentScrimColor(color);
    }

    @Override
    public int getMode() {
        return super.getMode();
    }

    @Override
    public void invoke(WidgetMessage message) {
        // Only join_success is acted on; it reloads the course through the presenter. It is the
        // one type listed in getMsgTypes.
        switch (message.type.type) {
            case "join_success":
                mPresenter.subscribe();
                break;
            default:
                break;
        }
    }

    @Override
    public MessageType[] getMsgTypes() {
        return new MessageType[]{
                new MessageType("join_success")
        };
    }
}

/*
 * Displays one offline class, loaded by OfflineClassDetailPresenter from the class id in the
 * launching intent. onCreate reads the id and the entry type, sets up the pull-to-refresh list and
 * back button, then creates the presenter and calls subscribe. refreshView, showProcessDialog and
 * clearData are the contract's View callbacks. refreshView builds a fresh
 * ProjectPlanDetailListAdapter for each result and passes the entry type through to it. A
 * pull-down refresh, or a sticky EventBus message of type 557, calls subscribe again to reload the
 * class.
 */
package com.weldemex.kuozhi.clean.module.study.offlineClass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;
import com.weldemex.kuozhi.clean.module.base.BaseActivity;
import com.weldemex.kuozhi.clean.module.study.project.detail.adapter.IBaseProjectPlanDetailAdapter;
import com.weldemex.kuozhi.clean.module.study.project.detail.adapter.ProjectPlanDetailListAdapter;
import com.weldemex.kuozhi.clean.widget.ESNewIconView;
import com.weldemex.kuozhi.clean.widget.ESRecyclerView.ESPullAndLoadRecyclerView;
import com.weldemex.kuozhi.databinding.ActivityProjectPlanDetailBinding;
import com.weldemex.kuozhi.v3.view.dialog.LoadDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 线下课班级详情 Activity
 */


public class OfflineClassDetailActivity extends BaseActivity<ActivityProjectPlanDetailBinding, OfflineClassDetailContract.Presenter> implements OfflineClassDetailContract.View {

    public static final String                           OFFLINE_CLASS_ID = "offline_class_id";
    public static final String                           ENTER_TYPE       = "enter_type";
    public static final String                           OPERATE          = "operate";
    public static final String                           WATCH            = "watch";
    private             IBaseProjectPlanDetailAdapter    mAdapter;
    private             ESPullAndLoadRecyclerView        rvProjectDetailList;
    private             View                             layoutEmptyView;
    private             String                           mOfflineClassId;
    private             LoadDialog                       mProcessDialog;
    private             ESNewIconView                      ivBack;
    private             String                           mEnterType;
    private             OfflineCourseClass mOfflineCourseClass;
    private             Toolbar                          tbToolbar;
    private             TextView                         tvToolbarTitle;


    public static void launch(Context context, String offlineClassId, String enterType) {
        Intent intent = new Intent();
        intent.putExtra(OFFLINE_CLASS_ID, offlineClassId);
        intent.putExtra(ENTER_TYPE, enterType);
        intent.setClass(context, OfflineClassDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras may be null if the activity is started without launch; the id is handed to
        // the presenter unchanged and the entry type to the adapter.
        mOfflineClassId = getIntent().getStringExtra(OFFLINE_CLASS_ID);
        mEnterType = getIntent().getStringExtra(ENTER_TYPE);
        // initView must run before initData, because subscribe can lead to refreshView, which
        // writes to the list and toolbar title views looked up here.
        initView();
        initData();
    }

    private void initView() {
        rvProjectDetailList = findViewById(R.id.rv_project_detail_list);
        // The cast requires the list's parent to be a LinearLayout, since only
        // LinearLayout.LayoutParams carries the gravity that centers the list.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvProjectDetailList.getLayoutParams();
        params.gravity = Gravity.CENTER;
        rvProjectDetailList.setLayoutParams(params);
        tbToolbar = findViewById(R.id.tb_toolbar);
        layoutEmptyView = findViewById(R.id.rl_empty_view);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvProjectDetailList.setLinearLayout();
        rvProjectDetailList.setPullRefreshEnable(true);
        rvProjectDetailList.setPushRefreshEnable(false);
        rvProjectDetailList.setOnPullLoadMoreListener(new ESPullAndLoadRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull-down re-runs the same load as the first open. The refresh indicator is
                // marked complete right away rather than when the new data arrives.
                mPresenter.subscribe();
                rvProjectDetailList.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    private void initData() {
        // The presenter is created here and not in onCreate's super call, so mPresenter stays null
        // until this point; the sticky-event handler checks for that.
        mPresenter = new OfflineClassDetailPresenter(this, mOfflineClassId);
        mPresenter.subscribe();
    }

    @Override
    public void refreshView(OfflineCourseClass offlineClass) {
        // The class is kept in a field and a new adapter is built each time, so every reload
        // replaces the list contents instead of appending to them.
        this.mOfflineCourseClass = offlineClass;
        tvToolbarTitle.setText(mOfflineCourseClass.getTitle());
        rvProjectDetailList.setVisibility(View.VISIBLE);
        mAdapter = new ProjectPlanDetailListAdapter(this, mOfflineCourseClass.getData(), mEnterType);
        rvProjectDetailList.setAdapter((ProjectPlanDetailListAdapter) mAdapter);
        // The empty view is shown only when the data list exists and has zero items; a null list
        // leaves it hidden.
        rvProjectDetailList.showEmpty(offlineClass.getData() != null && offlineClass.getData().size() == 0);
    }

    @Override
    public void showProcessDialog(boolean show) {
        if (show) {
            showProcessDialog();
        } else {
            hideProcessDialog();
        }
    }

    @Override
    public void clearData() {
        // mAdapter only exists after the first refreshView, so clearing before any data has
        // arrived does nothing.
        if (mAdapter != null) {
            mAdapter.clearData();
        }
    }

    private void showProcessDialog() {
        // The dialog is created lazily on first use and then reused. That is why hideProcessDialog
        // has to allow for it never having been created.
        if (mProcessDialog == null) {
            mProcessDialog = LoadDialog.create(this);
        }
        mProcessDialog.show();
    }

    private void hideProcessDialog() {
        if (mProcessDialog == null) {
            return;
        }
        if (mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyNessage(MessageEvent event) {
        // Only events of type 557 trigger a reload. All sticky events are removed first, so the
        // same event is not delivered again when the activity re-registers.
        if (event.getType() == 557) {
            EventBus.getDefault().removeAllStickyEvents();
            if (mPresenter != null) {
                mPresenter.subscribe();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}

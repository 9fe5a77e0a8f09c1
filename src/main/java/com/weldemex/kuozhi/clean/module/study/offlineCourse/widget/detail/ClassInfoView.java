/*
 * Shows an offline course's class list and a subscribe toggle. After inflation it binds the
 * layout, then sets up a vertical list with dividers and a click handler; setData fills the list
 * and the toggle from the course. A click sends the toggle's new state to the offline course
 * service, and the reply either records that state on the course or puts the toggle back.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.widget.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.Success;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.OfflineCourseServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.adapter.ClassInfoAdapter;
import com.weldemex.kuozhi.clean.widget.ESDividerItemDecoration;
import com.weldemex.kuozhi.databinding.ViewOfflineCourseInfoContentBinding;

public class ClassInfoView extends LinearLayout {
    private Context mContext;
    private OfflineCourse mOfflineCourse;
    private ViewOfflineCourseInfoContentBinding mBinding;
    private ClassInfoAdapter mAdapter;

    public ClassInfoView(Context context) {
        this(context, null);
        mContext = context;
    }

    public ClassInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public ClassInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here rather than in a constructor works because the child views exist only once
        // inflation has finished, and init depends on mBinding.
        mBinding = ViewOfflineCourseInfoContentBinding.bind(this);
        init();
    }

    private void init() {
        initRecyclerView();
        initSubscribeEvent();
    }

    private void initSubscribeEvent() {
        // The listener reads isChecked after the click has toggled it, so the value passed on is
        // the state the user asked for. setData must have run first, because the request uses the
        // stored course's id.
        mBinding.cbSubscribe.setOnClickListener(v -> {
            subscribeOfflineCourse(mBinding.cbSubscribe.isChecked());
        });
    }

    private void initRecyclerView() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ClassInfoAdapter(mContext);
        mBinding.recyclerView.setAdapter(mAdapter);

        // Dividers between class rows use the offline_class_item_divider drawable instead of the
        // decoration's default.
        ESDividerItemDecoration itemDecoration = new ESDividerItemDecoration(mContext, RecyclerView.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.offline_class_item_divider);
        itemDecoration.setDrawable(drawable);
        mBinding.recyclerView.addItemDecoration(itemDecoration);
    }


    public void setData(OfflineCourse offlineCourse) {
        mOfflineCourse = offlineCourse;
        // setChecked here does not fire the click listener, so loading data sends no subscribe
        // request.
        mBinding.cbSubscribe.setChecked(offlineCourse.getSubscribe());
        if (mAdapter != null) {
            mAdapter.setData(offlineCourse.getOfflineCourseClasses());
        }
    }

    private void subscribeOfflineCourse(boolean subscribe) {
        OfflineCourseServiceImpl service = new OfflineCourseServiceImpl();
        service.subscribeOfflineCourse(mOfflineCourse.getId(), subscribe)
                .subscribe(new BaseSubscriber<Success>(true) {
                    @Override
                    public void onNext(Success success) {
                        if (success.success) {
                            // The toast text is chosen from the course's flag before it is
                            // overwritten, so it reflects the state before this click.
                            ToastUtils.showLong(mOfflineCourse.getSubscribe() ? "取消订阅" : "订阅成功");
                            mOfflineCourse.setSubscribe(subscribe);
                        } else {
                            ToastUtils.showLong("订阅失败");
                            // Reverting with !subscribe restores the pre-click state; as with
                            // setChecked in setData, this triggers no new request.
                            mBinding.cbSubscribe.setChecked(!subscribe);
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        ToastUtils.showLong("订阅失败");
                        mBinding.cbSubscribe.setChecked(!subscribe);
                    }
                });
    }
}

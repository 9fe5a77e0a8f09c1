/*
 * Shows a paged list of live sessions under three filter tabs and sends a tapped row to live play
 * or replay. A tab click or a load-more sets mCurrentStatus and mCurrentPage, then asks the
 * presenter for that page. The presenter answers through showLives, which reads mCurrentPage to
 * choose between replacing and appending rows. It also answers through the two launch methods,
 * which open a player.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calnerio.eslivesdk.LiveCloudActivity;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.module.base.BaseFragment;
import com.weldemex.kuozhi.clean.utils.TimeUtils;
import com.weldemex.kuozhi.clean.utils.biz.LiveTaskLauncher;
import com.weldemex.kuozhi.databinding.FragmentLiveBinding;
import com.google.gson.JsonObject;

import java.util.List;

public class LiveFragment extends BaseFragment<FragmentLiveBinding, LiveContract.Presenter> implements LiveContract.View {

    /**
     * Status filter sent with every request. It is empty for all sessions, and the tabs set
     * "inProgress" or "playback".
     */
    private String mCurrentStatus = "";
    /**
     * Page number, starting at 1, of the latest request. It must be set before the request goes
     * out, because showLives reads it when the answer arrives.
     */
    private int mCurrentPage = 1;
    private LiveAdapter mLiveAdapter;

    @Override
    protected LiveContract.Presenter createPresenter() {
        return new LivePresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvents();
        // Starts the first load. The presenter asks for page 1 with an empty status, which matches
        // the initial field values, so showLives replaces the list.
        mPresenter.subscribe();
    }

    private void initView() {
        mLiveAdapter = new LiveAdapter();
        getBinding().rvLive.setLayoutManager(new LinearLayoutManager(getActivity()));
        int space = ConvertUtils.dp2px(8);
        // Adds an 8dp gap above every row except the one at adapter position 0.
        getBinding().rvLive.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull android.view.View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = space;
                }
            }
        });
        getBinding().rvLive.setAdapter(mLiveAdapter);
    }

    private void initEvents() {

        // Each tab highlights itself, greys the other two and restarts from page 1, so the answer
        // replaces the rows instead of appending to them.
        getBinding().tvAll.setOnClickListener(v -> {
            getBinding().tvAll.setTextColor(ColorUtils.getColor(R.color.color_55B179));
            getBinding().tvLiving.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvReplay.setTextColor(ColorUtils.getColor(R.color.color_333333));
            mCurrentPage = 1;
            mCurrentStatus = "";
            mPresenter.getLive(mCurrentStatus, mCurrentPage);
        });

        getBinding().tvLiving.setOnClickListener(v -> {
            getBinding().tvAll.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvLiving.setTextColor(ColorUtils.getColor(R.color.color_55B179));
            getBinding().tvReplay.setTextColor(ColorUtils.getColor(R.color.color_333333));
            mCurrentPage = 1;
            mCurrentStatus = "inProgress";
            mPresenter.getLive(mCurrentStatus, mCurrentPage);
        });

        getBinding().tvReplay.setOnClickListener(v -> {
            getBinding().tvAll.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvLiving.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvReplay.setTextColor(ColorUtils.getColor(R.color.color_55B179));
            mCurrentPage = 1;
            mCurrentStatus = "playback";
            mPresenter.getLive(mCurrentStatus, mCurrentPage);
        });

        // The page is increased before the call, so after page 1 the next request asks for page 2
        // and showLives appends it.
        mLiveAdapter.getLoadMoreModule().setOnLoadMoreListener(() ->
                mPresenter.getLive(mCurrentStatus, ++mCurrentPage)
        );

        mLiveAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull android.view.View view, int position) {
                TrainingLive trainingLive = mLiveAdapter.getItem(position);
                // A row counts as live only while the current time lies strictly between its start
                // and end. Any other row is handled as a possible replay.
                long startTime = TimeUtils.getUTCtoDate(trainingLive.getStartDate()).getTime();
                long endTime = TimeUtils.getUTCtoDate(trainingLive.getEndDate()).getTime();
                long time = System.currentTimeMillis();
                if (startTime < time && endTime > System.currentTimeMillis()) {
                    // Sessions whose target type is "course" go through the membership check in
                    // playLive. All other sessions open by target id through the open-course path.
                    if (StringUtils.equals(trainingLive.getTargetType(), "course")) {
                        mPresenter.playLive(trainingLive.getCourseId(), trainingLive.getId(), trainingLive.getTitle());
                    } else {
                        mPresenter.playOpenCourseLive(trainingLive.getTargetId(), true);
                    }
                } else {
                    // A replayId of 0 means no replay exists, so the tap does nothing.
                    if (trainingLive.getReplayId() != 0) {
                        if (StringUtils.equals(trainingLive.getTargetType(), "course")) {
                            mPresenter.playReplay(trainingLive.getCourseId(), trainingLive.getId(), trainingLive.getTitle());
                        } else {
                            mPresenter.playOpenCourseLive(trainingLive.getTargetId(), false);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void launchLiveTask(JsonObject jsonObject, String title, int taskId) {
        // The CourseTask carries only the id and title. Besides the ticket JSON, that is all the
        // launcher receives.
        CourseTask courseTask = new CourseTask();
        courseTask.id = taskId;
        courseTask.title = title;
        LiveTaskLauncher.build()
                .init(getActivity())
                .setCourseTask(courseTask)
                .setLiveTick(jsonObject)
                .build().launch();
    }

    @Override
    public void launchOpenCourseLive(String url, boolean isLive) {
        // Asks for storage write permission first. The player opens either way, and the fourth
        // argument is true only when permission was granted.
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                LiveCloudActivity.launch(getActivity(), url, isLive, true, null);
            }

            @Override
            public void onDenied() {
                ToastUtils.showShort("权限被拒绝");
                LiveCloudActivity.launch(getActivity(), url, isLive, false, null);
            }
        }).request();
    }

    @Override
    public void showLives(List<TrainingLive> data, int page, int total) {
        // A total of zero clears the rows and shows the empty layout. It returns before the
        // load-more state is touched.
        if (total == 0) {
            mLiveAdapter.getData().clear();
            mLiveAdapter.setList(null);
            mLiveAdapter.setEmptyView(R.layout.view_course_list_emtpy);
            return;
        }
        // Page 1 replaces the rows and any later page appends to them.
        if (mCurrentPage == 1) {
            mLiveAdapter.setList(data);
        } else {
            mLiveAdapter.addData(data);
        }
        // Ends load-more once mCurrentPage reaches the page value from the result. For example,
        // mCurrentPage 2 against page 2 ends paging, while page 3 only completes this load, so
        // another load can fire.
        if (mCurrentPage >= page) {
            mLiveAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mLiveAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}

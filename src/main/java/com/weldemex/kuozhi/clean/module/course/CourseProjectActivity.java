/*
 * Shows one course fetched by the id in its launch intent. On first creation, onCreate requests
 * the course with the app token, titles the screen and adds a CourseTasksFragment built from the
 * course into the fragment container. Re-creation skips the request, and onDestroy clears the
 * subscriptions that the request's subscriber was built with.
 */
package com.weldemex.kuozhi.clean.module.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.api.CourseApi;
import com.weldemex.kuozhi.clean.bean.CourseProject;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.base.BaseActivity;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.course.task.catalog.CourseTasksFragment;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.databinding.FragmentPageLayoutBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

/**
 * A course's page: its title and its tasks.
 */
public class CourseProjectActivity extends BaseActivity<FragmentPageLayoutBinding, BasePresenter> {

    /**
     * Extra key shared by launch and onCreate; a missing extra reads as course id 0.
     */
    private static final String COURSE_ID = "course_id";

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * As with other launchers, a non-Activity context needs FLAG_ACTIVITY_NEW_TASK before Android
     * will start the activity.
     */
    public static void launch(Context context, int courseId) {
        Intent intent = new Intent(context, CourseProjectActivity.class).putExtra(COURSE_ID, courseId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After re-creation the FragmentManager restores the fragment added earlier, so loading
        // again would add a second task list on top of it.
        if (savedInstanceState != null) {
            return;
        }
        HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(CourseApi.class)
                .getCourseProject(getIntent().getIntExtra(COURSE_ID, 0))
                .compose(RxUtils.switch2Main())
                .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions) {
                    @Override
                    public void onNext(CourseProject course) {
                        setTitle(course.title);
                        // The fragment receives the whole course as an argument, so it needs no
                        // second request to get it.
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.fragment_container, CourseTasksFragment.newInstance(course))
                                .commit();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        showToast(error.message);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes whatever the composite holds before the activity goes, so a pending request
        // is not delivered to a destroyed screen.
        mSubscriptions.clear();
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
    }
}

/*
 * Shows one classroom fetched by the id carried in its launch intent. onCreate adds a plain
 * ListView to the binding's fragment container and requests the classroom with the app token. When
 * the classroom arrives, onNext titles the screen and lists its course titles, and tapping a row
 * opens CourseProjectActivity for the course at that index. mSubscriptions is handed to the
 * request's subscriber and cleared in onDestroy.
 */
package com.weldemex.kuozhi.clean.module.classroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.weldemex.kuozhi.clean.api.ClassroomApi;
import com.weldemex.kuozhi.clean.bean.Classroom;
import com.weldemex.kuozhi.clean.bean.CourseProject;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.course.CourseProjectActivity;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.databinding.FragmentPageLayoutBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * A classroom's page: its title and its courses, each opening the course page.
 */
public class ClassroomActivity extends BaseActivity<FragmentPageLayoutBinding, BasePresenter> {

    /**
     * Intent extra key shared by launch and onCreate; a missing extra reads as classroom id 0.
     */
    private static final String CLASSROOM_ID = "classroom_id";

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Starting an activity from a non-Activity context, such as the application, needs
     * FLAG_ACTIVITY_NEW_TASK or Android refuses the start; an Activity context keeps the new
     * screen in the caller's task.
     */
    public static void launch(Context context, int classroomId) {
        Intent intent = new Intent(context, ClassroomActivity.class).putExtra(CLASSROOM_ID, classroomId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is created in code and placed into the shared page layout's container rather
        // than inflated from a layout of its own.
        ListView list = new ListView(this);
        getBinding().fragmentContainer.addView(list);
        HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(ClassroomApi.class)
                .getClassroomDetail(getIntent().getIntExtra(CLASSROOM_ID, 0))
                .compose(RxUtils.switch2Main())
                .subscribe(new BaseSubscriber<Classroom>(mSubscriptions) {
                    @Override
                    public void onNext(Classroom classroom) {
                        setTitle(classroom.title);
                        // titles is built in the same order as classroom.courses, so a row's
                        // position is also the index of its course; with courses A and B, tapping
                        // row 1 opens B.
                        List<String> titles = new ArrayList<>();
                        for (CourseProject course : classroom.courses) {
                            titles.add(course.title);
                        }
                        list.setAdapter(new ArrayAdapter<>(ClassroomActivity.this, android.R.layout.simple_list_item_1, titles));
                        // The listener captures this classroom, so positions always index the same
                        // list the adapter was built from.
                        list.setOnItemClickListener((parent, view, position, id) ->
                                CourseProjectActivity.launch(ClassroomActivity.this, classroom.courses.get(position).id));
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        showToast(error.message);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // clear() unsubscribes whatever the composite holds, so a subscriber kept there stops
        // receiving results once the screen is destroyed.
        mSubscriptions.clear();
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyNessage(MessageEvent messageEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {
    }
}

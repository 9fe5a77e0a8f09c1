/*
 * Drives a course's task list. onViewCreated reads the course from the arguments, builds
 * TaskAdapter and its click routes, registers with EventBus and loads the course items into the
 * adapter. A row tap goes through openTask, which picks a screen by task type. onFinishTask
 * patches the rows of a changed task in place. mCourse and mAdapter are set in onViewCreated and
 * used by the handlers, and onDestroyView undoes the registration and the subscriptions.
 */
package com.weldemex.kuozhi.clean.module.course.task.catalog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.CourseItem;
import com.weldemex.kuozhi.clean.bean.CourseProject;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.biz.service.course.CourseServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.course.LiveTransitActivity;
import com.weldemex.kuozhi.clean.module.course.question.marker.record.QuestionMarkerRecordActivity;
import com.weldemex.kuozhi.clean.module.course.task.audio.document.AudioDocumentActivity;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import rx.subscriptions.CompositeSubscription;
import utils.ToastUtils;

/**
 * A course's catalogue: chapters and tasks with the user's status. A task opens its screen by
 * type (live and video tasks the live transit screen, audio tasks the audio document screen); a
 * video task's pop-up question record opens from its row. Status changes a task screen posts
 * (sticky types 4 and 6) update the row.
 */
public class CourseTasksFragment extends Fragment {

    /**
     * Argument key shared by newInstance and onViewCreated.
     */
    private static final String COURSE = "course";

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private CourseProject mCourse;
    /**
     * Null until onViewCreated runs, which onFinishTask checks before touching it.
     */
    private TaskAdapter mAdapter;

    public static CourseTasksFragment newInstance(CourseProject course) {
        Bundle args = new Bundle();
        args.putSerializable(COURSE, course);
        CourseTasksFragment fragment = new CourseTasksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment's whole view is this list; onViewCreated casts the view back to
        // RecyclerView to attach the adapter.
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCourse = (CourseProject) requireArguments().getSerializable(COURSE);
        mAdapter = new TaskAdapter();
        // Registering this id makes taps on the question marker view go to the child click
        // listener instead of the row's item listener.
        mAdapter.addChildClickViewIds(R.id.tv_question_marker);
        // Chapter rows carry a null task, and openTask returns at once for them.
        mAdapter.setOnItemClickListener((adapter, v, position) -> openTask(mAdapter.getItem(position).task));
        mAdapter.setOnItemChildClickListener((adapter, v, position) ->
                QuestionMarkerRecordActivity.launch(requireContext(), mAdapter.getItem(position).task));
        ((RecyclerView) view).setAdapter(mAdapter);
        // Registration comes after mAdapter exists because an already posted sticky MessageEvent
        // is delivered during register, and onFinishTask needs the adapter.
        EventBus.getDefault().register(this);
        new CourseServiceImpl().getCourseItemWithLessons(mCourse.id, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<List<CourseItem>>(mSubscriptions) {
                    @Override
                    public void onNext(List<CourseItem> items) {
                        // setList replaces the adapter's data with the loaded chapters and tasks,
                        // in the order given.
                        mAdapter.setList(items);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // This pairs with the register in onViewCreated; EventBus throws if an object registers
        // twice, so a re-created view would fail without it.
        EventBus.getDefault().unregister(this);
        mSubscriptions.clear();
        super.onDestroyView();
    }

    private void openTask(CourseTask task) {
        if (task == null) {
            return;
        }
        // Types are matched as strings through TaskTypeEnum.toString; a null or unknown type falls
        // through to the unsupported-type toast.
        if (TaskTypeEnum.AUDIO.toString().equals(task.type)) {
            AudioDocumentActivity.launch(requireContext(), task, mCourse);
        } else if (TaskTypeEnum.LIVE.toString().equals(task.type) || TaskTypeEnum.VIDEO.toString().equals(task.type)) {
            LiveTransitActivity.launch(mCourse.id, task.id);
        } else {
            ToastUtils.showShort("暂不支持该类型的任务");
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFinishTask(MessageEvent messageEvent) {
        // Only event types 4 and 6 are treated as carrying a changed CourseTask in their body; all
        // other types are ignored.
        if ((messageEvent.getType() != 4 && messageEvent.getType() != 6) || mAdapter == null) {
            return;
        }
        CourseTask changed = (CourseTask) messageEvent.getMessageBody();
        List<CourseItem> items = mAdapter.getData();
        // Every row with that task id is updated, not just the first match; chapter rows, with no
        // task, are skipped.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).task != null && items.get(i).task.id == changed.id) {
                // Only result is copied, so the row's other fields keep their loaded values;
                // notifyItemChanged redraws just that row.
                items.get(i).task.result = changed.result;
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    private static class TaskAdapter extends BaseQuickAdapter<CourseItem, BaseViewHolder> {

        TaskAdapter() {
            super(R.layout.item_course_task);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, CourseItem item) {
            CourseTask task = item.task;
            // A null task marks a chapter heading, drawn bold with the item's own title; task rows
            // use the task title in normal weight.
            holder.setText(R.id.tv_task_title, task == null ? item.title : task.title);
            holder.<TextView>getView(R.id.tv_task_title).setTypeface(null, task == null ? Typeface.BOLD : Typeface.NORMAL);
            // The question marker entry shows only on video task rows.
            holder.setGone(R.id.tv_question_marker, task == null || !TaskTypeEnum.VIDEO.toString().equals(task.type));
            // Headings and tasks without a result show no status; otherwise isFinished chooses
            // between the finished and learning labels.
            holder.setText(R.id.tv_task_status, task == null || task.result == null ? "" : task.isFinished() ? "已完成" : "学习中");
        }
    }
}

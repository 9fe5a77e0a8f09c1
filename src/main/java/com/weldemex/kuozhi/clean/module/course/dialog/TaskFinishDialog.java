/*
 * Builds a one-button alert that names the finished task and its course. newInstance stores both
 * as serializable arguments and onCreateDialog reads them back, so the fragment manager can
 * re-create the dialog without its caller.
 */
package com.weldemex.kuozhi.clean.module.course.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.clean.bean.CourseProject;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.TaskEvent;

/**
 * Tells the user that a task has just been finished.
 */
public class TaskFinishDialog extends DialogFragment {

    private static final String COURSE_TASK = "course_task";
    private static final String COURSE = "course";

    public static TaskFinishDialog newInstance(TaskEvent taskEvent, CourseTask courseTask, CourseProject course) {
        Bundle args = new Bundle();
        args.putSerializable(COURSE_TASK, courseTask);
        args.putSerializable(COURSE, course);
        TaskFinishDialog dialog = new TaskFinishDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws for a dialog made without newInstance; both casts expect the
        // types newInstance stored under these keys.
        CourseTask task = (CourseTask) requireArguments().getSerializable(COURSE_TASK);
        CourseProject course = (CourseProject) requireArguments().getSerializable(COURSE);
        return new AlertDialog.Builder(requireContext())
                .setTitle("任务完成")
                .setMessage(String.format("你已完成《%s》的任务“%s”", course.title, task.title))
                .setPositiveButton("知道了", null)
                .create();
    }
}

/*
 * One shared, stateless router that starts a screen for a given id or opens a list column. Detail
 * routes pass the application object as the context, except the project plan route, which needs an
 * Activity and takes the top one from ActivityUtils. List routes drop their type and category
 * arguments and open the discover fragment host on a fixed column, so the five list methods differ
 * only in the column number.
 */
package com.weldemex.kuozhi.clean.utils;

import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.weldemex.kuozhi.clean.module.classroom.ClassroomActivity;
import com.weldemex.kuozhi.clean.module.course.CourseProjectActivity;
import com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoverTotalPageFragment;
import com.weldemex.kuozhi.clean.module.study.offlineActivity.OfflineActivityDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity;
import com.weldemex.kuozhi.clean.module.study.project.detail.ProjectPlanDetailActivity;
import com.weldemex.kuozhi.clean.widget.FragmentPageActivity;
import com.weldemex.kuozhi.v3.WeldemexApp;

/**
 * Opens the native screens by id. Routes without a context start from the application; the list
 * pages open the discover host on their column, unfiltered (callers pass no filter).
 */
public class RouterHelper {
    /**
     * Eagerly created; the router holds no fields, so sharing one instance carries no state
     * between callers.
     */
    private static final RouterHelper INSTANCE = new RouterHelper();

    public static RouterHelper getInstance() {
        return INSTANCE;
    }

    public void toCoursePage(int courseId) {
        CourseProjectActivity.launch(WeldemexApp.app, courseId);
    }

    public void toClassroomActivity(int classroomId) {
        ClassroomActivity.launch(WeldemexApp.app, classroomId);
    }

    public void toOfflineCoursePage(int templateId) {
        OfflineCourseDetailActivity.launch(WeldemexApp.app, templateId);
    }

    public void toProjectPlanEnrollDetailActivity(int id) {
        // ProjectPlanDetailActivity.launch calls startActivity on the activity it gets, hence the
        // top activity. The id is turned into a string because the detail screen compares ids as
        // strings, and the "watch" enter type is ignored by launch.
        ProjectPlanDetailActivity.launch(ActivityUtils.getTopActivity(), String.valueOf(id), "watch");
    }

    public void toOfflineActivityDetailActivity(int id) {
        OfflineActivityDetailActivity.launch(WeldemexApp.app, id);
    }

    /**
     * Course lists open column 1; type and categoryId are ignored.
     */
    public void toCourseListPage(Context context, String type, int categoryId) {
        toDiscoverColumn(context, 1);
    }

    /**
     * Classroom lists open column 3.
     */
    public void toClassroomListPage(Context context, String type, int categoryId) {
        toDiscoverColumn(context, 3);
    }

    /**
     * Project plan lists open column 4.
     */
    public void toProjectPlanListPage(Context context, String type, int categoryId) {
        toDiscoverColumn(context, 4);
    }

    /**
     * Offline class lists open column 5.
     */
    public void toOfflineClassListPage(Context context, String type, int categoryId) {
        toDiscoverColumn(context, 5);
    }

    /**
     * Offline activity lists open column 6.
     */
    public void toOfflineActivityListPage(Context context, String type, int categoryId) {
        toDiscoverColumn(context, 6);
    }

    /**
     * The bundle carries only the column, and the fragment is named by class so the generic host
     * can create it.
     */
    private void toDiscoverColumn(Context context, int column) {
        Bundle bundle = new Bundle();
        bundle.putInt(DiscoverTotalPageFragment.COLUMN, column);
        FragmentPageActivity.launch(context, DiscoverTotalPageFragment.class.getName(), bundle);
    }
}

/*
 * Fetches one offline course by its id on each subscribe. On success it builds the ordered tab map
 * and passes it to the view with the course. DetailViewPagerAdapter turns that map's key order
 * into its section rows. A failed load only shows a toast, so the view keeps what it had.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse;

import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.offlineCourse.Extensions;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.OfflineCourseServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Loads one offline course with its classes; each subscribe loads it again.
 */
public class OfflineCourseDetailPresenter extends BaseRecycleNewPresenter<OfflineCourseDetailContract.View>
        implements OfflineCourseDetailContract.Presenter {

    /**
     * The id is fixed at construction, so every subscribe loads the same course.
     */
    private final int mCourseId;

    public OfflineCourseDetailPresenter(OfflineCourseDetailContract.View view, int courseId) {
        super(view);
        mCourseId = courseId;
    }

    @Override
    public void subscribe() {
        // Each call makes a new service object and adds its subscription to mSubscriptions.
        new OfflineCourseServiceImpl().getOfflineCourse(mCourseId).subscribe(new BaseSubscriber<OfflineCourse>(mSubscriptions) {
            @Override
            public void onNext(OfflineCourse offlineCourse) {
                // Insertion order keeps the tabs in the sections' order.
                HashMap<Extensions, String> tabTitles = new LinkedHashMap<>();
                tabTitles.put(Extensions.SUMMARY, "课程介绍");
                // CLASS_INFO goes in second, so the class list is the last section and is the row
                // that gets the minimum height.
                tabTitles.put(Extensions.CLASS_INFO, "开班信息");
                getView().showDetails(offlineCourse, tabTitles);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                // The view only shows a toast, so any page already drawn stays.
                getView().showToast(error.message);
            }
        });
    }
}

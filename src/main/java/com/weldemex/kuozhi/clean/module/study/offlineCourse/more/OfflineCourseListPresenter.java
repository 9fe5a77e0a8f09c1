/*
 * Loads the courses of a category for the list screen. getList sends a single request for the
 * category id with 0 and LIMIT. On success the page's data goes to refreshView, and on error a
 * toast shows. refreshCompleted runs in onFinish.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.more;

import com.weldemex.kuozhi.clean.bean.DataPageResult;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.OfflineCourseServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;

/**
 * Loads the offline courses of a category (and those below it) in one request.
 */
public class OfflineCourseListPresenter extends BaseRecycleNewPresenter<OfflineCourseListContract.View>
        implements OfflineCourseListContract.Presenter {

    /**
     * The size asked for in the single request. No further page is ever requested.
     */
    private static final int LIMIT = 100;

    public OfflineCourseListPresenter(OfflineCourseListContract.View view) {
        super(view);
    }

    @Override
    public void getList(int categoryId) {
        new OfflineCourseServiceImpl().findOfflineCourseListByCategoryId(categoryId, 0, LIMIT)
                .subscribe(new BaseSubscriber<DataPageResult<OfflineCourse>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<OfflineCourse> result) {
                        // Passes the page's data list as it stands; the adapter's setData treats
                        // null as empty.
                        getView().refreshView(result.data);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // Only a toast; the list already shown stays.
                        getView().showToast(error.message);
                    }

                    @Override
                    public void onFinish() {
                        // Lets the view end its refresh state in onFinish.
                        getView().refreshCompleted();
                    }
                });
    }
}

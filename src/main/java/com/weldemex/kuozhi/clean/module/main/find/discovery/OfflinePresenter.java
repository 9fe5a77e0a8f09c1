/*
 * Supplies data for the offline list according to the fragment's type string. subscribe fetches
 * the category tree, inserts a "全部" entry at each of up to three levels, and pushes and shows the
 * top row; it also requests page 1 of every category with empty statuses. The two requests are
 * independent, so their results may arrive in either order. getOffline chooses one of three
 * service calls by type, requests 20 items per page, and forwards the data, page and total to the
 * view.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.IOfflineCourseService;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.OfflineCourseServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.List;

public class OfflinePresenter extends BaseRecycleNewPresenter<OfflineContract.View> implements OfflineContract.Presenter {

    private final IOfflineCourseService mOfflineCourseService = new OfflineCourseServiceImpl();
    private final String mOfflineType;

    private List<TrainingCategory> mCategories;

    public OfflinePresenter(OfflineContract.View view, String fragmentType) {
        super(view);
        mOfflineType = fragmentType;
    }

    @Override
    public void subscribe() {
        super.subscribe();
        mOfflineCourseService.getCategory(mOfflineType, WeldemexApp.app.token).subscribe(new BaseSubscriber<DataResult<TrainingCategory>>() {
            @Override
            public void onNext(DataResult<TrainingCategory> result) {
                // The tree is kept and modified in place, so the fragment's selection flags live
                // on these same objects.
                mCategories = result.getData();
                addAllCategory(null, mCategories, 1);
                getView().pushOneRowState(null, mCategories);
                getView().showOneRowCategory(null, mCategories);
            }
        });

        // Category 0 is the id of the top-level "全部" entry, which matches the fragment's initial
        // mCurrentCategoryId.
        getOffline(0, "", "", 1);
    }

    @Override
    public void getOffline(int categoryId, String enrolledStatus, String passedStatus, int currentPage) {
        // Null statuses from the fragment's placeholders become empty strings before the service
        // call.
        String status = enrolledStatus == null ? "" : enrolledStatus;
        String passed = passedStatus == null ? "" : passedStatus;

        (StringUtils.equals(mOfflineType, "offlineActivity")
                ? mOfflineCourseService.getOfflineActivity(categoryId, status, passed,
                        currentPage, 20, WeldemexApp.app.token)
                : StringUtils.equals(mOfflineType, "course")
                ? mOfflineCourseService.getOfflineClass(categoryId, status, passed,
                        currentPage, 20, WeldemexApp.app.token)
                : mOfflineCourseService.getProjectPlan(categoryId, status, passed,
                        currentPage, 20, WeldemexApp.app.token))
                .subscribe(new BaseSubscriber<DataResult<OfflineClassInfo>>() {
            @Override
            public void onNext(DataResult<OfflineClassInfo> result) {
                getView().showOfflineData(result.getData(), result.getPage(), result.getTotal());
            }
        });
    }

    @Override
    public List<TrainingCategory> getAllCategories() {
        // Returns null until the category request has delivered.
        return mCategories;
    }

    private void addAllCategory(TrainingCategory parent, List<TrainingCategory> all, int depth) {
        // Stopping at depth 4 gives levels 1 to 3 a "全部" entry; null or empty lists get none.
        if (depth == 4 || all == null || all.size() == 0) {
            return;
        }
        if (depth == 1) {
            // The top entry has id 0 and starts selected, so it is highlighted before any tap.
            TrainingCategory category = createCategory(0, CourseFragment.CATEGORY_BOSS_PARENT_ID, depth, true);
            all.add(0,category);
        } else {
            // Below the top level, the entry reuses the parent's id, so choosing it filters by the
            // parent category.
            TrainingCategory category = createCategory(parent.getId(), parent.getId(), depth, false);
            all.add(0, category);
        }
        // The "全部" entry was inserted at index 0 before this loop, so the loop visits it too; only
        // entries that have children recurse. For example, [A[B,C]] becomes [全部0, A[全部A, B, C]].
        for (TrainingCategory category : all) {
            if (category.getChildren() != null && category.getChildren().size() > 0) {
                addAllCategory(category, category.getChildren(), depth + 1);
            }
        }
    }

    private TrainingCategory createCategory(int id, int parentId, int depth, boolean isSelect) {
        return new TrainingCategory(id, "全部", "", parentId, depth, null, isSelect);
    }
}

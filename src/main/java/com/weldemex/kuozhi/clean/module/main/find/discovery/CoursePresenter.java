/*
 * Loads the course page data. On subscribe it fetches the category tree and the training tags with
 * the app token, and it starts a default course search sorted by recommendedSeq. Each level of
 * categories gets an extra leading 全部 item before the view receives them for both the one-row
 * state and the display; tags are only stored. The requests are independent, so getAllCategories
 * and getAllTags return null until their responses arrive. showCourses hands each result to the
 * view together with its page and total.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.bean.seting.TrainingData;
import com.weldemex.kuozhi.clean.biz.service.course.CourseServiceImpl;
import com.weldemex.kuozhi.clean.biz.service.course.ICourseService;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.List;

import rx.Observable;

public class CoursePresenter extends BaseRecycleNewPresenter<CourseContract.View> implements CourseContract.Presenter {

    private final ICourseService mCourseService = new CourseServiceImpl();
    private List<TrainingCategory> mCategories;
    private List<TrainingTag> mTags;


    public CoursePresenter(CourseContract.View view) {
        super(view);
    }

    @Override
    public void subscribe() {
        super.subscribe();
        getCourseCategory().subscribe(new BaseSubscriber<DataResult<TrainingCategory>>() {
            @Override
            public void onNext(DataResult<TrainingCategory> trainingCategoryDataResult) {
                mCategories = trainingCategoryDataResult.getData();
                addAllCategory(null, mCategories, 1);
                getView().pushOneRowState(null, mCategories);
                getView().showOneRowCategory(null, mCategories);
            }
        });
        getTrainingTags().subscribe(new BaseSubscriber<DataResult<TrainingTag>>() {
            @Override
            public void onNext(DataResult<TrainingTag> trainingTagDataResult) {
                mTags = trainingTagDataResult.getData();
            }
        });

        /**
         * 增加一个默认搜索
         */
        showCourses(0, "", "recommendedSeq", 1, 20);
    }

    @Override
    public void showCourses(int categoryId, String keyword, String sortBy, int start, int limit) {
        getCourses(categoryId, keyword, sortBy, start, limit).subscribe(new BaseSubscriber<DataResult<TrainingData>>() {
            @Override
            public void onNext(DataResult<TrainingData> trainingDataDataResult) {
                getView().showCourses(trainingDataDataResult.getData(), trainingDataDataResult.getPage(), trainingDataDataResult.getTotal());
            }
        });
    }

    private Observable<DataResult<TrainingData>> getCourses(int categoryId, String keyword, String sortBy, int start, int limit) {
        return mCourseService.getCourse(categoryId, keyword, sortBy, start, limit, WeldemexApp.app.token);
    }

    @Override
    public Observable<DataResult<TrainingTag>> getTrainingTags() {
        // The fixed arguments 0 and 20 are sent on every call, so this request never varies.
        return mCourseService.getTrainingTags(0, 20, WeldemexApp.app.token);
    }

    @Override
    public Observable<DataResult<TrainingCategory>> getCourseCategory() {
        return mCourseService.getCourseCategory(WeldemexApp.app.token);
    }

    @Override
    public List<TrainingCategory> getAllCategories() {
        return mCategories;
    }

    @Override
    public List<TrainingTag> getAllTags() {
        return mTags;
    }

    /**
     * Walks the tree depth first and inserts a 全部 item at index 0 of each non-empty list for
     * levels 1 to 3; lists at level 4 are left as they are. Example: roots [A, B], where A has
     * children [A1], become [全部, A, B], and A's children become [全部, A1]. In the second case the
     * new item uses A's id as both its id and its parent id.
     */
    private void addAllCategory(TrainingCategory parent, List<TrainingCategory> categories, int level) {
        if (level == 4) {
            return;
        }
        // Null or empty lists get no 全部 item.
        if (null == categories || categories.size() == 0) return;
        if (level == 1) {
            // At the top level the inserted item has id 0, takes its parent id from
            // CourseFragment.CATEGORY_BOSS_PARENT_ID, and starts selected. Inserted items at
            // deeper levels start unselected.
            categories.add(0, createCategory(0, CourseFragment.CATEGORY_BOSS_PARENT_ID, level, true));
        } else {
            categories.add(0, createCategory(parent.getId(), parent.getId(), level, false));
        }
        // The loop also visits the 全部 item just inserted; createCategory passes null in place of
        // its children, so that item is skipped.
        for (TrainingCategory cat : categories) {
            if (cat.getChildren() != null && cat.getChildren().size() > 0) {
                //一级已经添加
                addAllCategory(cat, cat.getChildren(), level + 1);
            }
        }
    }

    private TrainingCategory createCategory(int id, int parentId, int level, boolean isSelected) {
        return new TrainingCategory(id, "全部", "", parentId, level, null, isSelected);
    }
}

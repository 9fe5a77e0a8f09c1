/*
 * Loads the course category tree, the training tags and pages of courses through
 * IClassroomService, passing the app token on each call, and hands the results to the
 * CourseContract view. subscribe starts three independent requests. The category response is kept,
 * given an "all" entry at each level, then pushed as the root row state and shown. The tag
 * response is only stored. The first course page is requested last. getAllCategories and
 * getAllTags return null until their responses arrive.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.bean.seting.TrainingData;
import com.weldemex.kuozhi.clean.biz.service.classroom.ClassroomServiceImpl;
import com.weldemex.kuozhi.clean.biz.service.classroom.IClassroomService;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.List;

import rx.Observable;

public class ClassroomPresenter extends BaseRecycleNewPresenter<CourseContract.View> implements CourseContract.Presenter {
    private final IClassroomService mClassroomService;
    /**
     * Filled when the category response arrives; the same objects reach the fragment, which
     * toggles their selected flags, so presenter and view share this tree.
     */
    private List<TrainingCategory> mCategories;
    private List<TrainingTag> mTags;

    public ClassroomPresenter(CourseContract.View view) {
        super(view);
        mClassroomService = new ClassroomServiceImpl();
    }

    @Override
    public void subscribe() {
        super.subscribe();
        getCourseCategory().subscribe(new BaseSubscriber<DataResult<TrainingCategory>>() {
            @Override
            public void onNext(DataResult<TrainingCategory> dataResult) {
                mCategories = dataResult.getData();
                // Must run before the view calls below so the root row already starts with its
                // "all" entry; depth 1 marks the top level.
                addAllCategory(null, mCategories, 1);
                // Push comes before show; the null parent marks the root level, which hides the
                // header and is the bottom of the fragment's back stack.
                getView().pushOneRowState(null, mCategories);
                getView().showOneRowCategory(null, mCategories);
            }
        });
        getTrainingTags().subscribe(new BaseSubscriber<DataResult<TrainingTag>>() {
            @Override
            public void onNext(DataResult<TrainingTag> trainingCategoryDataResult) {
                mTags = trainingCategoryDataResult.getData();
            }
        });
        showCourses(0, "", "recommendedSeq", 1, 20);
    }

    @Override
    public void showCourses(int categoryId, String tags, String sort, int page, int limit) {
        getCourses(categoryId, tags, sort, page, limit).subscribe(new BaseSubscriber<DataResult<TrainingData>>() {

            @Override
            public void onNext(DataResult<TrainingData> trainingDataDataResult) {
                // The result's page value goes into the view's totalPage parameter, which the
                // fragment compares with its current page to stop load-more.
                getView().showCourses(trainingDataDataResult.getData(),
                        trainingDataDataResult.getPage(),
                        trainingDataDataResult.getTotal());
            }
        });
    }

    private Observable<DataResult<TrainingData>> getCourses(int categoryId, String tags, String sort, int page, int limit) {
        return mClassroomService.getClassroom(categoryId, tags, sort, page, limit, WeldemexApp.app.token);
    }

    @Override
    public Observable<DataResult<TrainingTag>> getTrainingTags() {
        return mClassroomService.getTrainingTags(0, 20, WeldemexApp.app.token);
    }

    @Override
    public Observable<DataResult<TrainingCategory>> getCourseCategory() {
        return mClassroomService.getClassroomCategory(WeldemexApp.app.token);
    }

    @Override
    public List<TrainingCategory> getAllCategories() {
        return mCategories;
    }

    @Override
    public List<TrainingTag> getAllTags() {
        return mTags;
    }

    // Prepends an "all" entry to every category level, down to depth 3
    private void addAllCategory(TrainingCategory parent, List<TrainingCategory> categoryList, int depth) {
        // Depth 4 ends the recursion, so only three levels get an entry; null or empty lists get
        // none.
        if (depth == 4) {
            return;
        }
        if (categoryList != null && categoryList.size() != 0) {
            if (depth == 1) {
                // The root entry has id 0, the same category id the initial course query uses,
                // with parent CATEGORY_BOSS_PARENT_ID and isAll true.
                categoryList.add(0, createCategory(0, CourseFragment.CATEGORY_BOSS_PARENT_ID, depth, true));
            } else {
                // Lower levels reuse the parent's id as both id and parent id, so picking this
                // entry requests the parent's courses; e.g. under category 12, children [a, b]
                // become ["全部" (id 12), a, b].
                categoryList.add(0, createCategory(parent.getId(), parent.getId(), depth, false));
            }
            for (TrainingCategory trainingCategory : categoryList) {
                if (trainingCategory.getChildren() != null && trainingCategory.getChildren().size() > 0) {
                    addAllCategory(trainingCategory, trainingCategory.getChildren(), depth + 1);
                }
            }
        }
    }

    private TrainingCategory createCategory(int id, int parentId, int depth, boolean isAll) {
        return new TrainingCategory(id, "全部", "", parentId, depth, null, isAll);
    }
}

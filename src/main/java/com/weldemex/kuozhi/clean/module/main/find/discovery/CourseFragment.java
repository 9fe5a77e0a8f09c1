/*
 * Shows a paged course list under a horizontal category row that drills down the category tree,
 * with sort buttons and dialogs for category and tags. Row navigation lives in two parallel
 * stacks, the parent shown in the header (null at the root) and the list shown for it;
 * pushOneRowState and popOneRowState always change both together. Every query change goes through
 * the private showCourses(categoryId, tags, sort), which ignores an unchanged query, resets to
 * page 1 and asks the presenter. The presenter answers through showCourses(list, totalPage,
 * totalCount), which replaces or appends by mCurrentPage. Dialog results arrive as EventBus events
 * of type 561 (tag ids) and 562 (a chosen category).
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.seting.TrainingData;
import com.weldemex.kuozhi.clean.module.base.BaseFragment;
import com.weldemex.kuozhi.clean.module.category.TagSelectDialog;
import com.weldemex.kuozhi.clean.module.category.TrainingCategoryDialog;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.databinding.FragmentCourseBinding;

import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseFragment extends BaseFragment<FragmentCourseBinding, CourseContract.Presenter> implements CourseContract.View {

    /**
     * The presenter gives the root "all" entry this value as its parent id.
     */
    public static final int CATEGORY_BOSS_PARENT_ID = -1;

    /**
     * The top entries of both stacks describe the row currently shown; the presenter pushes the
     * root level once categories load.
     */
    private final Stack<TrainingCategory> mHeadStack = new Stack<>();
    private final Stack<List<TrainingCategory>> mCurrentListStack = new Stack<>();

    private LinearLayoutManager mOneRowCategoryLayoutManager;
    private CourseOneRowCategoryAdapter mOneRowCategoryAdapter;

    private CourseAdapter mCourseAdapter;
    /**
     * Page numbers are 1-based; the load-more listener increments this before requesting, and the
     * private showCourses resets it to 1.
     */
    private int mCurrentPage = 1;


    /**
     * Starts at 0 with "recommendedSeq" and empty tags, the same query the presenter loads first,
     * so repeating it is skipped as unchanged.
     */
    private int mCurrentCategoryId;
    private String mSort = "recommendedSeq";
    private String mCurrentTags = "";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapters must exist before initEvents attaches listeners to them and before subscribe's
        // callbacks fill the category row.
        initViewState();
        initEvents();
        mPresenter.subscribe();
    }

    @Override
    protected CourseContract.Presenter createPresenter() {
        return new CoursePresenter(this);
    }

    private void initViewState() {
        final int space = ConvertUtils.dp2px(14);
        getBinding().rvOneRowCategory.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets no left gap, so the row starts flush; each later item is
                // 14dp from the previous one.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = space;
                }
            }
        });
        mOneRowCategoryLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        getBinding().rvOneRowCategory.setLayoutManager(mOneRowCategoryLayoutManager);
        mOneRowCategoryAdapter = new CourseOneRowCategoryAdapter();
        getBinding().rvOneRowCategory.setAdapter(mOneRowCategoryAdapter);

        final int spaceTop = ConvertUtils.dp2px(8);
        getBinding().rvCourse.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = spaceTop;
                }
            }
        });
        getBinding().rvCourse.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCourseAdapter = new CourseAdapter();
        getBinding().rvCourse.setAdapter(mCourseAdapter);
        // Pre-increment makes the request ask for the next page and makes the result append, since
        // mCurrentPage is no longer 1.
        mCourseAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mPresenter.showCourses(mCurrentCategoryId, mCurrentTags, mSort, ++mCurrentPage, 20);
        });

    }

    private void initEvents() {
        getBinding().tvClassify.setOnClickListener(v -> {
            // The dialog is only opened once categories have loaded; the list is posted sticky so
            // the dialog still receives it if it subscribes after the post. 562 is the type
            // onMessageRightCategoryClick accepts.
            if (getActivity() != null && mPresenter.getAllCategories() != null) {
                new TrainingCategoryDialog(559, 562).show(getActivity().getSupportFragmentManager().beginTransaction(), "1");
                EventBus.getDefault().postSticky(new MessageEvent<>(mPresenter.getAllCategories(), 559));
            }
        });

        getBinding().tvSift.setOnClickListener(v -> {
            if (getActivity() != null) {
                // 561 is the type onMessageReceive accepts for the chosen tag ids.
                new TagSelectDialog(561, 560).show(getActivity().getSupportFragmentManager().beginTransaction(), "2");
                EventBus.getDefault().postSticky(new MessageEvent<>(mPresenter.getAllTags(), 560));
            }
        });

        getBinding().llHeadCategory.setOnClickListener(v -> {
            // Going up one level: the header shows only when the top parent is non-null, so after
            // this pop at least the root level remains. The parent being left is kept for
            // re-highlighting.
            TrainingCategory oldSelectCategory = mHeadStack.peek();
            popOneRowState();
            showOneRowCategory(mHeadStack.peek(), mCurrentListStack.peek());
            // Popping clears flags only on the dropped list, so the item still selected on the
            // restored level decides the query, e.g. the parent's own entry.
            for (TrainingCategory category : mCurrentListStack.peek()) {
                if (category.isSelected()) {
                    showCourses(category.getId(), mCurrentTags, mSort);
                    break;
                }
            }

            // Highlights the parent that was left and scrolls it to the row's start.
            if (oldSelectCategory != null) {
                mOneRowCategoryAdapter.setSelectedId(oldSelectCategory.getId());
                mOneRowCategoryLayoutManager.scrollToPositionWithOffset(mOneRowCategoryAdapter.getItemPosition(oldSelectCategory), 0);
            }
        });

        mOneRowCategoryAdapter.addChildClickViewIds(R.id.tv_category_name);
        // Clicking an item selects it by index and clears every other flag on this row.
        mOneRowCategoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            for (int i = 0; i < mOneRowCategoryAdapter.getData().size(); i++) {
                mOneRowCategoryAdapter.getData().get(i).setSelected(i == position);
            }

            TrainingCategory clickCategory = mOneRowCategoryAdapter.getData().get(position);
            // A category with children opens a deeper level whose first entry, the "all" entry the
            // presenter inserted with the parent's id, starts selected; a leaf is just
            // highlighted. Either way the clicked id is queried, so opening category 12 loads the
            // courses of 12.
            if (clickCategory.getChildren() != null && clickCategory.getChildren().size() > 0) {
                pushOneRowState(clickCategory, clickCategory.getChildren());
                clickCategory.getChildren().get(0).setSelected(true);
                showOneRowCategory(clickCategory, clickCategory.getChildren());
            } else {
                mOneRowCategoryAdapter.setSelectedId(clickCategory.getId());
            }
            showCourses(clickCategory.getId(), mCurrentTags, mSort);
        });

        mCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            RouterHelper.getInstance().toCoursePage(mCourseAdapter.getData().get(position).getId());
        });

        getBinding().tvRecommend.setOnClickListener(v -> {
            // Each sort button colours itself and greys the other two, then queries with its sort
            // field; tapping the active sort changes nothing because the query is unchanged.
            getBinding().tvRecommend.setTextColor(ColorUtils.getColor(R.color.color_55B179));
            getBinding().tvHot.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvGoodRating.setTextColor(ColorUtils.getColor(R.color.color_333333));
            showCourses(mCurrentCategoryId, mCurrentTags, "recommendedSeq");
        });

        getBinding().tvHot.setOnClickListener(v -> {
            getBinding().tvRecommend.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvHot.setTextColor(ColorUtils.getColor(R.color.color_55B179));
            getBinding().tvGoodRating.setTextColor(ColorUtils.getColor(R.color.color_333333));
            showCourses(mCurrentCategoryId, mCurrentTags, "studentNum");
        });

        getBinding().tvGoodRating.setOnClickListener(v -> {
            getBinding().tvRecommend.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvHot.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvGoodRating.setTextColor(ColorUtils.getColor(R.color.color_55B179));
            showCourses(mCurrentCategoryId, mCurrentTags, "evaluationScore");
        });
    }

    @Override
    public void showOneRowCategory(TrainingCategory parentNode, List<TrainingCategory> categoryList) {
        // A null parent means the root level, where there is nothing to go back to, so the header
        // is hidden.
        if (parentNode == null) {
            getBinding().llHeadCategory.setVisibility(View.GONE);
        } else {
            getBinding().llHeadCategory.setVisibility(View.VISIBLE);
            getBinding().tvHeadCategory.setText(parentNode.getName());
        }
        mOneRowCategoryAdapter.setList(categoryList);
    }

    @Override
    public void showCourses(List<TrainingData> dataList, int totalPage, int totalCount) {
        // An empty result clears the list and shows the empty layout, whatever page was asked for.
        if (totalCount == 0) {
            mCourseAdapter.getData().clear();
            mCourseAdapter.setList(null);
            mCourseAdapter.setEmptyView(R.layout.view_course_list_emtpy);
            return;
        }
        // Page 1 replaces the list; later pages are appended.
        if (mCurrentPage == 1) {
            mCourseAdapter.setList(dataList);
        } else {
            mCourseAdapter.addData(dataList);
        }

        // With totalPage 3, page 3 ends load-more while page 2 only completes this round and
        // allows the next trigger.
        if (mCurrentPage >= totalPage) {
            mCourseAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mCourseAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void pushOneRowState(TrainingCategory trainingCategory, List<TrainingCategory> categories) {
        mHeadStack.push(trainingCategory);
        mCurrentListStack.push(categories);
    }

    @Override
    public void popOneRowState() {
        // Clearing the popped list's flags means a level opened again starts with no stale
        // selection; the parent's flag on the level below is kept.
        mHeadStack.pop();
        List<TrainingCategory> categories = mCurrentListStack.pop();
        for (TrainingCategory trainingCategory : categories) {
            trainingCategory.setSelected(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(MessageEvent<List<Integer>> event) {
        // The tag ids are joined with commas, e.g. [3, 7, 9] becomes "3,7,9"; an empty list gives
        // "", the fragment's starting tag value.
        if (event.getType() == 561) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < event.getMessageBody().size(); i++) {
                if (i == event.getMessageBody().size() - 1) {
                    sb.append(event.getMessageBody().get(i).toString());
                } else {
                    sb.append(event.getMessageBody().get(i).toString()).append(",");
                }
            }

            showCourses(mCurrentCategoryId, sb.toString(), mSort);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRightCategoryClick(MessageEvent<TrainingCategory> messageEvent) {
        if (messageEvent.getType() == 562) {
            // The chosen category can sit at any depth, so the row history is rebuilt from the
            // root instead of extended.
            mHeadStack.clear();
            mCurrentListStack.clear();

            TrainingCategory trainingCategory = messageEvent.getMessageBody();
            // Pushes one level per depth from the root down to the list that holds the chosen
            // category, marking that path selected.
            filterDepth(trainingCategory);

            showOneRowCategory(mHeadStack.peek(), mCurrentListStack.peek());
            // Scrolls the chosen category to the start of the rebuilt row.
            mOneRowCategoryLayoutManager.scrollToPositionWithOffset(mOneRowCategoryAdapter.getItemPosition(messageEvent.getMessageBody()), 0);
            showCourses(trainingCategory.getId(), mCurrentTags, mSort);
        }
    }

    /**
     * Each branch scans the presenter's tree for the target id at its depth. It clears flags in
     * every top-level subtree, sets the path to the match as selected and pushes one stack level
     * per ancestor. For a target C under B under A, it pushes (null, roots), then (A, A's
     * children), then (B, B's children), with A, B and C selected.
     */
    private void filterDepth(TrainingCategory trainingCategory) {
        if (trainingCategory.getDepth() == 1) {
            for (TrainingCategory category : mPresenter.getAllCategories()) {
                if (trainingCategory.getId() == category.getId()) {
                    setCategoryUnselect(category);
                    category.setSelected(true);
                    pushOneRowState(null, mPresenter.getAllCategories());
                } else {
                    setCategoryUnselect(category);
                }
            }
        }

        if (trainingCategory.getDepth() == 2) {
            // Labels let a match stop the scan of one parent's children while the outer loop still
            // clears the remaining top-level subtrees.
            root:
            for (TrainingCategory category : mPresenter.getAllCategories()) {
                setCategoryUnselect(category);
                if (category.isNoChildren()) {
                    continue root;
                }

                boolean isShow = false;
                inner:
                for (TrainingCategory child : category.getChildren()) {
                    if (trainingCategory.getId() == child.getId()) {
                        isShow = true;
                        category.setSelected(true);
                        pushOneRowState(null, mPresenter.getAllCategories());

                        child.setSelected(true);
                        pushOneRowState(category, category.getChildren());
                        break inner;
                    }
                }

                if (!isShow) {
                    setCategoryUnselect(category);
                }
            }
        }

        if (trainingCategory.getDepth() == 3) {
            // innerParent breaks after a match so no later second-level sibling is scanned, and
            // the outer loop keeps clearing the other roots.
            root:
            for (TrainingCategory category : mPresenter.getAllCategories()) {
                setCategoryUnselect(category);
                if (category.isNoChildren()) {
                    continue root;
                }

                innerParent:
                for (TrainingCategory child : category.getChildren()) {
                    if (child.isNoChildren()) {
                        continue innerParent;
                    }

                    boolean isShow = false;
                    inner:
                    for (TrainingCategory firstChild : child.getChildren()) {
                        if (trainingCategory.getId() == firstChild.getId()) {
                            isShow = true;

                            category.setSelected(true);
                            pushOneRowState(null, mPresenter.getAllCategories());

                            child.setSelected(true);
                            pushOneRowState(category, category.getChildren());

                            firstChild.setSelected(true);
                            pushOneRowState(child, child.getChildren());
                            break inner;
                        }
                    }

                    if (isShow) {
                        break innerParent;
                    }
                }
            }
        }
    }

    /**
     * Clears a category and two levels below it, the three levels the presenter fills with "all"
     * entries; null is ignored.
     */
    private void setCategoryUnselect(TrainingCategory category) {
        if (category == null) {
            return;
        }
        category.setSelected(false);
        if (category.isNoChildren()) {
            return;
        }

        for (TrainingCategory firstChild : category.getChildren()) {
            firstChild.setSelected(false);
            if (!firstChild.isNoChildren()) {
                for (TrainingCategory secondChild : firstChild.getChildren()) {
                    secondChild.setSelected(false);
                }
            }
        }
    }

    private void showCourses(int categoryId, String tags, String sort) {
        // An unchanged category, tags and sort returns early, so re-tapping the current choice
        // neither reloads nor resets paging.
        if (mCurrentCategoryId == categoryId && StringUtils.equals(mCurrentTags, tags) && StringUtils.equals(mSort, sort)) {
            return;
        }

        mCurrentCategoryId = categoryId;
        mCurrentTags = tags;
        mSort = sort;
        // The page is reset before requesting so the response replaces the list instead of
        // appending.
        mCurrentPage = 1;
        mPresenter.showCourses(mCurrentCategoryId, mCurrentTags, mSort, 1, 20);
    }
}

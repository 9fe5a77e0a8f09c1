/*
 * Shows a classroom list screen with a horizontal one-row category strip that drills down, a paged
 * vertical list of classrooms, three sort buttons, and dialogs for full category and tag
 * selection. Category navigation lives in two parallel stacks: one holds header categories and the
 * other holds the strip list shown under each. Tapping a category with children pushes onto both,
 * and the header pops them. Every filter change goes through the private showCourses, which
 * requests page 1 only when category, tags or sort actually differ; results come back through
 * showCourses(list, pageCount, total). Dialog results are handled as EventBus messages tagged with
 * integer type codes.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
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

public class ClassroomFragment extends BaseFragment<FragmentCourseBinding, CourseContract.Presenter>
        implements CourseContract.View {
    public static final int CATEGORY_BOSS_PARENT_ID = -1;

    /**
     * Kept in step with mCurrentListStack: each push or pop touches both, so their sizes stay
     * equal. The head entry is null for the root level.
     */
    private final Stack<TrainingCategory> mHeadStack = new Stack<>();
    private final Stack<List<TrainingCategory>> mCurrentListStack = new Stack<>();
    private CourseOneRowCategoryAdapter mOneRowCategoryAdapter;
    private CourseAdapter mCourseAdapter;
    private LinearLayoutManager mOneRowCategoryLayoutManager;
    /**
     * 1-based page of the course list. Each filter change resets it to 1, and load-more increments
     * it.
     */
    private int mCurrentPage = 1;
    private int mCurrentCategoryId;
    /**
     * default sort : recommendedSeq
     */
    private String mSort = "recommendedSeq";
    /**
     * tag id:(例如:30,39,40)
     */
    private String mCurrentTags = "";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewState();
        initEvents();
        // Subscribed last, so the adapters and listeners exist before the presenter starts.
        mPresenter.subscribe();
    }

    @Override
    protected CourseContract.Presenter createPresenter() {
        return new ClassroomPresenter(this);
    }

    private void initViewState() {

        // Every strip item except the first gets a 14dp left gap, so spacing appears only between
        // items.
        int space = ConvertUtils.dp2px(14);
        getBinding().rvOneRowCategory.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = space;
                }
            }
        });
        mOneRowCategoryLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        getBinding().rvOneRowCategory.setLayoutManager(mOneRowCategoryLayoutManager);
        mOneRowCategoryAdapter = new CourseOneRowCategoryAdapter();
        getBinding().rvOneRowCategory.setAdapter(mOneRowCategoryAdapter);

        int spaceTop = ConvertUtils.dp2px(8);
        // Same idea vertically: every course row but the first gets an 8dp top gap.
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
        // Load-more increments the page before requesting and calls the presenter directly with
        // the current filters, bypassing the change check in the private showCourses. 20 is the
        // page size used by every request.
        mCourseAdapter.getLoadMoreModule().setOnLoadMoreListener(() ->
                mPresenter.showCourses(mCurrentCategoryId, mCurrentTags, mSort, ++mCurrentPage, 20)
        );
    }

    private void initEvents() {
        getBinding().tvClassify.setOnClickListener(v -> {
            // The category dialog opens only once the presenter has category data.
            if (getActivity() != null && mPresenter.getAllCategories() != null) {
                new TrainingCategoryDialog(563, 566).
                        show(getActivity().getSupportFragmentManager().beginTransaction(), "1");
                // The categories are posted as a sticky event tagged 563, the first code given to
                // the dialog, so the dialog still receives them if it subscribes after this post.
                EventBus.getDefault().postSticky(new MessageEvent<>(mPresenter.getAllCategories(), 563));
            }
        });

        getBinding().tvSift.setOnClickListener(v -> {
            if (getActivity() != null) {
                new TagSelectDialog(565, 564).
                        show(getActivity().getSupportFragmentManager().beginTransaction(), "2");
                // onMessageReceive listens for type 565, the first code given to this dialog; the
                // tags go out as a sticky event tagged 564.
                EventBus.getDefault().postSticky(new MessageEvent<>(mPresenter.getAllTags(), 564));
            }
        });

        getBinding().llHeadCategory.setOnClickListener(v -> {
            // Remembers the level being left, so it can be reselected and scrolled to in the
            // parent strip.
            TrainingCategory backCategory = mHeadStack.peek();
            // Popping drops the current level and clears its selection flags. The peeks that
            // follow expect the parent level to still be on the stacks.
            popOneRowState();
            showOneRowCategory(mHeadStack.peek(), mCurrentListStack.peek());
            //load courses of the selected item
            for (TrainingCategory trainingCategory : mCurrentListStack.peek()) {
                if (trainingCategory.isSelected()) {
                    showCourses(trainingCategory.getId(), mCurrentTags, mSort);
                    break;
                }
            }
            // A null head marks the root level; otherwise the category just left is reselected and
            // scrolled to the left edge.
            if (backCategory != null) {
                mOneRowCategoryAdapter.setSelectedId(backCategory.getId());
                mOneRowCategoryLayoutManager.scrollToPositionWithOffset(mOneRowCategoryAdapter.getItemPosition(backCategory), 0);
            }
        });

        mOneRowCategoryAdapter.addChildClickViewIds(R.id.tv_category_name);
        mOneRowCategoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Single selection: each strip item is flagged by whether it is the tapped position.
            for (int i = 0; i < mOneRowCategoryAdapter.getData().size(); i++) {
                mOneRowCategoryAdapter.getData().get(i).setSelected(i == position);
            }
            TrainingCategory category = mOneRowCategoryAdapter.getData().get(position);
            // A category with children drills down, becoming a new level with its first child
            // preselected. A leaf is only marked selected in place.
            if (category.getChildren() != null && category.getChildren().size() > 0) {
                pushOneRowState(category, category.getChildren());
                category.getChildren().get(0).setSelected(true);
                showOneRowCategory(category, category.getChildren());
            } else {
                mOneRowCategoryAdapter.setSelectedId(category.getId());
            }
            // Courses load for the tapped category itself, even when drilling down shows its first
            // child as selected.
            showCourses(category.getId(), mCurrentTags, mSort);
        });

        mCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            RouterHelper.getInstance().toClassroomActivity(mCourseAdapter.getData().get(position).getId());
        });

        getBinding().tvRecommend.setOnClickListener((v) -> {
            // Each sort button highlights itself, greys the other two and passes its sort key.
            // Tapping the active button reloads nothing, because showCourses sees no change.
            getBinding().tvRecommend.setTextColor(ColorUtils.getColor(R.color.color_55B179));
            getBinding().tvHot.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvGoodRating.setTextColor(ColorUtils.getColor(R.color.color_333333));
            showCourses(mCurrentCategoryId, mCurrentTags, "recommendedSeq");
        });

        getBinding().tvHot.setOnClickListener((v) -> {
            getBinding().tvRecommend.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvHot.setTextColor(ColorUtils.getColor(R.color.color_55B179));
            getBinding().tvGoodRating.setTextColor(ColorUtils.getColor(R.color.color_333333));
            showCourses(mCurrentCategoryId, mCurrentTags, "studentNum");
        });

        getBinding().tvGoodRating.setOnClickListener((v) -> {
            getBinding().tvRecommend.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvHot.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvGoodRating.setTextColor(ColorUtils.getColor(R.color.color_55B179));
            showCourses(mCurrentCategoryId, mCurrentTags, "evaluationScore");
        });
    }

    @Override
    public void showOneRowCategory(TrainingCategory headCategory, List<TrainingCategory> list) {
        // A null head means the root level, so the back header is hidden.
        if (headCategory == null) {
            getBinding().llHeadCategory.setVisibility(View.GONE);
        } else {
            getBinding().llHeadCategory.setVisibility(View.VISIBLE);
            getBinding().tvHeadCategory.setText(headCategory.getName());
        }
        mOneRowCategoryAdapter.setList(list);
    }

    @Override
    public void showCourses(List<TrainingData> list, int pageCount, int total) {
        // A zero total clears both the backing list and the adapter and shows the empty layout.
        // The load-more state is left untouched.
        if (total == 0) {
            mCourseAdapter.getData().clear();
            mCourseAdapter.setList(null);
            mCourseAdapter.setEmptyView(R.layout.view_course_list_emtpy);
        } else {
            // Page 1 replaces the list and later pages append. With pageCount 3, for example,
            // pages 1 and 2 mark load-more complete and page 3 ends it.
            if (mCurrentPage == 1) {
                mCourseAdapter.setList(list);
            } else {
                mCourseAdapter.addData(list);
            }

            if (mCurrentPage >= pageCount) {
                mCourseAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mCourseAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void pushOneRowState(TrainingCategory backCategory, List<TrainingCategory> list) {
        mHeadStack.push(backCategory);
        mCurrentListStack.push(list);
    }

    @Override
    public void popOneRowState() {
        // Clears the selected flag on every category of the removed level, so drilling back into
        // that level starts with nothing selected.
        mHeadStack.pop();
        List<TrainingCategory> categories = mCurrentListStack.pop();
        for (TrainingCategory trainingCategory : categories) {
            trainingCategory.setSelected(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(MessageEvent<List<Integer>> messageEvent) {
        // Joins the tag ids with commas and no trailing comma: [7, 12] becomes "7,12", and an
        // empty list gives an empty string.
        if (messageEvent.getType() == 565) {
            StringBuilder tags = new StringBuilder();
            for (int i = 0; i < messageEvent.getMessageBody().size(); i++) {
                if (i == messageEvent.getMessageBody().size() - 1) {
                    tags.append(messageEvent.getMessageBody().get(i).toString());
                } else {
                    tags.append(messageEvent.getMessageBody().get(i).toString()).append(",");
                }
            }
            showCourses(mCurrentCategoryId, tags.toString(), mSort);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRightCategoryClick(MessageEvent<TrainingCategory> messageEvent) {
        if (messageEvent.getType() == 566) {
            LogUtils.d("onMessageRightCategoryClick", " get id:" + messageEvent.getMessageBody().getId());

            //reset mHeadStack & mCurrentListStack
            mHeadStack.clear();
            mCurrentListStack.clear();
            TrainingCategory body = messageEvent.getMessageBody();
            // filterDepth pushes one level per depth down to the chosen category. A depth-3 pick
            // pushes three levels: the root with a null head, then its top-level ancestor with
            // that ancestor's children, then its parent with the parent's children.
            filterDepth(body);

            //reset view state
            showOneRowCategory(mHeadStack.peek(), mCurrentListStack.peek());
            // Scrolls the strip so the chosen category sits at the left edge, looked up by the
            // received object itself.
            mOneRowCategoryLayoutManager.scrollToPositionWithOffset(mOneRowCategoryAdapter.getItemPosition(messageEvent.getMessageBody()), 0);
            showCourses(body.getId(), mCurrentTags, mSort);
        }
    }

    private void filterDepth(TrainingCategory body) {
        //对点击分类等级进行筛选状态
        if (body.getDepth() == 1) {
            for (TrainingCategory category : mPresenter.getAllCategories()) {
                if (body.getId() == category.getId()) {
                    setCategoryUnselect(category);
                    category.setSelected(true);
                    pushOneRowState(null, mPresenter.getAllCategories());
                } else {
                    setCategoryUnselect(category);
                }
            }
        }

        // Depth 2 searches each top-level category's children. On a match, the parent and child
        // are flagged and two levels are pushed, root then the parent's children. The outer loop
        // keeps running, so later categories are still cleared.
        if (body.getDepth() == 2) {
            for (TrainingCategory category : mPresenter.getAllCategories()) {
                setCategoryUnselect(category);
                if (category.isNoChildren()) {
                    continue;
                }
                boolean isLocked = false;
                for (TrainingCategory child : category.getChildren()) {
                    if (body.getId() == child.getId()) {
                        category.setSelected(true);
                        pushOneRowState(null, mPresenter.getAllCategories());
                        child.setSelected(true);
                        pushOneRowState(category, category.getChildren());
                        isLocked = true;
                        //内循环跳出判断已确定id
                        break;
                    }
                }
                //未找到id时重置该分支的选中状态
                if (!isLocked) {
                    setCategoryUnselect(category);
                }
            }
        }

        // Depth 3 goes one level deeper and pushes three levels on a match. The break only leaves
        // the children loop, so the outer loop still clears the remaining top-level categories.
        if (body.getDepth() == 3) {
            for (TrainingCategory category : mPresenter.getAllCategories()) {
                setCategoryUnselect(category);
                if (category.isNoChildren()) {
                    continue;
                }
                boolean isLocked = false;
                for (TrainingCategory child : category.getChildren()) {
                    if (child.isNoChildren()) {
                        continue;
                    }
                    for (TrainingCategory grandchild : child.getChildren()) {
                        if (body.getId() == grandchild.getId()) {
                            category.setSelected(true);
                            pushOneRowState(null, mPresenter.getAllCategories());
                            child.setSelected(true);
                            pushOneRowState(category, category.getChildren());
                            grandchild.setSelected(true);
                            pushOneRowState(child, child.getChildren());
                            isLocked = true;
                            //内循环跳出判断已确定id
                            break;
                        }
                    }
                    if (isLocked) {
                        //跳出children2循环
                        break;
                    }
                }
            }
        }
    }

    /**
     * Clears the selected flag on a category and on its children and grandchildren; descendants
     * deeper than that keep their flags.
     */
    private void setCategoryUnselect(TrainingCategory category) {
        if (category == null) {
            return;
        }
        category.setSelected(false);
        if (category.isNoChildren()) {
            return;
        }
        for (TrainingCategory child : category.getChildren()) {
            child.setSelected(false);
            if (child.isNoChildren()) {
                continue;
            }
            for (TrainingCategory grandchild : child.getChildren()) {
                grandchild.setSelected(false);
            }
        }
    }

    private void showCourses(int categoryId, String currentTags, String sortStr) {
        // Acts only when category, tags or sort differ from the current values. It then stores
        // them and restarts at page 1. StringUtils.equals treats two nulls as equal.
        if (mCurrentCategoryId != categoryId || !StringUtils.equals(mCurrentTags, currentTags) || !StringUtils.equals(mSort, sortStr)) {
            //change Origin TagData & CategoryId
            mCurrentCategoryId = categoryId;
            mCurrentTags = currentTags;
            mSort = sortStr;
            mCurrentPage = 1;
            mPresenter.showCourses(mCurrentCategoryId, mCurrentTags, mSort, 1, 20);
        }
    }
}

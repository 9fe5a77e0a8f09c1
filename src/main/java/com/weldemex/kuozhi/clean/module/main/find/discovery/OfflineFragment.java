/*
 * Shows a paged list of offline items filtered by category and two status values, with a
 * horizontal category row that can drill down up to three levels. OfflineContract.Presenter loads
 * the category tree and pages of items. This fragment keeps two parallel stacks, one for the row's
 * header category and one for the row's list: a drill-down pushes onto both, and a header tap pops
 * both. The category dialog and the status dialog exchange choices through EventBus messages,
 * identified by integer types. Every new filter resets mCurrentPage to 1, and load-more increments
 * it.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.module.base.BaseFragment;
import com.weldemex.kuozhi.clean.module.category.OfflineStatusDialog;
import com.weldemex.kuozhi.clean.module.category.TrainingCategoryDialog;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.databinding.FragmentOfflineBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineFragment extends BaseFragment<FragmentOfflineBinding, OfflineContract.Presenter> implements OfflineContract.View {

    /**
     * Page last requested; showOfflineData reads it to choose between replacing and appending, and
     * to decide whether more pages remain.
     */
    private int mCurrentPage = 1;
    /**
     * Starts at 0, matching the presenter's first request for category 0, the top-level "全部"
     * entry.
     */
    private int mCurrentCategoryId;
    /**
     * Holds the two status values that are passed as the enrolled and passed arguments of every
     * getOffline call, in that order.
     */
    private final List<String> mOfflineStatusList = new ArrayList<>(2);
    // 一行分类的栈
    private final Stack<TrainingCategory> mHeadStack = new Stack<>();
    // 当前展示的一行分类的栈
    private final Stack<List<TrainingCategory>> mCurrentListStack = new Stack<>();
    private OfflineAdapter mOfflineAdapter;
    private CourseOneRowCategoryAdapter mOneRowCategoryAdapter;
    private LinearLayoutManager mOneRowCategoryLayoutManager;

    @Override
    protected OfflineContract.Presenter createPresenter() {
        return new OfflinePresenter(this, getFragmentType());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewState();
        initEvents();
        mPresenter.subscribe();
    }

    private void initViewState() {
        // Two null placeholders let get(0) and get(1) work before the status dialog has answered;
        // the presenter turns null into "".
        mOfflineStatusList.add(null);
        mOfflineStatusList.add(null);

        int space = ConvertUtils.dp2px(14);
        getBinding().rvOneRowCategory.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Skipping the first item puts the 14dp gap only between items, not before the
                // first one.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = space;
                }
            }
        });
        mOneRowCategoryLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        getBinding().rvOneRowCategory.setLayoutManager(mOneRowCategoryLayoutManager);
        mOneRowCategoryAdapter = new CourseOneRowCategoryAdapter();
        getBinding().rvOneRowCategory.setAdapter(mOneRowCategoryAdapter);

        int spaceTop = ConvertUtils.dp2px(8);
        getBinding().rvOffline.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The same rule applies vertically: an 8dp top gap on every row except the first.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = spaceTop;
                }
            }
        });
        mOfflineAdapter = new OfflineAdapter();
        getBinding().rvOffline.setLayoutManager(new LinearLayoutManager(getActivity()));
        getBinding().rvOffline.setAdapter(mOfflineAdapter);
        mOfflineAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is pre-incremented, so showOfflineData compares the page just requested
            // with the result's page value.
            mPresenter.getOffline(mCurrentCategoryId, mOfflineStatusList.get(0), mOfflineStatusList.get(1), ++mCurrentPage);
        });
    }

    private void initEvents() {
        getBinding().tvClassify.setOnClickListener(v -> {
            // Categories are null until the presenter's category request has returned, so the
            // dialog does not open before then.
            if (getActivity() != null && mPresenter.getAllCategories() != null) {
                new TrainingCategoryDialog(getPushCategoryCode(), getCategoryRightClickCode()).show(getActivity().getSupportFragmentManager().beginTransaction(), "1");
                // The event is sticky, so the dialog still receives the full tree and this
                // subclass's push code if it subscribes after the post.
                EventBus.getDefault().postSticky(
                        new MessageEvent<>(mPresenter.getAllCategories(), getPushCategoryCode())
                );
            }
        });

        getBinding().tvSift.setOnClickListener(v -> {
            OfflineStatusDialog dialog = new OfflineStatusDialog();

            // Sends the live status list with type 567; the chosen values come back through
            // onReceiveOfflineStatusMessage with type 568.
            EventBus.getDefault().postSticky(
                    new MessageEvent<>(mOfflineStatusList, 567)
            );
            dialog.show(getActivity().getSupportFragmentManager(), "1");
        });

        getBinding().llHeadCategory.setOnClickListener(v -> {
            // Read before popping, because after the pop the top of the stack is the parent row's
            // head.
            TrainingCategory currentParent = mHeadStack.peek();
            popOneRowState();
            showOneRowCategory(mHeadStack.peek(), mCurrentListStack.peek());

            // 恢复状态后, 第一选中项作为现在选择的那一项, 所以直接请求
            for (TrainingCategory category : mCurrentListStack.peek()) {
                if (category.isSelected()) {
                    mCurrentCategoryId = category.getId();

                    mCurrentPage = 1;
                    mPresenter.getOffline(category.getId(), mOfflineStatusList.get(0), mOfflineStatusList.get(1), 1);

                    break;
                }
            }

            if (currentParent != null) {
                // Hands the adapter the id of the category just left and scrolls that entry to the
                // left edge with offset 0.
                mOneRowCategoryAdapter.setSelectedId(currentParent.getId());
                mOneRowCategoryLayoutManager.scrollToPositionWithOffset(mOneRowCategoryAdapter.getItemPosition(currentParent), 0);
            }
        });

        mOneRowCategoryAdapter.addChildClickViewIds(R.id.tv_category_name);
        mOneRowCategoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the clicked index keeps its selected flag; every other entry in the row is
            // cleared.
            for (int i = 0; i < mOneRowCategoryAdapter.getData().size(); i++) {
                mOneRowCategoryAdapter.getData().get(i).setSelected(i == position);
            }

            TrainingCategory category = mOneRowCategoryAdapter.getData().get(position);
            if (category.getChildren() != null && category.getChildren().size() > 0) {
                pushOneRowState(category, category.getChildren());

                // Index 0 is the "全部" entry the presenter inserted, whose id equals the parent's
                // id, so requesting with the parent's id matches what is highlighted.
                category.getChildren().get(0).setSelected(true);

                showOneRowCategory(category, category.getChildren());
            } else {
                mOneRowCategoryAdapter.setSelectedId(category.getId());
            }

            // Runs for both branches, so a drill-down also reloads page 1 for the tapped category.
            mCurrentCategoryId = category.getId();
            mCurrentPage = 1;
            mPresenter.getOffline(mCurrentCategoryId, mOfflineStatusList.get(0), mOfflineStatusList.get(1), mCurrentPage);
        });

        mOfflineAdapter.setOnItemClickListener((adapter, view, position) -> {
            OfflineClassInfo offlineClass = mOfflineAdapter.getItem(position);
            // Project plans and offline activities open a detail page by item id; any other type,
            // including the base "" type, opens the course page by template id.
            if (StringUtils.equals(getFragmentType(), "projectPlan")) {
                RouterHelper.getInstance().toProjectPlanEnrollDetailActivity(offlineClass.getId());
            } else if (StringUtils.equals(getFragmentType(), "offlineActivity")) {
                RouterHelper.getInstance().toOfflineActivityDetailActivity(offlineClass.getId());
            } else {
                RouterHelper.getInstance().toOfflineCoursePage(offlineClass.getTemplateId());
            }
        });
    }

    @Override
    public void showOfflineData(List<OfflineClassInfo> offline, int page, int total) {
        // A total of 0 empties the list and shows the empty layout, and load-more state is not
        // changed.
        if (total == 0) {
            mOfflineAdapter.getData().clear();
            mOfflineAdapter.setList(null);
            mOfflineAdapter.setEmptyView(R.layout.view_course_list_emtpy);
        } else {
            if (mCurrentPage == 1) {
                mOfflineAdapter.setList(offline);
            } else {
                mOfflineAdapter.addData(offline);
            }

            // page is compared against the page just requested: for example, page 3 after
            // requesting page 3 ends loading, while page 3 after page 2 allows another load.
            if (mCurrentPage >= page) {
                mOfflineAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mOfflineAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void showOneRowCategory(TrainingCategory headCategory, List<TrainingCategory> allSubCategories) {
        // A null head is pushed for the top-level row, which hides the back header.
        if (headCategory == null) {
            getBinding().llHeadCategory.setVisibility(View.GONE);
        } else {
            getBinding().llHeadCategory.setVisibility(View.VISIBLE);
            getBinding().tvHeadCategory.setText(headCategory.getName());
        }
        mOneRowCategoryAdapter.setList(allSubCategories);
    }

    @Override
    public void pushOneRowState(TrainingCategory headCategory, List<TrainingCategory> allSubCategories) {
        // Both stacks are pushed together so that their tops always describe the same row.
        mHeadStack.push(headCategory);
        mCurrentListStack.push(allSubCategories);
    }

    @Override
    public void popOneRowState() {
        mHeadStack.pop();
        List<TrainingCategory> currentState = mCurrentListStack.pop();
        // The discarded row's flags are cleared so that a later drill-down into it does not show a
        // stale selection.
        for (TrainingCategory category : currentState) {
            category.setSelected(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveOfflineStatusMessage(MessageEvent<List<String>> event) {
        if (event.getType() == 568 && getUserVisibleHint()) { // the tab on screen opened it
            mOfflineStatusList.clear();
            mOfflineStatusList.addAll(event.getMessageBody());

            mCurrentPage = 1;
            mPresenter.getOffline(mCurrentCategoryId, mOfflineStatusList.get(0), mOfflineStatusList.get(1), mCurrentPage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRightCategoryClick(MessageEvent<TrainingCategory> event) {
        if (event.getType() == getCategoryRightClickCode()) {
            // The dialog's choice may be at any depth, so the stack is rebuilt from the root
            // rather than changed in place.
            mHeadStack.clear();
            mCurrentListStack.clear();

            TrainingCategory category = event.getMessageBody();
            filterDepth(category);

            showOneRowCategory(mHeadStack.peek(), mCurrentListStack.peek());
            // Scrolls the chosen category to the left edge of the row that is now shown.
            mOneRowCategoryLayoutManager.scrollToPositionWithOffset(mOneRowCategoryAdapter.getItemPosition(event.getMessageBody()), 0);

            mCurrentCategoryId = category.getId();
            mCurrentPage = 1;
            mPresenter.getOffline(mCurrentCategoryId, mOfflineStatusList.get(0), mOfflineStatusList.get(1), mCurrentPage);
        }
    }

    private void filterDepth(TrainingCategory category) {
        // Depth 1 yields one stack entry, the top row with the match selected; every other top
        // category is fully unselected.
        if (category.getDepth() == 1) {
            for(TrainingCategory top: mPresenter.getAllCategories()) {
                if (category.getId() == top.getId()) {
                    setCategoryUnselect(top);
                    top.setSelected(true);
                    pushOneRowState(null, mPresenter.getAllCategories());
                } else {
                    setCategoryUnselect(top);
                }
            }
        }
        // For depth 2, each top category is cleared first, and only the parent that contains the
        // id is selected, giving two entries: (null, all) and (top, top's children).
        if (category.getDepth() == 2) {
            for(TrainingCategory top: mPresenter.getAllCategories()) {
                setCategoryUnselect(top);
                if (top.isNoChildren()) {
                    continue;
                }
                boolean status = false;
                for (TrainingCategory child: top.getChildren()) {
                    if (category.getId() != child.getId()) {
                        continue;
                    }
                    status = true;
                    top.setSelected(true);
                    pushOneRowState(null, mPresenter.getAllCategories());

                    child.setSelected(true);
                    pushOneRowState(top, top.getChildren());
                    break;
                }

                if (!status) {
                    setCategoryUnselect(top);
                }
            }
        }
        // For depth 3, three entries are pushed: (null, all), (top, its children), (child, its
        // children), so the row shows the grandchild's siblings under the child's header.
        if (category.getDepth() == 3) {
            for(TrainingCategory top: mPresenter.getAllCategories()) {
                setCategoryUnselect(top);
                if (top.isNoChildren()) {
                    continue;
                }
                boolean status = false;
                for (TrainingCategory child: top.getChildren()) {
                    if (child.isNoChildren()) {
                        continue;
                    }
                    for (TrainingCategory grandchild : child.getChildren()) {
                        if (grandchild.getId() != category.getId()) {
                            continue;
                        }

                        status = true;
                        top.setSelected(true);
                        pushOneRowState(null, mPresenter.getAllCategories());

                        child.setSelected(true);
                        pushOneRowState(top, top.getChildren());

                        grandchild.setSelected(true);
                        pushOneRowState(child, child.getChildren());

                        break;
                    }

                    if (status) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Clears the category, its children and its grandchildren, covering the three levels the
     * presenter populates.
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
            for (TrainingCategory grandchild: child.getChildren()) {
                grandchild.setSelected(false);
            }
        }
    }

    /**
     * These defaults make the presenter fetch project plans, make item taps open the course page,
     * and use -1 as both event codes; subclasses override them.
     */
    protected String getFragmentType() {
        return "";
    }

    protected int getPushCategoryCode() {
        return -1;
    }

    protected int getCategoryRightClickCode() {
        return -1;
    }
}

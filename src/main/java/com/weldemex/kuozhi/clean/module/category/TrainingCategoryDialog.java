/*
 * Shows a bottom-sheet picker with two lists of training categories: first-level entries on the
 * left and the full category tree on the right. The list arrives as a sticky MessageEvent whose
 * type matches an id from the arguments. It fills both adapters and then restores the selected
 * path from each category's selected flag. The dialog registers with EventBus in onStart and
 * unregisters in onStop, so events arrive only while it is started. The ids are read in
 * onViewCreated, which runs before onStart, so the type checks see the real ids. A right-list
 * click event carrying the second id dismisses the dialog.
 */
package com.weldemex.kuozhi.clean.module.category;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.module.base.BaseDialogFragment;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.databinding.DialogTrainingCategoryBinding;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainingCategoryDialog extends BaseDialogFragment<DialogTrainingCategoryBinding, BasePresenter>
        implements TrainingCategoryContract.View {

    /**
     * Both ids are zero until onViewCreated copies them from the arguments.
     */
    private int mPushCategoryListEventId;
    private int mRightClickEventId;

    /**
     * Holds the last non-null list from the push event; the same list backs both adapters.
     */
    private List<TrainingCategory> mList;
    private LinearLayoutManager mLeftCategoryLayoutManager;
    private LinearLayoutManager mRightCategoryLayoutManager;

    private CategoryLeftAdapter mLeftAdapter;
    private CategoryRightAdapter mRightAdapter;

    /**
     * Used by the fragment manager when it re-creates the dialog; the ids come back from the
     * arguments.
     */
    public TrainingCategoryDialog() {
    }

    /**
     * Both ids are kept in the arguments and compared against MessageEvent types, so this dialog
     * reacts only to events carrying them.
     */
    public TrainingCategoryDialog(int pushCategoryListEventId, int rightClickEventId) {
        Bundle arguments = new Bundle();
        arguments.putInt("pushCategoryListEventId", pushCategoryListEventId);
        arguments.putInt("rightClickEventId", rightClickEventId);
        setArguments(arguments);
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogStyle();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Being sticky, a list posted before the dialog starts is delivered as soon as onStart
     * registers it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent<List<TrainingCategory>> event) {
        if (event.getType() == mPushCategoryListEventId) {
            mList = event.getMessageBody();
            // An empty list leaves both adapters as they were, and the selection steps would find
            // nothing to restore anyway.
            if (mList.size() > 0) {
                // Each setList comes before its selection step, because getItemPosition must find
                // the selected item in the adapter's data.
                showLeftList(mList);
                initLeftAdapter(mList);
                showRightList(mList);
                initRightAdapter(mList);
            }
        }
    }

    /**
     * Not sticky, so only clicks posted while the dialog is started close it; the right adapter is
     * handed this same id when it is built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRightCategoryClick(MessageEvent<TrainingCategory> event) {
        if (event.getType() == mRightClickEventId) {
            dismiss();
        }
    }

    /**
     * Runs from onStart, when getDialog() already has a window.
     */
    private void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // For example, a screen height of 2400 px gives a dialog height of 2400 * 3 / 4 = 1800 px,
        // anchored to the bottom edge.
        wlp.height = ScreenUtils.getScreenHeight() * 3 / 4;
        window.setAttributes(wlp);
        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public BasePresenter createPresenter() {
        return new TrainingCategoryPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the no-argument constructor was used and arguments were never
        // set.
        mPushCategoryListEventId = requireArguments().getInt("pushCategoryListEventId");
        mRightClickEventId = requireArguments().getInt("rightClickEventId");
        initView();
        initEvents();
    }

    private void initView() {
        mLeftCategoryLayoutManager = new LinearLayoutManager(getActivity());
        getBinding().rvLeftCategory.setLayoutManager(mLeftCategoryLayoutManager);
        final int spaceLeftCategory = ConvertUtils.dp2px(14);
        getBinding().rvLeftCategory.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The spacing goes above every item except the first, so there is a gap between
                // items but none at the top of the list.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = spaceLeftCategory;
                }
            }
        });
        mLeftAdapter = new CategoryLeftAdapter();
        // Clicks are registered on this child view, so initEvents listens for child clicks, not
        // item clicks.
        mLeftAdapter.addChildClickViewIds(R.id.ll_first_category);
        getBinding().rvLeftCategory.setAdapter(mLeftAdapter);

        mRightCategoryLayoutManager = new LinearLayoutManager(getActivity());
        getBinding().rvRightCategory.setLayoutManager(mRightCategoryLayoutManager);
        final int spaceRightCategory = ConvertUtils.dp2px(8);
        getBinding().rvRightCategory.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = spaceRightCategory;
                }
            }
        });

        mRightAdapter = new CategoryRightAdapter(mRightClickEventId);
        getBinding().rvRightCategory.setAdapter(mRightAdapter);

        // Only logs the current widths of both lists; it changes nothing.
        getBinding().tvAllClassify.setOnClickListener(v -> {
            LogUtils.d("tvAllClassify", ": " + getBinding().rvLeftCategory.getWidth());
            LogUtils.d("tvAllClassify", ": " + getBinding().rvRightCategory.getWidth());
        });
    }

    private void initEvents() {
        getBinding().ivClose.setOnClickListener(v -> dismiss());
        // Both lists hold the same data, so a left position indexes the matching first-level entry
        // in the right adapter.
        mLeftAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mLeftAdapter.setPosition(position);
            mRightAdapter.setFirstCategorySelect(mRightAdapter.getData().get(position).getId());
            // Brings the chosen first-level group to the top of the right list.
            mRightCategoryLayoutManager.scrollToPositionWithOffset(position, 0);
        });
    }

    @Override
    public void showLeftList(List<TrainingCategory> list) {
        mLeftAdapter.setList(list);
    }

    /**
     * Every selected entry calls setSelectId and the last one wins; with entries A and C selected,
     * C is highlighted and scrolled to.
     */
    private void initLeftAdapter(List<TrainingCategory> list) {
        TrainingCategory selectedParent = null;
        for (TrainingCategory trainingCategory : list) {
            if (trainingCategory.isSelected()) {
                mLeftAdapter.setSelectId(trainingCategory.getId());
                selectedParent = trainingCategory;
            }
        }

        if (selectedParent != null) {
            mLeftCategoryLayoutManager.scrollToPositionWithOffset(mLeftAdapter.getItemPosition(selectedParent), 0);
        }
    }

    @Override
    public void showRightList(List<TrainingCategory> list) {
        mRightAdapter.setList(list);
    }

    // Collects the ids of the selected first, second and third level categories and scrolls to the selected first level.
    private void initRightAdapter(List<TrainingCategory> list) {
        TrainingCategory selectedParent = null;
        // A value of 0 means nothing is selected at that level.
        int firstId = 0;
        int secondId = 0;
        int thirdId = 0;
        for (TrainingCategory firstCategory : list) {
            if (firstCategory.isSelected()) {
                firstId = firstCategory.getId();
                selectedParent = firstCategory;
                mRightAdapter.setFirstCategorySelect(selectedParent.getId());
                // This break leaves the loop over first-level entries, so later entries are never
                // checked and secondId and thirdId stay 0.
                if (selectedParent.isNoChildren()) {
                    break;
                }
                for (TrainingCategory secondCategory : selectedParent.getChildren()) {
                    if (secondCategory.isSelected()) {
                        secondId = secondCategory.getId();
                        // This break ends only the second-level loop, and the search goes on to
                        // later first-level entries.
                        if (secondCategory.isNoChildren()) {
                            break;
                        }
                        for (TrainingCategory thirdCategory : secondCategory.getChildren()) {
                            if (thirdCategory.isSelected()) {
                                thirdId = thirdCategory.getId();
                                // Keeps the first selected third-level entry under this
                                // second-level entry.
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (selectedParent != null) {
            mRightCategoryLayoutManager.scrollToPositionWithOffset(mRightAdapter.getItemPosition(selectedParent), 0);
        }
        // Called even when nothing was selected, with all three ids set to 0.
        mRightAdapter.setFocus(firstId, secondId, thirdId);
    }

    @Override
    public void showToast(int id) {
        ToastUtils.showShort(id);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void close() {
        // Lets the presenter close the dialog through the view contract.
        dismiss();
    }
}

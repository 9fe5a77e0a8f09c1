/*
 * Shows top-level categories on the right side. Each row has the category name, a tick for the
 * cursor id, an "all" tab that is highlighted by the focus rules, and a CategoryPanel of child
 * categories. Tapping the all tab posts that row's category on EventBus, tagged with the event id
 * given to the constructor, and the same id is handed to each child panel so its clicks are tagged
 * alike. setFocus only stores the three focus ids without refreshing, so rows show the new focus
 * only when they are next bound. setFirstCategorySelect moves the tick.
 */
package com.weldemex.kuozhi.clean.module.category;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.widget.CategoryPanel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 【培训分类右侧列表】适配器
 * </p>
 */
public class CategoryRightAdapter extends BaseQuickAdapter<TrainingCategory, BaseViewHolder> {
    /**
     * Drives only the tick icon. It is kept apart from the three focus ids that style the all tab
     * and the child panel.
     */
    private int mCursorSelectId = 0;

    /**
     * 当前firstCategory项获取焦点的id
     */
    private int mFirstCategoryId = 0;
    /**
     * 当前secondCategory获取焦点的id，如果为0则不获取焦点
     */
    private int mSecondCategoryId = 0;
    /**
     * 当前thirdCategory获取焦点的id
     */
    private int mThirdCategoryId = 0;

    /**
     * 点击事件分发messageEventId
     */
    private final int mRightClickEventId;

    /**
     * @param clickEventId 点击事件分发messageEventId
     */
    public CategoryRightAdapter(int clickEventId) {
        super(R.layout.item_category_right);
        this.mRightClickEventId = clickEventId;
    }


    @Override
    protected void convert(BaseViewHolder holder, TrainingCategory trainingCategory) {
        holder.setText(R.id.tv_first_category, trainingCategory.getName());
        holder.setVisible(R.id.iv_right_selected, mCursorSelectId == trainingCategory.getId());

        TextView tvFirstCategoryAllTab = holder.getView(R.id.tv_first_category_all_tab);
        // For example, focus (5, 0, 0) or (5, 5, 9) paints row 5's all tab green, while (5, 7, 9)
        // leaves it grey because focus goes to second-level item 7 in the panel.
        if (trainingCategory.getId() == mFirstCategoryId && isFirstCategoryFocus()) {
            tvFirstCategoryAllTab.setBackgroundResource(R.drawable.bg_right_category_item_selected);
            tvFirstCategoryAllTab.setTextColor(ColorUtils.getColor(R.color.color_55B179));
        } else {
            tvFirstCategoryAllTab.setBackgroundResource(R.drawable.bg_right_category_item_normal);
            tvFirstCategoryAllTab.setTextColor(ColorUtils.getColor(R.color.color_666666));
        }
        // The listener reads the category back from the tag, so it posts the item currently bound
        // to this recycled view.
        tvFirstCategoryAllTab.setTag(trainingCategory);
        tvFirstCategoryAllTab.setOnClickListener(view -> {
            LogUtils.d("firstCategory click", ": " + view.getTag().toString());
            EventBus.getDefault().post(new MessageEvent<>((TrainingCategory) view.getTag(), mRightClickEventId));
        });

        if (trainingCategory.getChildren() != null && trainingCategory.getChildren().size() > 0) {
            holder.setVisible(R.id.cp_second_category_set, true);
            initSecondCategory(holder, trainingCategory.getChildren());
        } else {
            // With null or empty children the panel is set gone, so it takes no space, rather than
            // just being hidden.
            holder.setGone(R.id.cp_second_category_set, true);
        }
    }

    private void initSecondCategory(BaseViewHolder holder, List<TrainingCategory> categoryList) {
        CategoryPanel categoryPanel = holder.getView(R.id.cp_second_category_set);
        categoryPanel.setRightClickEventId(mRightClickEventId);
        // A recycled row's panel still holds the previous row's child views, so they are cleared
        // before the new data is added.
        categoryPanel.removeAllViews();
        categoryPanel.setFocus(mSecondCategoryId, mThirdCategoryId);
        categoryPanel.setData(categoryList);
    }

    /**
     * 设置获取焦点的item
     */
    public void setFirstCategorySelect(int id) {
        int oldPosition = 0;
        int newPosition = 0;
        // There is no break, and an id that is not found leaves newPosition at 0, which puts the
        // tick on the first row.
        for (int i = 0; i < getData().size(); i++) {
            TrainingCategory category = getData().get(i);
            if (category.getId() == id) {
                newPosition = i;
            }
            if (category.getId() == mCursorSelectId) {
                oldPosition = i;
            }
        }
        // The notifications come before the id is stored. This works because the rows rebind on a
        // later layout pass and by then read the updated cursor id.
        notifyItemChanged(oldPosition);
        notifyItemChanged(newPosition);
        mCursorSelectId = getData().get(newPosition).getId();
    }

    /**
     * 设置获取焦点项
     *
     * @param firstCategoryId  当前firstCategory项获取焦点的id
     * @param secondCategoryId 当前secondCategory项获取焦点的id
     * @param ThirdCategoryId  当前ThirdCategory项获取焦点的id
     */
    public void setFocus(int firstCategoryId, int secondCategoryId, int ThirdCategoryId) {
        this.mFirstCategoryId = firstCategoryId;
        this.mSecondCategoryId = secondCategoryId;
        this.mThirdCategoryId = ThirdCategoryId;
    }

    /**
     * 一级分类是否有样式焦点（左侧可以点击一级分类，二级分类，根据当前选中项决定是否将焦点放在最顶部的该条目的可选项上）
     *
     * @return boolean
     */
    private boolean isFirstCategoryFocus() {
        // Example: first 5 and second 0 gives true, first 5 and second 5 gives true, and first 5
        // and second 7 gives false.
        return mSecondCategoryId == 0 || mFirstCategoryId == mSecondCategoryId;
    }
}

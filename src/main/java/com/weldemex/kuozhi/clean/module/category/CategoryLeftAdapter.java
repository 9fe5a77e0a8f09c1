/*
 * Shows training categories as rows in a left-hand list, where the row whose id equals the stored
 * selected id shows a marker view and green text, and every other row shows dark text. setPosition
 * moves the highlight by index and setSelectId moves it by id. Both first scan the data for the
 * row holding the current id, then store the new id, then refresh only the old row and the new
 * row.
 */
package com.weldemex.kuozhi.clean.module.category;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;

/**
 * <p>
 * 【培训分类左侧列表】适配器
 * </p>
 */
public class CategoryLeftAdapter extends BaseQuickAdapter<TrainingCategory, BaseViewHolder> {
    /**
     * Starts at 0, so no row is highlighted until a selection is made, unless some category has id
     * 0.
     */
    private int mCurrentSelectId = 0;

    public CategoryLeftAdapter() {
        super(R.layout.item_category_left);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrainingCategory trainingCategory) {
        TextView tvLeftCategoryName = holder.getView(R.id.tv_left_category_name);
        tvLeftCategoryName.setText(trainingCategory.getName());
        // The marker and the text colour use the same id test, so they always agree.
        holder.setVisible(R.id.v_select, trainingCategory.getId() == mCurrentSelectId);
        if (trainingCategory.getId() == mCurrentSelectId) {
            tvLeftCategoryName.setTextColor(ColorUtils.getColor(R.color.color_55B179));
        } else {
            tvLeftCategoryName.setTextColor(ColorUtils.getColor(R.color.color_333333));
        }
    }

    /**
     * Moves the highlight to position. A current id that is not in the data leaves the old
     * position at 0. position must be a valid index into getData().
     */
    public void setPosition(int position) {
        int oldPosition = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == mCurrentSelectId) {
                oldPosition = i;
                break;
            }
        }
        this.mCurrentSelectId = getData().get(position).getId();
        // The old row is refreshed so it loses its marker. If old and new are the same row, it is
        // simply bound twice.
        notifyItemChanged(oldPosition);
        notifyItemChanged(position);
    }

    /**
     * 设置获取焦点的item
     *
     * @param id 分类id
     */
    public void setSelectId(int id) {
        int oldPosition = 0;
        int newPosition = 0;
        // The loop has no break, so with repeated ids the last match wins. An id not in the data
        // leaves newPosition at 0, which selects the first row. The data must not be empty,
        // because get(newPosition) would throw.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == mCurrentSelectId) {
                oldPosition = i;
            }
            if (getData().get(i).getId() == id) {
                newPosition = i;
            }
        }
        this.mCurrentSelectId = getData().get(newPosition).getId();
        notifyItemChanged(oldPosition);
        notifyItemChanged(newPosition);

    }
}

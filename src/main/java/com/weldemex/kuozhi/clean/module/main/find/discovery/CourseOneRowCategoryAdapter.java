/*
 * Shows a flat row of training categories as text items and marks one as selected by id. setData
 * replaces the list and marks each item whose id equals the given category id. setSelectedId later
 * moves that mark across the same list and redraws every row. convert reads only each item's
 * selected flag, so the selection lives in the items themselves.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;

import java.util.ArrayList;
import java.util.List;

public class CourseOneRowCategoryAdapter extends BaseQuickAdapter<TrainingCategory, BaseViewHolder> {

    private int mSelectedId;

    private List<TrainingCategory> mList = new ArrayList<>();

    public CourseOneRowCategoryAdapter() {
        super(R.layout.item_one_row_category_list);
    }

    public void setData(List<TrainingCategory> list, int categoryId) {
        super.setList(list);
        mSelectedId = categoryId;
        // mList keeps the list passed to setList. If setSelectedId runs before setData, it loops
        // over the empty initial list and only redraws.
        mList = list;
        for (TrainingCategory trainingCategory : list) {
            // Ids are compared with ==, so several items end up selected if ids repeat, and none
            // if no id matches.
            trainingCategory.setSelected(trainingCategory.getId() == mSelectedId);
        }
        LogUtils.d("setData刷新数据：", mSelectedId);
    }

    public void setSelectedId(int categoryId) {
        mSelectedId = categoryId;
        for (TrainingCategory trainingCategory : mList) {
            trainingCategory.setSelected(trainingCategory.getId() == mSelectedId);
        }
        // A full redraw is needed because only the beans' flags changed; the adapter's list was
        // not replaced.
        notifyDataSetChanged();
        LogUtils.d("setSelectedId 刷新数据：", mSelectedId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainingCategory item) {
        TextView tvName = helper.getView(R.id.tv_category_name);
        tvName.setText(item.getName());
        if (item.isSelected()) {
            tvName.setBackgroundResource(R.drawable.bg_right_category_item_selected);
            tvName.setTextColor(ColorUtils.getColor(R.color.color_55B179));
        } else {
            tvName.setBackgroundResource(R.drawable.bg_right_category_item_normal);
            tvName.setTextColor(ColorUtils.getColor(R.color.color_666666));
        }
    }


}

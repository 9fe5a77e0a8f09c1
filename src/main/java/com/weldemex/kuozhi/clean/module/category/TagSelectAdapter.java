/*
 * Binds tag groups into rows, each showing the group name and a flexbox of chips built in code for
 * its child tags. Tapping a chip flips the selected flag on that TrainingTag object and restyles
 * the chip. Selection therefore lives in the data itself: it survives rebinding and can be read by
 * whoever holds the list. resetTagSelected clears every child flag and resubmits the list to
 * redraw.
 */
package com.weldemex.kuozhi.clean.module.category;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.google.android.flexbox.FlexboxLayout;

import utils.ConvertUtils;

/**
 * <p>
 * 【培训分类-底部标签选择列表】适配器
 * </p>
 */
public class TagSelectAdapter extends BaseQuickAdapter<TrainingTag, BaseViewHolder> {

    public TagSelectAdapter() {
        super(R.layout.item_select_tag);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrainingTag trainingTag) {
        holder.setText(R.id.tv_first_tag, trainingTag.getName());
        FlexboxLayout flContainer = holder.getView(R.id.fbl_tags);
        // A recycled row may hold another group's tags, so the chips are built anew.
        flContainer.removeAllViews();
        // A group with null or no child tags gets an empty flexbox.
        if (trainingTag.getTags() != null && trainingTag.getTags().size() > 0) {
            for (TrainingTag tag : trainingTag.getTags()) {
                addTag(tag, flContainer);
            }
        }
    }

    /**
     * 添加单个标签
     */
    private void addTag(TrainingTag tag, FlexboxLayout flContainer) {
        // Sizes are converted to pixels, so on a density-2 screen the 8 dp margin becomes 16 px.
        int margin = ConvertUtils.dp2px(8);
        int padding = ConvertUtils.dp2px(6);
        int paddingHorizon = ConvertUtils.dp2px(10);
        int textSize = ConvertUtils.sp2px(12);

        TextView item = new TextView(getContext());
        // The chip is added first because addView assigns the container's default layout params,
        // which the cast below relies on.
        flContainer.addView(item);
        FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) item.getLayoutParams();
        // Margin only on top and right, so chips in a line are spaced apart with none before the
        // first.
        params.setMargins(0, margin, margin, 0);

        item.setLayoutParams(params);
        item.setPadding(paddingHorizon, padding, paddingHorizon, padding);
        // Long names are cut to one line of at most 8 ems and end in an ellipsis.
        item.setMaxEms(8);
        item.setEllipsize(TextUtils.TruncateAt.END);
        item.setMaxLines(1);
        //设置tag选中样式
        setTagBackground(tag, item);
        // The size is already in pixels from the sp conversion, so it is set in PX units to avoid
        // scaling it twice.
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        item.setTextColor(ColorUtils.getColor(R.color.color_666666));
        item.setText(tag.getName());
        item.setTag(tag);
        // The tag object is read from the view rather than captured, and flipping its flag changes
        // the shared data list directly.
        item.setOnClickListener(v -> {
            TrainingTag tagInChildView = (TrainingTag) v.getTag();
            tagInChildView.setSelected(!tagInChildView.isSelected());
            //设置tag选中样式
            setTagBackground((TrainingTag) v.getTag(), (TextView) v);
        });
    }

    private void setTagBackground(TrainingTag tag, TextView item) {
        if (tag.isSelected()) {
            item.setBackgroundResource(R.drawable.bg_tag_item_selected);
            item.setTextColor(ColorUtils.getColor(R.color.color_55B179));
        } else {
            item.setBackgroundResource(R.drawable.bg_tag_item_normal);
            item.setTextColor(ColorUtils.getColor(R.color.color_666666));
        }
    }

    /**
     * reset 标签全部非选中
     */
    public void resetTagSelected() {
        for (TrainingTag tag : getData()) {
            if (tag.getTags() != null && tag.getTags().size() > 0) {
                for (TrainingTag childTag : tag.getTags()) {
                    childTag.setSelected(false);
                }
            }
        }
        // Resubmitting the list rebinds every row, so all chips redraw with their cleared flags.
        setList(getData());
    }
}

/*
 * Builds a vertical panel of category chips: one inflated section per second-level category, each
 * holding a wrapping row of third-level chips. setFocus stores which ids to highlight and must be
 * called before setData, because highlight state is decided only when chips are created. Tapping a
 * chip posts a MessageEvent carrying the tapped category and the id from setRightClickEventId to
 * the default EventBus; that id is read at tap time, so it may be set any time before a tap.
 */
package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import utils.ConvertUtils;

public class CategoryPanel extends LinearLayout {

    /**
     * Compared with child ids in inflateThirdCategories; a third-level id of 0 means no
     * third-level choice.
     */
    private int mSecondCategoryId = 0;
    private int mThirdCategoryId = 0;
    private int mSecondPanelMarginTop;
    private Context mContext;
    /**
     * Sent with every click event so receivers can tell which panel posted it.
     */
    private int mRightClickEventId;

    public CategoryPanel(Context context) {
        super(context);
        initView(context);
    }

    public CategoryPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CategoryPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CategoryPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        setOrientation(VERTICAL);
        // Space above each second-level section, converted once from 16dp.
        mSecondPanelMarginTop = ConvertUtils.dp2px(16F);
    }

    public void setFocus(int secondCategoryId, int thirdCategoryId) {
        mSecondCategoryId = secondCategoryId;
        mThirdCategoryId = thirdCategoryId;
    }

    public void setRightClickEventId(int rightClickEventId) {
        this.mRightClickEventId = rightClickEventId;
    }

    /**
     * Each call appends sections; views from an earlier call are not removed.
     */
    public void setData(List<TrainingCategory> categoryList) {
        for (TrainingCategory category : categoryList) {
            // Categories with an empty code get no section at all.
            if (TextUtils.isEmpty(category.getCode())) {
                continue;
            }
            // Inflated with a null parent, the view has no layout params until addView gives it
            // this panel's defaults, which is why the params are read only after adding it.
            LinearLayout secondPanelView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_category_second_panel, null);
            TextView tvParent = secondPanelView.findViewById(R.id.tv_second_category_tab);
            tvParent.setText(category.getName());
            addView(secondPanelView);
            LayoutParams layoutParams = (LayoutParams) secondPanelView.getLayoutParams();
            layoutParams.setMargins(0, mSecondPanelMarginTop, 0, 0);
            secondPanelView.setLayoutParams(layoutParams);
            List<TrainingCategory> thirdCategoryList = category.getChildren();
            if (thirdCategoryList != null && thirdCategoryList.size() > 0) {
                FlexboxLayout flexboxLayout = secondPanelView.findViewById(R.id.fbl_third_categories);
                inflateThirdCategories(flexboxLayout, thirdCategoryList);
                continue;
            }
            // No children: show a single "all" entry standing for the second-level category itself
            FlexboxLayout flexboxLayout = secondPanelView.findViewById(R.id.fbl_third_categories);
            // Selection here follows the parent's own isSelected flag rather than the ids from
            // setFocus.
            TrainingCategory allThirdCategory = new TrainingCategory(category.getId(), "全部", category.getCode(), category.getParentId(), category.getDepth(), null);
            addTextView(allThirdCategory, flexboxLayout, category.isSelected());
        }

    }

    private void inflateThirdCategories(FlexboxLayout flexboxLayout, List<TrainingCategory> thirdCategoryList) {
        for (TrainingCategory category : thirdCategoryList) {
            // Example: after setFocus(5, 0) a child whose id is 5 is highlighted as the parent's
            // all entry; after setFocus(5, 12) only the child with id 12 is. Ids are compared
            // across every section, not only within the focused parent.
            boolean isAll = category.getId() == mSecondCategoryId && mThirdCategoryId == 0;
            boolean isSelected = category.getId() == mThirdCategoryId;
            addTextView(category, flexboxLayout, isAll || isSelected);
        }
    }

    private void addTextView(TrainingCategory category, FlexboxLayout flexboxLayout, boolean selected) {
        int margin = ConvertUtils.dp2px(8F);
        int verticalPadding = ConvertUtils.dp2px(6F);
        int horizontalPadding = ConvertUtils.dp2px(16F);
        int textSize = ConvertUtils.sp2px(12F);
        TextView textView = new TextView(mContext);
        // Added first so the FlexboxLayout supplies its own LayoutParams type for the cast below.
        flexboxLayout.addView(textView);
        FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) textView.getLayoutParams();
        // Top and right margins of 8dp space the chips apart within the wrapping row.
        layoutParams.setMargins(0, margin, margin, 0);
        textView.setLayoutParams(layoutParams);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // Long names are cut to one line about 8 ems wide, ending in an ellipsis.
        textView.setMaxEms(8);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        if (selected) {
            textView.setBackgroundResource(R.drawable.bg_right_category_item_selected);
            textView.setTextColor(ColorUtils.getColor(R.color.color_55B179));
        } else {
            textView.setBackgroundResource(R.drawable.bg_right_category_item_normal);
            textView.setTextColor(ColorUtils.getColor(R.color.color_666666));
        }
        // The size is already in pixels from sp2px, so the px unit keeps it from being scaled a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(category.getName());
        // The category is kept as the tag so the click listener posts the exact object this chip
        // shows.
        textView.setTag(category);
        textView.setOnClickListener(v -> {
            EventBus.getDefault().post(new MessageEvent<>((TrainingCategory) v.getTag(), mRightClickEventId));
        });
    }
}

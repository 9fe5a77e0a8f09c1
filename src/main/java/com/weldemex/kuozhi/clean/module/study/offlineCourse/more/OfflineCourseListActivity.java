/*
 * Lists offline courses for one category, with pull-to-refresh and a category picker. The activity
 * creates an `OfflineCourseListPresenter` and asks it for the list of the current category. The
 * presenter answers through the View contract: `refreshView` replaces the adapter's data and
 * `refreshCompleted` stops the pull indicator. `mCategoryId` is the shared state. It starts from
 * the intent and is replaced when a category is picked, so later pull-to-refresh calls reload the
 * picked category.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.more;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.Category;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.module.category.CategoriesSelectDialog;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.more.adapter.OfflineCourseListAdapter;
import com.weldemex.kuozhi.clean.widget.ESRecyclerView.ESPullAndLoadRecyclerView;
import com.weldemex.kuozhi.databinding.ActivityOfflineCourseListBinding;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;
import com.weldemex.kuozhi.v3.util.StatusBarUtil;
import com.weldemex.kuozhi.v3.util.ThemeUtil;
import com.weldemex.kuozhi.v3.view.WeldeMexDivederLine;

import java.util.List;

public class OfflineCourseListActivity extends ActionBarBaseActivity<ActivityOfflineCourseListBinding, OfflineCourseListContract.Presenter>
        implements OfflineCourseListContract.View {
    private OfflineCourseListAdapter mAdapter;
    private String mOrderType;
    int mCategoryId;

    /**
     * Passes no extras, so the category id falls back to 0 and the order type is null. Without
     * `FLAG_ACTIVITY_NEW_TASK`, the context must be one that can start activities on its own, such
     * as an Activity.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, OfflineCourseListActivity.class);
        context.startActivity(intent);
    }

    public static void launch(Context context, String orderType, int categoryId) {
        Intent intent = new Intent(context, OfflineCourseListActivity.class);
        intent.putExtra("order_type", orderType);
        intent.putExtra("category_id", categoryId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        setBackMode("返回", "线下课程列表");
        initData();
        initView();
    }

    private void initData() {
        if (getIntent() != null) {
            mCategoryId = getIntent().getIntExtra("category_id", 0);
            mOrderType = getIntent().getStringExtra("order_type");
        }
        // The presenter is built here rather than by the base class, and the first load is
        // requested straight away with the intent's category.
        mPresenter = new OfflineCourseListPresenter(this);
        mPresenter.getList(mCategoryId);
    }

    private void initView() {
        getBinding().rvOfflineCourseList.setLinearLayout();
        // Pulling down reloads the current `mCategoryId`. Loading more is empty and push refresh
        // is disabled, so the list is never paged.
        getBinding().rvOfflineCourseList.setOnPullLoadMoreListener(new ESPullAndLoadRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPresenter.getList(mCategoryId);
            }

            @Override
            public void onLoadMore() {

            }
        });
        getBinding().rvOfflineCourseList.setPullRefreshEnable(true);
        getBinding().rvOfflineCourseList.setPushRefreshEnable(false);
        // Divider between rows: 1dp thick, inset 16dp on both sides.
        WeldeMexDivederLine itemDecoration = new WeldeMexDivederLine(RecyclerView.VERTICAL);
        itemDecoration.setColor(getResources().getColor(R.color.color_EEEEEE));
        itemDecoration.setSize(ConvertUtils.dp2px(1));
        itemDecoration.setMarginLeft(ConvertUtils.dp2px(16));
        itemDecoration.setMarginRight(ConvertUtils.dp2px(16));
        getBinding().rvOfflineCourseList.addItemDecoration(itemDecoration);
        mAdapter = new OfflineCourseListAdapter(mContext);
        getBinding().rvOfflineCourseList.setAdapter(mAdapter);
        getBinding().llBtnCategory.setOnClickListener(v -> {
            // The button's window position is read so its vertical coordinate can be passed to the
            // dialog.
            int[] location = new int[2];
            v.getLocationInWindow(location);
            CategoriesSelectDialog dialog = CategoriesSelectDialog.newInstance(location[1]);
            dialog.setSelectedCategoryListener(new CategoriesSelectDialog.OnSelectedCategoryListener() {
                @Override
                public void onSelected(CategoriesSelectDialog dialog, Category category) {
                    dialog.dismiss();
                    // Storing the id keeps later pull-to-refresh calls on the picked category, not
                    // the one from the intent.
                    mCategoryId = category.getId();
                    getBinding().btnCategoryList.setText(category.getName());
                    mPresenter.getList(category.getId());
                    changeCategoryBtnColorBySelect(false);
                }

                @Override
                public void dialogDismiss() {
                    changeCategoryBtnColorBySelect(false);
                }
            });
            // The button is highlighted once the dialog is shown. Both the selection and the
            // dismiss callbacks return it to the unselected look.
            dialog.show(this, "select_category");
            changeCategoryBtnColorBySelect(true);

        });
    }

    @Override
    public void refreshView(List<OfflineCourse> offlineCourseList) {
        mAdapter.setData(offlineCourseList);
    }

    @Override
    public void refreshCompleted() {
        getBinding().rvOfflineCourseList.setPullLoadMoreCompleted();
    }

    /**
     * `true` gives the theme primary colour with the `new_font_fold` string, and `false` gives
     * `#999999` with `new_font_unfold`. Both the label and the arrow view are updated together.
     */
    final void changeCategoryBtnColorBySelect(boolean isSelect) {
        int textColor = R.color.color_999999;
        int arrow = R.string.new_font_unfold;


        if (isSelect) {
            textColor = ThemeUtil.getThemeColorId(mContext, R.attr.colorPrimary, R.color.primary_color);
            arrow = R.string.new_font_fold;
        }

        // On API 23 and later, the theme-aware `getColor(int, Theme)` is used; older versions only
        // have the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getBinding().btnCategoryList.setTextColor(mContext.getResources().getColor(textColor, getTheme()));
            getBinding().tvArrow.setTextColor(mContext.getResources().getColor(textColor, getTheme()));
        } else {
            getBinding().btnCategoryList.setTextColor(mContext.getResources().getColor(textColor));
            getBinding().tvArrow.setTextColor(mContext.getResources().getColor(textColor));
        }
        getBinding().tvArrow.setText(mContext.getResources().getString(arrow));

    }
}

/*
 * Provides a three-level category picker built from three side-by-side lists, where each selection
 * fills the next list with that category's children. The binding is inflated in the constructor,
 * but the adapters and click handlers are only created in onFinishInflate, so setData must come
 * after inflation. A click at level one resets level three and loads level two; a click at level
 * two loads level three. Any category with no children, and every level-three item, is reported to
 * the registered listener as the final choice.
 */
package com.weldemex.kuozhi.clean.widget.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.clean.bean.Category;
import com.weldemex.kuozhi.clean.utils.ItemClickSupport;
import com.weldemex.kuozhi.clean.widget.category.adapter.OneCategoryAdapter;
import com.weldemex.kuozhi.clean.widget.category.adapter.ThreeCategoryAdapter;
import com.weldemex.kuozhi.clean.widget.category.adapter.TwoCategoryAdapter;
import com.weldemex.kuozhi.databinding.ViewCategoryListBinding;

import java.util.List;

public class CategorySelectView extends FrameLayout {

    /**
     * Kept so the list setup methods, which run later from onFinishInflate, can build layout
     * managers and adapters.
     */
    private Context mContext;

    private ViewCategoryListBinding mBinding;
    private OneCategoryAdapter mOneCategoryAdapter;
    private TwoCategoryAdapter mTwoCategoryAdapter;
    private ThreeCategoryAdapter mThreeCategoryAdapter;
    private ICategoryItemSelectListener mItemSelectListener;

    public CategorySelectView(Context context) {
        this(context, null);
    }

    public CategorySelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategorySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void init(Context context) {
        // Attaching to this view (third argument true) makes the inflated lists children of this
        // FrameLayout.
        mBinding = ViewCategoryListBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * The three lists are built separately, but each click handler refers to the adapters of the
     * lists after it, so all three must exist before any click arrives.
     */
    private void initView() {
        initRvOne();
        initRvTwo();
        initRvThree();
    }

    private void initRvOne() {
        mBinding.rvOne.setLayoutManager(new LinearLayoutManager(mContext));
        mOneCategoryAdapter = new OneCategoryAdapter(mContext);
        mBinding.rvOne.setAdapter(mOneCategoryAdapter);
        ItemClickSupport.addTo(mBinding.rvOne).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Level three is emptied before level two is refilled, so no grandchildren of the
                // previously chosen category stay visible.
                mOneCategoryAdapter.setSelected(position);
                mThreeCategoryAdapter.clearData();
                Category categoryList = mOneCategoryAdapter.getCurrentCategoryList(position);
                if (categoryList != null) {
                    mTwoCategoryAdapter.setData(categoryList.getChildren());
                    // A category with no children ends the choice here, and the listener is told
                    // at once. For example, picking a level-one item with zero children sends its
                    // empty child list to level two and reports that item. The listener must
                    // already be set before such a click.
                    if (categoryList.getChildren().size() == 0) {
                        mItemSelectListener.onItemSelected(categoryList);
                    }
                }
            }
        });
    }

    private void initRvTwo() {
        mBinding.rvTwo.setLayoutManager(new LinearLayoutManager(mContext));
        mTwoCategoryAdapter = new TwoCategoryAdapter(mContext);
        mBinding.rvTwo.setAdapter(mTwoCategoryAdapter);
        ItemClickSupport.addTo(mBinding.rvTwo).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                mTwoCategoryAdapter.setSelected(position);
                Category categoryList = mTwoCategoryAdapter.getCurrentCategoryList(position);
                if (categoryList != null) {
                    // The same leaf rule as at level one applies: the children go to level three,
                    // and an empty child list reports this category as the selection.
                    mThreeCategoryAdapter.setData(categoryList.getChildren());
                    if (categoryList.getChildren().size() == 0 ) {
                        mItemSelectListener.onItemSelected(categoryList);
                    }
                }
            }
        });
    }

    private void initRvThree() {
        mBinding.rvThree.setLayoutManager(new LinearLayoutManager(mContext));
        mThreeCategoryAdapter = new ThreeCategoryAdapter(mContext);
        mBinding.rvThree.setAdapter(mThreeCategoryAdapter);
        ItemClickSupport.addTo(mBinding.rvThree).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Level three has no deeper list, so every click here is reported, with no null
                // check on the looked-up category.
                Category categoryList = mThreeCategoryAdapter.getCurrentCategoryList(position);
                    mItemSelectListener.onItemSelected(categoryList);
            }
        });
    }

    public void setItemSelectListener(ICategoryItemSelectListener itemSelectListener) {
        mItemSelectListener = itemSelectListener;
    }

    /**
     * Only the top list is filled here, and the lower levels are filled by clicks. Call this after
     * inflation, because the adapter is created in onFinishInflate.
     */
    public void setData(List<Category> category) {
        mOneCategoryAdapter.setData(category);
    }
}

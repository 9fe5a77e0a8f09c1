/*
 * Keeps one level's categories and the index of the picked one, with -1 meaning none. setData
 * swaps the list and drops the pick, and setSelected moves the pick. Both rebind every row, so the
 * old highlight clears. Each row is a one-line text view painted once with the background colour
 * chosen at construction. The constructor is package-private, so only code in this package, such
 * as the level adapters, can create one.
 */
package com.weldemex.kuozhi.clean.widget.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.Category;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One column of the category picker: the names of one level on the level's background, the
 * picked one in the theme colour.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final int mBackgroundColor;
    private final List<Category> mCategories = new ArrayList<>();
    private int mSelected = -1;

    CategoryAdapter(Context context, int backgroundColorRes) {
        mContext = context;
        mBackgroundColor = context.getResources().getColor(backgroundColorRes);
    }

    /**
     * There is no range check: a position outside the list simply leaves every row unhighlighted.
     */
    public void setSelected(int position) {
        mSelected = position;
        notifyDataSetChanged();
    }

    public Category getCurrentCategoryList(int position) {
        // Returns null for -1 or for any index outside the list instead of throwing.
        return position >= 0 && position < mCategories.size() ? mCategories.get(position) : null;
    }

    /**
     * Replaces the column and clears the pick.
     */
    public void setData(List<Category> categories) {
        mCategories.clear();
        if (categories != null) {
            mCategories.addAll(categories);
        }
        mSelected = -1;
        notifyDataSetChanged();
    }

    public void clearData() {
        setData(null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = (TextView) LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        row.setBackgroundColor(mBackgroundColor);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        row.setText(mCategories.get(position).getName());
        // The picked row takes the colour resource that ThemeUtil returns for colorPrimary, with
        // primary_color passed as the fallback; every other row is 333333.
        row.setTextColor(mContext.getResources().getColor(position == mSelected
                ? ThemeUtil.getThemeColorId(mContext, R.attr.colorPrimary, R.color.primary_color) : R.color.color_333333));
    }

    @Override
    public int getItemCount() {
        return mCategories.size();
    }
}

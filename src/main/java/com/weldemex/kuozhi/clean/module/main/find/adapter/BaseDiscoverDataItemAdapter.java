/*
 * Base RecyclerView adapter for discover cards. It keeps one DiscoverData whose items list backs
 * every row. Its final onBindViewHolder sizes each card's image container, sets the grid end
 * margin, and then passes the item to the subclass's onBindView. Subclasses create the view
 * holders and fill in the content, and setData swaps the whole data set and redraws.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.biz.service.school.ISchoolService;
import com.weldemex.kuozhi.clean.biz.service.school.SchoolServiceImpl;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.utils.ScreenUtils;

import utils.ConvertUtils;
import utils.GlideApp;
import utils.GlideRequests;

public abstract class BaseDiscoverDataItemAdapter<T extends BaseDiscoverViewHolder> extends RecyclerView.Adapter<T> {
    protected ISchoolService mSchoolService = new SchoolServiceImpl();
    protected Context mContext;
    protected int screenW;
    protected GlideRequests glideRequests;

    private DiscoverItemRes.DiscoverData mCourse;

    public BaseDiscoverDataItemAdapter(Context mContext) {
        this.mContext = mContext;
        // Screen width in pixels is read once here, and every later bind reuses it to size cards.
        this.screenW = ScreenUtils.getScreenSize(mContext).x;
        glideRequests = GlideApp.with(mContext);
    }

    @Override
    public final void onBindViewHolder(T holder, int position) {
        // The item is fetched before any layout work, so a position outside the current list
        // throws IndexOutOfBoundsException before the holder is touched.
        DiscoverItemRes.DiscoverItem item = getItem(position);
        adjustImageSize(holder, position);
        adjustItemView(holder, position);
        onBindView(holder, position, item);

    }

    protected void adjustItemView(T holder, int position) {
        // Only even positions get a 4-pixel end margin, which is raw pixels rather than dp.
        // Holders at odd positions get none, so a recycled holder drops it.
        if (holder.itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setMarginEnd(position % 2 == 0 ? 4 : 0);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    protected void adjustImageSize(T holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.flImgContainer.getLayoutParams();
        // Two cards share the screen width minus 44dp of fixed spacing, and integer division drops
        // any remainder. For example, a 1080px screen at density 3 (44dp = 132px) gives
        // (1080-132)/2 = 474px wide and 474*9/16 = 266px high, a 16:9 box.
        int cardW = (screenW - ConvertUtils.dp2px(44)) / 2;
        int cardH = cardW * 9 / 16;
        layoutParams.width = cardW;
        layoutParams.height = cardH;
        holder.flImgContainer.setLayoutParams(layoutParams);
    }

    /**
     * 具體視圖內容實例化操作
     * 子Adapter實現
     *
     * @param holder
     * @param position
     * @param item
     */
    public abstract void onBindView(T holder, int position, DiscoverItemRes.DiscoverItem item);

    public void clear() {
        // With no data set, this clears a throwaway empty list and changes nothing. Otherwise it
        // empties the stored DiscoverData's own items list but does not notify the adapter.
        getListData().clear();
    }

    public void setData(DiscoverItemRes.DiscoverData course) {
        this.mCourse = course;
        notifyDataSetChanged();
    }

    private List<DiscoverItemRes.DiscoverItem> getListData() {
        // Null data yields a fresh empty list, so getItemCount is 0 and getItem throws until
        // setData is called.
        return mCourse != null ? mCourse.items : new ArrayList<>();
    }

    public DiscoverItemRes.DiscoverItem getItem(int position) {
        return getListData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id follows the slot rather than the item when the data
        // changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return getListData().size();
    }
}

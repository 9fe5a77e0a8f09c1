/*
 * Maps each feed block to one of three view types by its type string. At creation, each holder
 * gets a nested RecyclerView with a layout and child adapter chosen for that type. Binding then
 * only sets the title and hands the block's data to the child adapter already attached, so a
 * holder keeps its child adapter across reuse. replaceData swaps the whole list at once.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The discover feed, one block a row: the banner ("slide_show"), the function channels
 * ("function_channel") and the card lists of any other type.
 */
public class DiscoverAdapter extends RecyclerView.Adapter<DiscoverAdapter.BlockHolder> {
    /**
     * View type values returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_SLIDE_SHOW = 0;
    private static final int TYPE_FUNCTION_CHANNEL = 1;
    private static final int TYPE_CARD_LIST = 2;

    private final Context mContext;
    private final List<DiscoverItemRes> mList = new ArrayList<>();

    public DiscoverAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list empties the feed rather than failing.
     */
    public void replaceData(List<DiscoverItemRes> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        String type = mList.get(position).type;
        // Any type other than the two named ones, including null, becomes a card list.
        return "slide_show".equals(type) ? TYPE_SLIDE_SHOW : "function_channel".equals(type) ? TYPE_FUNCTION_CHANNEL : TYPE_CARD_LIST;
    }

    @NonNull
    @Override
    public BlockHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.discover_block_layout, parent, false);
        BlockHolder holder = new BlockHolder(view);
        // Inner lists don't take part in nested scrolling, so the outer feed keeps the scroll.
        holder.rvItems.setNestedScrollingEnabled(false);
        if (viewType == TYPE_SLIDE_SHOW) {
            holder.rvItems.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            // The snap helper settles the banner on one whole page after each fling.
            new PagerSnapHelper().attachToRecyclerView(holder.rvItems);
            holder.adapter = new DiscoverBannerAdapter(mContext);
        } else if (viewType == TYPE_FUNCTION_CHANNEL) {
            // Function channels use four columns; card lists below use two.
            holder.rvItems.setLayoutManager(new GridLayoutManager(mContext, 4));
            holder.adapter = new DiscoverFunctionChannelAdapter(mContext);
        } else {
            holder.rvItems.setLayoutManager(new GridLayoutManager(mContext, 2));
            holder.adapter = new DiscoverCourseItemAdapter(mContext);
        }
        // RecyclerView reuses a holder only for the same view type, so the adapter set here always
        // matches the blocks bound to it later.
        holder.rvItems.setAdapter(holder.adapter);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BlockHolder holder, int position) {
        DiscoverItemRes res = mList.get(position);
        holder.tvTitle.setText(res.title);
        // A block with an empty title hides its header instead of leaving a blank gap.
        holder.tvTitle.setVisibility(TextUtils.isEmpty(res.title) ? View.GONE : View.VISIBLE);
        // Function channels take a plain item list, with null data or null items becoming an empty
        // list. Banner and card adapters receive the block's data as is through
        // BaseDiscoverDataItemAdapter, which both must extend for this cast to work.
        if (holder.adapter instanceof DiscoverFunctionChannelAdapter) {
            ((DiscoverFunctionChannelAdapter) holder.adapter).setData(res.data == null || res.data.items == null ? new ArrayList<>() : res.data.items);
        } else {
            ((BaseDiscoverDataItemAdapter<?>) holder.adapter).setData(res.data);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class BlockHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final RecyclerView rvItems;
        RecyclerView.Adapter<?> adapter;

        BlockHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_block_title);
            rvItems = itemView.findViewById(R.id.rv_block_items);
        }
    }
}

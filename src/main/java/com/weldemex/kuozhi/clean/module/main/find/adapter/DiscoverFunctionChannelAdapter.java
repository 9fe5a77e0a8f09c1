/*
 * Binds a row of function-channel entries, each a square rounded icon loaded with Glide plus a
 * title. setData replaces the list and redraws everything, and the icon size is computed once from
 * the screen width. A tap on the icon dispatches on the item's type: the four known types open
 * native list pages through RouterHelper, and a null or any other type opens the item's url in
 * H5WebViewActivity.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.v3.ui.H5WebViewActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFunctionChannelAdapter extends RecyclerView.Adapter<DiscoverFunctionChannelAdapter.ViewHolder> {
    private Context mContext;
    private List<DiscoverItemRes.DiscoverItem> mList;
    private int screenW;
    private int largeImgSize;
    private RequestManager requestManager;

    public DiscoverFunctionChannelAdapter(Context context) {
        this.mContext = context;
        // Starts with an empty list, so getItemCount returns 0 before setData is called.
        mList = new ArrayList<>();
        screenW = ScreenUtils.getScreenWidth();
        // Worked example: a 1080px screen gives 1080*48/375 = 138px, because integer division
        // drops the .24.
        largeImgSize = screenW * 48 / 375;//按寬375的比例縮放
        requestManager = Glide.with(mContext);
    }


    public void setData(List<DiscoverItemRes.DiscoverItem> discoverItems) {
        // The caller's list is kept by reference, so later edits to it show up without a notify.
        // Passing null makes getItemCount throw a NullPointerException.
        mList = discoverItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.discover_card_function_channel_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DiscoverItemRes.DiscoverItem discoverItem = mList.get(position);
        setImageSize(holder.ivContent);
        setImageContent(discoverItem, holder.ivContent);
        holder.tvContent.setText(discoverItem.title);
        // Only the icon is clickable, not the whole row. The listener captures this bind's item,
        // so a recycled holder gets a fresh listener on every bind.
        holder.ivContent.setOnClickListener(v -> {
            redirectToUrl(discoverItem);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    private void setImageContent(DiscoverItemRes.DiscoverItem discoverItem, ImageView img) {
        // Glide cancels any earlier load into the same ImageView, so a recycled holder never shows
        // the previous item's logo once this load starts.
        requestManager.load(discoverItem.logo).apply(Constants.IMAGE_FUNCTION_CHANNEL_OPTION).into(img);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView ivContent;
        public TextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivContent = itemView.findViewById(R.id.ivContent);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }

    /**
     * 默認圖片比例1:1
     *
     * @param img
     */
    private void setImageSize(ImageView img) {
        // Width and height are both set to the same precomputed size, which gives the 1:1 ratio.
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        layoutParams.width = largeImgSize;
        layoutParams.height = largeImgSize;
        img.setLayoutParams(layoutParams);
    }

    private void redirectToUrl(DiscoverItemRes.DiscoverItem item) {
        // Switching on a null enum throws a NullPointerException, so a missing type is sent to the
        // web page before the switch.
        if (item.type == null) {
            H5WebViewActivity.toActivity(mContext, item.url, item.title);
            return;
        }
        switch (item.type) {
            case course:
                // Each list page opens unfiltered: null or an empty string plus 0 are passed as
                // the extra arguments, and the item's url and title are not used.
                RouterHelper.getInstance().toCourseListPage(mContext,null,0);
                break;
            case classroom:
                RouterHelper.getInstance().toClassroomListPage(mContext,null,0);
                break;
            case projectPlan:
                RouterHelper.getInstance().toProjectPlanListPage(mContext,"",0);
                break;
            case offlineActivity:
                RouterHelper.getInstance().toOfflineActivityListPage(mContext,"",0);
                break;
            default:
                H5WebViewActivity.toActivity(mContext, item.url, item.title);
                break;
        }

    }
}

/*
 * Shows each discover item as one banner slide. The base adapter supplies the context, the Glide
 * requests and the screen width. Each slide gets its cover area resized to the screen width less
 * 32dp, in a 5:2 ratio. Then it fills in the logo and title and sets a tap handler that opens the
 * item's URL in the in-app web page.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.v3.ui.H5WebViewActivity;

import utils.ConvertUtils;

/**
 * The banner row: one slide a page, as wide as the feed; a tap opens the slide's page.
 */
public class DiscoverBannerAdapter extends BaseDiscoverDataItemAdapter<BaseDiscoverViewHolder> {

    public DiscoverBannerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseDiscoverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView can add the row itself.
        return new BaseDiscoverViewHolder(LayoutInflater.from(mContext).inflate(R.layout.discover_banner_item_layout, parent, false));
    }

    @Override
    protected void adjustImageSize(BaseDiscoverViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.flImgContainer.getLayoutParams();
        // For example, with screenW 1080 and 32dp equal to 96px at density 3, the width is 984.
        layoutParams.width = screenW - ConvertUtils.dp2px(32);
        // Integer math rounds down: 984 * 2 / 5 = 393.6, which becomes 393.
        layoutParams.height = layoutParams.width * 2 / 5;
        holder.flImgContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindView(BaseDiscoverViewHolder holder, int position, DiscoverItemRes.DiscoverItem item) {
        glideRequests.load(item.logo).apply(Constants.IMAGE_COURSE_OPTION).into((ImageView) holder.itemView.findViewById(R.id.iv_cover));
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.title);
        // The listener is set again on each bind, so a recycled holder always opens the item it
        // shows now.
        holder.itemView.setOnClickListener(v -> H5WebViewActivity.toActivity(mContext, item.url, item.title));
    }
}

/*
 * Binds discover items of the course and classroom kind to card views. Each card shows a cover, a
 * title and a learner count. A tap routes by item type, and it uses the item id both ways.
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
import com.weldemex.kuozhi.clean.utils.RouterHelper;

/**
 * Two-column course or classroom cards; a tap opens the course or classroom page.
 */
public class DiscoverCourseItemAdapter extends BaseDiscoverDataItemAdapter<BaseDiscoverViewHolder> {

    public DiscoverCourseItemAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseDiscoverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseDiscoverViewHolder(LayoutInflater.from(mContext).inflate(R.layout.discover_card_item_layout, parent, false));
    }

    @Override
    public void onBindView(BaseDiscoverViewHolder holder, int position, DiscoverItemRes.DiscoverItem item) {
        // A missing cover object passes null to Glide instead of dereferencing it.
        glideRequests.load(item.cover == null ? null : item.cover.middle).apply(Constants.IMAGE_COURSE_OPTION)
                .into((ImageView) holder.itemView.findViewById(R.id.iv_cover));
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) holder.itemView.findViewById(R.id.tv_student_num)).setText(item.studentNum + "人学过");
        holder.itemView.setOnClickListener(v -> {
            // Only the classroom type opens the classroom page; every other type, null included,
            // goes to the course page.
            if (item.type == DiscoverItemRes.ItemType.classroom) {
                RouterHelper.getInstance().toClassroomActivity(item.id);
            } else {
                RouterHelper.getInstance().toCoursePage(item.id);
            }
        });
    }
}

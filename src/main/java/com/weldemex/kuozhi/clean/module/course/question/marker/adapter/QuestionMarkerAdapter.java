/*
 * Builds each pager page in code. instantiateItem renders the item's HTML stem, followed by the
 * user's answer and the right answer, in a scrolling TextView and adds it to the container. It
 * returns the page itself as the key, which isViewFromObject and destroyItem rely on.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarker;

import java.util.List;

/**
 * One page per question of a marker: the stem, the user's answer and the right one.
 */
public class QuestionMarkerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<QuestionMarker.Item> mItems;

    public QuestionMarkerAdapter(Context context, List<QuestionMarker.Item> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view as its key, so identity is the whole test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        QuestionMarker.Item item = mItems.get(position);
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(item.getStem(), Html.FROM_HTML_MODE_COMPACT));
        // A null user answer shows as unanswered; otherwise the answers are joined with "、", so
        // ["A","C"] shows as A、C.
        text.append("\n\n你的答案：").append(item.getUserAnswer() == null ? "未作答" : TextUtils.join("、", item.getUserAnswer()));
        text.append("\n正确答案：").append(TextUtils.join("、", item.getAnswer()));
        TextView content = new TextView(mContext);
        content.setText(text);
        content.setTextSize(15);
        content.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        // Wrapping the text in a ScrollView lets a long stem scroll within its own page.
        ScrollView page = new ScrollView(mContext);
        page.addView(content);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes exactly the page view that instantiateItem added for this position.
        container.removeView((View) object);
    }
}

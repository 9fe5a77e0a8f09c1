/*
 * Shows the questions attached to one marker of a course task as swipeable cards, with the
 * marker's time and an "n/total" counter. onCreate reads the task id and marker index from the
 * launching intent and builds the presenter. subscribe() starts loading, and the presenter hands
 * the loaded marker back through showQuestionMarkers. That method must run before the label and
 * pager helpers, because they all read mQuestionMarker and mQuestionCount. Page-change callbacks
 * then refresh the type label and the counter for the selected card.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.viewpager.widget.ViewPager;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarker;
import com.weldemex.kuozhi.clean.module.course.question.marker.adapter.QuestionMarkerAdapter;
import com.weldemex.kuozhi.clean.utils.biz.TimeUtils;
import com.weldemex.kuozhi.databinding.ActivityQuestionMarkerDetailBinding;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

public class QuestionMarkerDetailActivity extends ActionBarBaseActivity<ActivityQuestionMarkerDetailBinding, QuestionMarkerDetailContract.Presenter> implements QuestionMarkerDetailContract.View {

    private static String EXTRA_QUESTION_MARKER_INDEX = "index";
    private static String EXTRA_TASK_ID = "task_id";

    private int mTaskId;
    private int mMarkerIndex;
    private QuestionMarker mQuestionMarker;
    private QuestionMarkerAdapter mQuestionMarkerAdapter;
    private int mQuestionCount;

    /**
     * Stores the ids under the same keys that initData reads back.
     */
    public static void launch(Context context, int taskId, int questionMarkerIndex) {
        Intent intent = new Intent(context, QuestionMarkerDetailActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_QUESTION_MARKER_INDEX, questionMarkerIndex);
        context.startActivity(intent);
    }

    @Override
    protected int getToolBarBackgroundColor() {
        return ThemeUtil.getThemeColorId(this, R.attr.colorPrimary, R.color.primary_color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackMode("返回", "答题解析");
        initData();
    }

    private void initData() {
        if (getIntent() != null) {
            // If an extra is absent, the id or index falls back to 0.
            mTaskId = getIntent().getIntExtra(EXTRA_TASK_ID, 0);
            mMarkerIndex = getIntent().getIntExtra(EXTRA_QUESTION_MARKER_INDEX, 0);
        }
        // The presenter is built only after the extras are read, so it receives the real task id
        // and marker index.
        mPresenter = new QuestionMarkerDetailPresenter(this, mTaskId, mMarkerIndex);
        mPresenter.subscribe();
    }

    @Override
    public void showQuestionMarkers(QuestionMarker data) {
        mQuestionMarker = data;
        // The question count is cached here. The counter text and the pager's offscreen limit both
        // use it.
        mQuestionCount = mQuestionMarker.getQuestionMarkers().size();
        initView();
        initItemCardPager();
    }

    private void initView() {
        getBinding().tvTime.setText(String.format("弹题时间点：%s", TimeUtils.convertSec2Hour(mQuestionMarker.getSecond())));
    }

    private void initItemCardPager() {
        mQuestionMarkerAdapter = new QuestionMarkerAdapter(this, mQuestionMarker.getQuestionMarkers());
        getBinding().itemCardPager.setAdapter(mQuestionMarkerAdapter);
        // A limit of count minus one keeps every card built while swiping. For example, 5
        // questions give a limit of 4.
        getBinding().itemCardPager.setOffscreenPageLimit(mQuestionCount - 1);
        getBinding().itemCardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pager position starts at 0, while the visible counter starts at 1.
                setQuestionTypeName(position);
                setQuestionNumber(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener only fires when the page changes, so the labels for the first card are
        // filled in directly here.
        setQuestionTypeName(0);
        setQuestionNumber(1);
    }

    private void setQuestionTypeName(int position) {
        String questionTypeName = String.format("%s", mQuestionMarker.getQuestionMarkers().get(position).getType().name);
        this.getBinding().questionType.setText(questionTypeName);
    }

    /**
     * The current number is drawn larger and in the normal colour, and the "/total" part keeps the
     * default style. For example, question 3 of 12 gives "3/12". getNumberLength(3) is 1, so the
     * spans cover only "3".
     */
    protected void setQuestionNumber(int questionNumber) {
        String text = String.format("%d/%d", questionNumber, mQuestionCount);
        SpannableString spannableString = new SpannableString(text);
        int normalColor = getResources().getColor(R.color.color_333333);
        int textLength = getNumberLength(questionNumber);
        // The span end is the digit count of the current number, so a two-digit number such as 10
        // styles "10" and stops before "/".
        spannableString.setSpan(new ForegroundColorSpan(normalColor), 0, textLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, textLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        getBinding().questionNumber.setText(spannableString);

    }

    // Number of decimal digits in the given number
    private int getNumberLength(int questionNumber) {
        int order = 1;
        // Each pass drops one digit. For example, 123 becomes 12 and then 1, which returns 3. Any
        // value below 10, including 0 or a negative number, returns 1.
        for (; questionNumber >= 10; questionNumber /= 10) {
            order++;
        }
        return order;
    }
}

/*
 * Fills the summary part of an offline course detail: an HTML summary with inline images and
 * tappable links, the goals and audiences lists with one entry per line, and the certificate,
 * reward and credit block. All views come from the binding created in onFinishInflate, so setData
 * must only run after inflation.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.widget.detail;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.widget.component.ESImageGetter;
import com.weldemex.kuozhi.clean.widget.project.CertificateCreditRewardPointView;
import com.weldemex.kuozhi.databinding.ViewOfflineCourseSummaryBinding;

import java.util.List;

public class SummaryView extends LinearLayout {

    private ViewOfflineCourseSummaryBinding mBinding;
    private final Context mContext;

    public SummaryView(Context context) {
        this(context, null);
    }

    public SummaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBinding = ViewOfflineCourseSummaryBinding.bind(this);
    }

    public void setData(OfflineCourse offlineCourse) {
        setSummary(offlineCourse.getSummary());
        setGoals(offlineCourse.getGoals());
        setAudiences(offlineCourse.getAudiences());
        setCertificateCreditRewardView(offlineCourse);
    }

    private void setSummary(String data) {
        // Image tags are resolved through ESImageGetter, which is handed the summary TextView; the
        // null tag handler leaves other unknown tags to Html's default handling.
        mBinding.tvSummary.setText(Html.fromHtml(data, new ESImageGetter(mContext, mBinding.tvSummary), null));
        // Without LinkMovementMethod, links in the parsed HTML would render but not respond to
        // taps.
        mBinding.tvSummary.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setGoals(List<String> goals) {
        StringBuilder text = new StringBuilder();
        // Each goal ends with a newline, so the goals A and B become A, a line break, B and a
        // trailing line break; an empty list clears the text, and a null list throws.
        for (String goal : goals) {
            text.append(goal).append("\n");
        }
        mBinding.tvGoals.setText(text);
    }

    private void setAudiences(List<String> audiences) {
        StringBuilder text = new StringBuilder();
        // Built the same way as the goals text, one audience per line with a trailing break.
        for (String audience : audiences) {
            text.append(audience).append("\n");
        }
        mBinding.tvAudiences.setText(text);
    }

    private void setCertificateCreditRewardView(OfflineCourse offlineCourse) {
        mBinding.certificateCreditReward.setData(CertificateCreditRewardPointView.Type.offline_course, offlineCourse.getCertificate(), offlineCourse.getReward(), offlineCourse.getCredit());
    }
}

/*
 * Shows what a learning item offers: certificate names, reward points and credits, with wording
 * that depends on the item's Type. The view hides itself after inflation until setData is called.
 * Each setData call first hides all three sections, then reveals those with data and fills them
 * through the reward, credit and certificate helpers. If every section ends up hidden, the whole
 * view hides again. mType is stored before those helpers run, because they read it to choose
 * labels and how to build the credit standard.
 */
package com.weldemex.kuozhi.clean.widget.project;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.mystudy.Credit;
import com.weldemex.kuozhi.clean.bean.mystudy.RewardPoint;
import com.weldemex.kuozhi.databinding.ViewCeretificateCreditRewardPointBinding;

import java.util.ArrayList;

public class CertificateCreditRewardPointView extends LinearLayout{

    private ViewCeretificateCreditRewardPointBinding mBinding;
    /**
     * Set by setData and read by the credit and certificate builders to choose wording and which
     * standards to list.
     */
    private CertificateCreditRewardPointView.Type mType;

    public CertificateCreditRewardPointView(Context context) {
        this(context, null);
    }

    public CertificateCreditRewardPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CertificateCreditRewardPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void init(Context context) {
        mBinding = ViewCeretificateCreditRewardPointBinding.inflate(LayoutInflater.from(context), this, true);
    }

    private void initView() {
        // The view starts hidden and only appears once setData finds something to show.
        setVisibility(GONE);
    }

    public void setData(CertificateCreditRewardPointView.Type type, ArrayList<String> certificateList, RewardPoint rewardPoint, Credit credit) {
        mType = type;
        setVisibility(VISIBLE);
        // All three sections are reset to hidden on every call, so data from an earlier call
        // cannot leave a section showing.
        mBinding.llCertificate.setVisibility(GONE);
        mBinding.llRewardPoint.setVisibility(GONE);
        mBinding.llCredit.setVisibility(GONE);
        if (certificateList != null && certificateList.size() > 0) {
            mBinding.llCertificate.setVisibility(VISIBLE);
            buildCertificateView(certificateList);
        }

        if (rewardPoint != null) {
            setRewardView(rewardPoint);
        }

        if (credit != null) {
            setCreditView(credit);
        }

        // If the certificate list was null or empty and both rewardPoint and credit were null,
        // nothing is visible, so the container collapses.
        if (mBinding.llCertificate.getVisibility() == GONE && mBinding.llRewardPoint.getVisibility() == GONE &&
                mBinding.llCredit.getVisibility() == GONE) {
            setVisibility(GONE);
        }
    }

    private void setRewardView(RewardPoint rewardPoint) {
        mBinding.llRewardPoint.setVisibility(VISIBLE);
        mBinding.tvSingleTask.setText(String.format("完成单个任务奖励：%s", rewardPoint.getTaskNum()));
        mBinding.tvTvFinishCourse.setText(String.format("完成课程奖励：%s", rewardPoint.getCourseNum()));
        // The counts arrive as strings and are parsed as integers, so they must be numeric. A
        // negative value hides its line while its text is still set. For example, taskNum "-1"
        // hides the single-task line, and courseNum "5" keeps the course line shown.
        if (Integer.parseInt(rewardPoint.getTaskNum()) < 0) {
            mBinding.tvSingleTask.setVisibility(GONE);
        } else {
            mBinding.tvSingleTask.setVisibility(VISIBLE);
        }
        if (Integer.parseInt(rewardPoint.getCourseNum()) < 0) {
            mBinding.tvTvFinishCourse.setVisibility(GONE);
        } else {
            mBinding.tvTvFinishCourse.setVisibility(VISIBLE);
        }
    }

    private void setCreditView(Credit credit) {
        mBinding.llCredit.setVisibility(VISIBLE);

        // The Type values are distinct, so at most one of these builders runs. A null mType runs
        // none and leaves only the credit number logic below.
        if (Type.project == mType) {
            setProjectCreditView(credit);
        }

        if (Type.classroom == mType) {
            setClassroomCreditView(credit);
        }

        if (Type.course == mType) {
            setCourseCreditView(credit);
        }

        if (Type.offline_course == mType) {
            setOfflineCourseCreditView(credit);
        }

        // A negative credit number hides both the amount and the standard, overriding what the
        // builder chose. A number of zero or more shows only the amount and leaves the standard's
        // visibility as the builder set it.
        if (Integer.parseInt(credit.getNum()) < 0) {
            mBinding.tvCreditNum.setVisibility(GONE);
            mBinding.tvCompleteStandard.setVisibility(GONE);
        } else {
            mBinding.tvCreditNum.setVisibility(VISIBLE);
        }
    }

    private void setOfflineCourseCreditView(Credit credit) {
        // The standard starts hidden and appears only if full attendance is required or the
        // homework pass rate is above zero. Otherwise just its header text is set on a hidden
        // view.
        mBinding.tvCompleteStandard.setVisibility(GONE);
        mBinding.tvCreditNum.setText(String.format("完成该课程学习可获得%s学分", credit.getNum()));
        StringBuilder offlineCourseStandard = new StringBuilder();
        offlineCourseStandard.append("达成标准：\n");
        if (credit.isFullAttend()) {
            offlineCourseStandard.append("全勤\n");
            mBinding.tvCompleteStandard.setVisibility(VISIBLE);
        }
        if (credit.getHomeworkPassRate() > 0) {
            // The doubled percent sign in the format gives a literal percent after the rate. For
            // example, a rate of 80 appends 80 followed by a percent sign.
            offlineCourseStandard.append(String.format("作业通过率%s%%",credit.getHomeworkPassRate()));
            mBinding.tvCompleteStandard.setVisibility(VISIBLE);
        }

        mBinding.tvCompleteStandard.setText(offlineCourseStandard);
    }

    private void setCourseCreditView(Credit credit) {
        // Course and classroom credits always show a standard with fixed text, so visibility is
        // set unconditionally.
        mBinding.tvCompleteStandard.setVisibility(VISIBLE);
        mBinding.tvCreditNum.setText(String.format("完成该课程学习可获得%s学分", credit.getNum()));
        StringBuilder courseStandard = new StringBuilder();
        courseStandard.append("达成标准：\n");
        courseStandard.append("完成该课程学习");
        mBinding.tvCompleteStandard.setText(courseStandard);
    }

    private void setClassroomCreditView(Credit credit) {
        mBinding.tvCompleteStandard.setVisibility(VISIBLE);
        mBinding.tvCreditNum.setText(String.format("完成该专题学习可获得%s学分", credit.getNum()));
        StringBuilder classroomStandard = new StringBuilder();
        classroomStandard.append("达成标准：\n");
        classroomStandard.append("完成该专题学习");
        mBinding.tvCompleteStandard.setText(classroomStandard);
    }

    private void setProjectCreditView(Credit credit) {
        // Hidden until at least one of the five conditions below holds. Each one that holds
        // appends its own line and reveals the standard, so with none of them the text is only the
        // header.
        mBinding.tvCompleteStandard.setVisibility(GONE);
        mBinding.tvCreditNum.setText(String.format("完成该项目学习可获得%s学分", credit.getNum()));
        StringBuilder projectStandard = new StringBuilder();
        projectStandard.append("达成标准：\n");
        if (credit.isOnlineCourseAllPass()) {
            projectStandard.append("线上课程全部完成\n");
            mBinding.tvCompleteStandard.setVisibility(VISIBLE);
        }
        if (credit.getAttendanceRate() > 0) {
            projectStandard.append(String.format("线下课程全勤率%s%%\n", credit.getAttendanceRate()));
            mBinding.tvCompleteStandard.setVisibility(VISIBLE);
        }
        if (credit.getHomeworkPassRate() > 0) {
            projectStandard.append(String.format("线下课程作业通过率%s%%\n",credit.getHomeworkPassRate()));
            mBinding.tvCompleteStandard.setVisibility(VISIBLE);
        }
        if (credit.isOnlineExamAllPass()) {
            projectStandard.append("线上考试全部通过\n");
            mBinding.tvCompleteStandard.setVisibility(VISIBLE);
        }
        if (credit.isOfflineExamAllPass()) {
            projectStandard.append("线下考试全部通过");
            mBinding.tvCompleteStandard.setVisibility(VISIBLE);
        }
        mBinding.tvCompleteStandard.setText(projectStandard);
    }

    private void buildCertificateView(ArrayList<String > certificateList) {
        // The course wording is the default and also covers offline_course; only project and
        // classroom replace it.
        String certificateLabel = "本课程可获得：";
        if (Type.project == mType) {
            certificateLabel = "本项目可获得：";
        }
        if (Type.classroom == mType) {
            certificateLabel = "本专题可获得：";
        }
        mBinding.tvCertificateLabel.setText(certificateLabel);
        // The old certificate rows are cleared first, so repeated setData calls do not pile up
        // duplicate rows.
        mBinding.rlCertificateList.removeAllViews();
        for (String certificate : certificateList) {
            LayoutInflater inflater = LayoutInflater.from(mBinding.llCredit.getContext());
            // llCredit is passed only to supply layout parameters. With attachToRoot false, the
            // row is added just once, to the certificate list below.
            View certificateItem = inflater.inflate(R.layout.view_certificate_item, mBinding.llCredit, false);
            TextView certificateItemTitle = certificateItem.findViewById(R.id.title);
            certificateItemTitle.setText(certificate);
            mBinding.rlCertificateList.addView(certificateItem);
        }
    }

    /**
     * Selects the wording of the certificate label and which credit standard builder setCreditView
     * runs.
     */
    public enum Type {
        course,
        offline_course,
        project,
        classroom;
    }
}

/*
 * Binds each offline class entry to a card with its cover, title, run dates, member count and an
 * enrollment badge. The badge text and colours follow the project status. Dates arrive as UTC
 * strings, are turned into millisecond times and are printed through the shared ENROLL_FORMAT. The
 * adapter supplies its own load-more module so that a hosting list can page it.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.clean.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;

import utils.GlideApp;

public class OfflineAdapter extends BaseQuickAdapter<OfflineClassInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * One pattern shared by every row. It prints month and day as two digits each with a dot
     * between them, and the run range joins two of these with a dash.
     */
    public static final SimpleDateFormat ENROLL_FORMAT = new SimpleDateFormat("MM.dd");

    public OfflineAdapter() {
        super(R.layout.item_offline);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfflineClassInfo item) {
        RoundedImageView ivCover = helper.getView(R.id.riv_cover);

        // Loads the middle-size cover image with the shared course image options.
        GlideApp.with(getContext())
                .load(item.getCover().middle)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(ivCover);

        helper.setText(R.id.tv_title, item.getDisplayTitle());

        // The run range uses the start and end dates. The enrollment window below is separate, and
        // only one of its ends is shown, chosen by status.
        long startDate = TimeUtils.getUTCtoDate(item.getStartDate()).getTime();
        long endDate = TimeUtils.getUTCtoDate(item.getEndDate()).getTime();

        helper.setText(R.id.tv_enroll_time, String.format("%s-%s",
                TimeUtils.getTime(ENROLL_FORMAT, startDate),
                TimeUtils.getTime(ENROLL_FORMAT, endDate)));
        // The member count is placed into the label through %s.
        helper.setText(R.id.tv_enroll_member, String.format("%s人加入", item.getMemberNum()));

        long enrollmentStartDate = TimeUtils.getUTCtoDate(item.getEnrollmentStartDate()).getTime();
        long enrollmentEndDate = TimeUtils.getUTCtoDate(item.getEnrollmentEndDate()).getTime();

        // There are three cases. notStarted shows the enrollment start in grey, and end shows the
        // enrollment end in grey. Every other status is styled as in progress.
        if (StringUtils.equals(item.getProjectStatus(), "notStarted")) {
            helper.setText(R.id.tv_enroll_status, R.string.offline_status_not_start);
            helper.setBackgroundResource(R.id.tv_enroll_status, R.color.color_ECECEC);
            helper.setTextColorRes(R.id.tv_enroll_status, R.color.color_999999);

            helper.setText(R.id.tv_enroll_end_time, TimeUtils.getTime(ENROLL_FORMAT, enrollmentStartDate) + "开始");
            helper.setBackgroundResource(R.id.tv_enroll_end_time, R.drawable.bg_offline_enroll_status_normal);
            helper.setTextColorRes(R.id.tv_enroll_end_time, R.color.color_999999);
        } else if (StringUtils.equals(item.getProjectStatus(), "end")) {
            helper.setText(R.id.tv_enroll_status, R.string.offline_status_end);
            helper.setBackgroundResource(R.id.tv_enroll_status, R.color.color_ECECEC);
            helper.setTextColorRes(R.id.tv_enroll_status, R.color.color_999999);

            helper.setText(R.id.tv_enroll_end_time, TimeUtils.getTime(ENROLL_FORMAT, enrollmentEndDate) + "截止");
            helper.setBackgroundResource(R.id.tv_enroll_end_time, R.drawable.bg_offline_enroll_status_normal);
            helper.setTextColorRes(R.id.tv_enroll_end_time, R.color.color_999999);
        } else {
            // This is the fallback for any status other than notStarted or end. It uses the green
            // badge, green text and the enrollment end time.
            helper.setText(R.id.tv_enroll_status, R.string.offline_status_in_progress);
            helper.setBackgroundResource(R.id.tv_enroll_status, R.color.color_D5EEDF);
            helper.setTextColorRes(R.id.tv_enroll_status, R.color.color_55B179);

            helper.setText(R.id.tv_enroll_end_time, TimeUtils.getTime(ENROLL_FORMAT, enrollmentEndDate) + "截止");
            helper.setBackgroundResource(R.id.tv_enroll_end_time, R.drawable.bg_offline_enroll_status_in_progress);
            helper.setTextColorRes(R.id.tv_enroll_end_time, R.color.color_55B179);
        }
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}

/*
 * Looks up one offline row by the "id" extra and shows it in the list's row layout. On create it
 * asks for page 1 of the offline list of the subclass's type, 20 rows at a time with no
 * registration filter, and compares each row's id as a string with the extra. A match fills the
 * binding and stops. With no match it asks for the next page while the requested page is below the
 * answer's getPage(). Otherwise it shows a not-found toast. Pages are requested one after another,
 * each from the previous answer's callback, so at most one request is in flight.
 */
package com.weldemex.kuozhi.clean.module.study.project.detail;

import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.IOfflineCourseService;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.OfflineCourseServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.clean.utils.TimeUtils;
import com.weldemex.kuozhi.databinding.ItemOfflineBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.result.DataResult;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import rx.Observable;
import utils.GlideApp;

/**
 * Base of the detail screens of the offline lists' rows: finds the row with the extra id in its
 * list, page by page, and shows it as the list does.
 */
public abstract class OfflineInfoActivity extends ActionBarBaseActivity<ItemOfflineBinding, BasePresenter> {

    /**
     * Subclasses put the id in as a String because load() compares it with
     * String.valueOf(info.getId()).
     */
    protected static final String EXTRA_ID = "id";
    /**
     * One shared pattern for the four dates show() prints, in the device locale.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    /**
     * "projectPlan", "offlineActivity" or "course" (offline classes).
     */
    protected abstract String getOfflineType();

    /**
     * A page of the offline list of the type; registration "" for all, "registered" for the
     * user's own.
     */
    public static Observable<DataResult<OfflineClassInfo>> list(String type, String registration, int page, int limit) {
        // A new service object is made for each page requested.
        IOfflineCourseService service = new OfflineCourseServiceImpl();
        // The token is read when each page is requested, not when the screen opens.
        String token = WeldemexApp.app.token;
        // "offlineActivity" and "course" pick their own calls, and any other value, including
        // "projectPlan" or null, falls through to getProjectPlan.
        return StringUtils.equals(type, "offlineActivity") ? service.getOfflineActivity(0, "", registration, page, limit, token)
                : StringUtils.equals(type, "course") ? service.getOfflineClass(0, "", registration, page, limit, token)
                : service.getProjectPlan(0, "", registration, page, limit, token);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title stays empty until show() finds the row and replaces it.
        setBackMode("返回", "");
        load(1);
    }

    private void load(int page) {
        list(getOfflineType(), "", page, 20).subscribe(new BaseSubscriber<DataResult<OfflineClassInfo>>(true) {
            @Override
            public void onNext(DataResult<OfflineClassInfo> result) {
                for (OfflineClassInfo info : result.getData()) {
                    // A missing extra reads as null, which equals no id, so every page is fetched
                    // and the search ends with the toast.
                    if (String.valueOf(info.getId()).equals(getIntent().getStringExtra(EXTRA_ID))) {
                        show(info);
                        return;
                    }
                }
                // Example: with no match on a three-page list, page 1 loads page 2, which loads
                // page 3, and on page 3 the test 3 < 3 fails, so the toast shows.
                if (page < result.getPage()) {
                    load(page + 1);
                } else {
                    showToast("内容不存在");
                }
            }
        });
    }

    private void show(OfflineClassInfo info) {
        setBackMode("返回", info.getDisplayTitle());
        // A row without a cover hands Glide null instead of reading middle from a null cover.
        GlideApp.with(this).load(info.getCover() == null ? null : info.getCover().middle)
                .apply(Constants.IMAGE_COURSE_OPTION).into(getBinding().rivCover);
        getBinding().tvTitle.setText(info.getDisplayTitle());
        // Each side goes through date(), so a missing start or end date leaves that side empty
        // around the "-".
        getBinding().tvEnrollTime.setText(String.format("%s-%s", date(info.getStartDate()), date(info.getEndDate())));
        getBinding().tvEnrollMember.setText(String.format("%s人加入", info.getMemberNum()));
        // Only the exact values "notStarted" and "end" get their own labels; any other status,
        // including null, shows the in-progress label.
        getBinding().tvEnrollStatus.setText(StringUtils.equals(info.getProjectStatus(), "notStarted") ? "未开始"
                : StringUtils.equals(info.getProjectStatus(), "end") ? "已结束" : "进行中");
        getBinding().tvEnrollEndTime.setText(String.format("报名 %s 至 %s", date(info.getEnrollmentStartDate()), date(info.getEnrollmentEndDate())));
    }

    private static String date(String utc) {
        // Parses the site's UTC string through TimeUtils and prints it as yyyy.MM.dd; a null
        // string gives "".
        return utc == null ? "" : TimeUtils.getTime(DATE_FORMAT, TimeUtils.getUTCtoDate(utc).getTime());
    }
}

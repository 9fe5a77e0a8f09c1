/*
 * Fetches school-level settings from the server, caches them as strings in SharedPreferences and
 * reads them back as typed objects. sync fires four requests: course, user and cloud-video
 * settings are zipped so their results are saved together, while the document watermark is fetched
 * and saved on its own. Each getter drops null bodies and delivers on the main thread, so sync's
 * callbacks write preferences there. getSetting reads only the School_Setting file, so it can
 * return the user, cloud-video and watermark entries but not the course values, which live in a
 * separate file.
 */
package com.weldemex.kuozhi.clean.utils.biz;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.clean.api.CommonApi;
import com.weldemex.kuozhi.clean.api.SettingApi;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.seting.CloudVideoSetting;
import com.weldemex.kuozhi.clean.bean.seting.CourseSetting;
import com.weldemex.kuozhi.clean.bean.seting.DocWatermark;
import com.weldemex.kuozhi.clean.bean.seting.UserSetting;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.utils.GsonUtils;
import com.weldemex.kuozhi.clean.utils.SharedPreferencesUtils;
import com.weldemex.kuozhi.clean.utils.StringUtils;
import com.weldemex.kuozhi.v3.WeldemexApp;

import java.lang.reflect.Type;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class SettingHelper {

    private static final String TAG = "SettingHelper";

    public static void sync(final Context context) {
        // With an empty host nothing is requested and the cached settings are left as they were.
        if (StringUtils.isEmpty(WeldemexApp.app.host)) {
            return;
        }

        // zip waits for one item from each of the three requests; if any of them completes without
        // emitting, for instance because its null body was filtered out, zip completes with no
        // onNext and none of the three settings is saved.
        Observable.zip(getCourseSetting(), getUserSetting(), getCloudVideoSetting(), new Func3<CourseSetting, UserSetting, CloudVideoSetting, Object>() {
            @Override
            public Object call(CourseSetting courseSetting, UserSetting userSetting, CloudVideoSetting cloudVideoSetting) {
                // Course values go into their own course_setting file as plain strings, unlike the
                // other settings, which are stored as JSON in School_Setting.
                context.getSharedPreferences("course_setting", Context.MODE_PRIVATE).edit()
                        .putString("show_student_num_enabled_key", courseSetting.showStudentNumEnabled)
                        .putString("chapter_name_key", courseSetting.chapterName)
                        .putString("part_name_key", courseSetting.partName)
                        .apply();
                context.getSharedPreferences("School_Setting", Context.MODE_PRIVATE).edit()
                        .putString("user_setting", GsonUtils.parseString(userSetting))
                        .apply();
                context.getSharedPreferences("School_Setting", Context.MODE_PRIVATE).edit()
                        .putString("cloud_video_setting", GsonUtils.parseString(cloudVideoSetting))
                        .apply();
                // The combined value is unused; only the preference writes matter, and onNext just
                // logs.
                return null;
            }
        })
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        LogUtils.d(TAG, "onNext: 同步成功");
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        ToastUtils.showShort("同步失败：" + e.message);
                        // On failure the user setting is replaced by a default built with init(),
                        // so later reads through getSetting still find an entry; the course and
                        // cloud-video entries keep whatever was saved before.
                        UserSetting userSetting = new UserSetting();
                        userSetting.init();
                        context.getSharedPreferences("School_Setting", Context.MODE_PRIVATE).edit()
                                .putString("user_setting", GsonUtils.parseString(userSetting))
                                .apply();
                    }
                });

        // The watermark request runs apart from the zip, so it can succeed even when the other
        // three fail; no fallback watermark is written here on failure.
        getDocWatermark().subscribe(new BaseSubscriber<DocWatermark>() {
            @Override
            public void onNext(DocWatermark docWatermark) {
                // This write goes through the application context, while the zip callbacks use the
                // context passed in.
                context.getApplicationContext().getSharedPreferences("School_Setting", Context.MODE_PRIVATE).edit()
                        .putString("doc_watermark", GsonUtils.parseString(docWatermark))
                        .apply();
            }
        });

    }

    public static <T> T getSetting(final Type tClass, Context context, String settingName) {

        // settingName is a key written by sync, such as user_setting, and tClass must be the
        // matching type, e.g. UserSetting.class, for Gson to rebuild the object.
        return GsonUtils.parseJson(SharedPreferencesUtils.getInstance(context).open("School_Setting").getString(settingName), tClass);
    }


    /**
     * Requests run on the io scheduler and results arrive on the main thread; null bodies are
     * dropped so the zip in sync never receives null, and the other getters follow the same
     * pattern.
     */
    public static Observable<CourseSetting> getCourseSetting() {

        return HttpUtils.getInstance().baseOnApi().createApi(CommonApi.class)
                .getCourseSet()
                .filter(new Func1<CourseSetting, Boolean>() {
                    @Override
                    public Boolean call(CourseSetting courseSetting) {
                        return courseSetting != null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public static Observable<UserSetting> getUserSetting() {

        return HttpUtils.getInstance().baseOnApi().createApi(SettingApi.class)
                .getUserSetting()
                .filter(new Func1<UserSetting, Boolean>() {
                    @Override
                    public Boolean call(UserSetting userSetting) {
                        return userSetting != null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static Observable<CloudVideoSetting> getCloudVideoSetting() {
        return HttpUtils.getInstance().baseOnApi().createApi(SettingApi.class)
                .getCloudVideoSetting()
                .filter(new Func1<CloudVideoSetting, Boolean>() {
                    @Override
                    public Boolean call(CloudVideoSetting cloudVideoSetting) {
                        return cloudVideoSetting != null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<DocWatermark> getDocWatermark() {
        // Unlike the other three getters, this one builds the API without calling baseOnApi()
        // first.
        return HttpUtils.getInstance().createApi(SettingApi.class)
                .getDocWatermark()
                .filter(new Func1<DocWatermark, Boolean>() {
                    @Override
                    public Boolean call(DocWatermark docWatermark) {
                        return docWatermark != null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

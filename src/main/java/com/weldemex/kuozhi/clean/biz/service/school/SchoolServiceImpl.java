/*
 * Backs the discover page with two version-3 calls through HttpUtils, one of them carrying the
 * user's token, each delivering on the main thread via RxUtils.switch2Main. It also keeps a
 * one-slot cache of the discover data under a fixed key in its own preferences file.
 */
package com.weldemex.kuozhi.clean.biz.service.school;

import com.weldemex.kuozhi.clean.api.SchoolApi;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.clean.utils.SharedPreferencesUtils;
import com.weldemex.kuozhi.v3.WeldemexApp;

import okhttp3.ResponseBody;
import rx.Observable;

/**
 * Reads the discover page from the site (version 3) and keeps its copy in the preferences.
 */
public class SchoolServiceImpl implements ISchoolService {

    private static final String CACHE = "discover_cache";
    private static final String KEY_DISCOVER = "discover_data";

    @Override
    public Observable<ResponseBody> getSchoolBannerData() {
        return HttpUtils.getInstance().setVersion(3).createApi(SchoolApi.class).getBanners()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ResponseBody> getDiscoverData(String token) {
        // Version and token are set on the same chain that ends in createApi, because each
        // getInstance() starts a fresh setup.
        return HttpUtils.getInstance().setVersion(3).addTokenHeader(token).createApi(SchoolApi.class).getDiscover()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public void saveDiscoverDataToCache(String data) {
        // Each save overwrites the single slot.
        SharedPreferencesUtils.getInstance(WeldemexApp.app).open(CACHE).putString(KEY_DISCOVER, data);
    }

    @Override
    public String getDiscoverDataToCache() {
        return SharedPreferencesUtils.getInstance(WeldemexApp.app).open(CACHE).getString(KEY_DISCOVER);
    }
}

package com.weldemex.kuozhi.clean.biz.service.school;

import okhttp3.ResponseBody;
import rx.Observable;

/**
 * The discover page's data: banner, blocks and the last merged copy kept on the device.
 */
public interface ISchoolService {

    Observable<ResponseBody> getSchoolBannerData();

    Observable<ResponseBody> getDiscoverData(String token);

    void saveDiscoverDataToCache(String data);

    /**
     * The last saved copy, or null.
     */
    String getDiscoverDataToCache();
}

/*
 * Checks that CommonServiceImpl.requestUrl fetches the absolute URL it is given, with the course
 * settings body parsed through GsonUtils.
 */
package com.weldemex.kuozhi.clean.biz.service.common;

import static org.junit.Assert.assertEquals;

import com.weldemex.kuozhi.clean.bean.seting.CourseSetting;
import com.weldemex.kuozhi.clean.http.SiteTestCase;
import com.weldemex.kuozhi.clean.utils.GsonUtils;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.junit.Test;

public class CommonServiceImplTest extends SiteTestCase {

    @Test
    public void requestsTheWholeUrl() throws Exception {
        String body = await(new CommonServiceImpl().requestUrl(WeldemexApp.app.host + "/api/settings/course")).string();
        CourseSetting setting = GsonUtils.parseJson(body, CourseSetting.class);
        assertEquals("章", setting.chapterName);
        // Without the /api prefix the site answers 404, which awaitError surfaces as the error
        // code.
        assertEquals(404, awaitError(new CommonServiceImpl().requestUrl(WeldemexApp.app.host + "/settings/course")).code);
    }
}

/*
 * Rebuilds the discover page the way the cache holds it. The banner and block JSON are fetched,
 * and the banner is spliced in as a slide_show block. The result is saved through
 * SchoolServiceImpl, then read back by a second instance and parsed with DiscoverJsonDeserializer.
 */
package com.weldemex.kuozhi.clean.biz.service.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverJsonDeserializer;
import com.weldemex.kuozhi.clean.http.SiteTestCase;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.List;

public class SchoolServiceImplTest extends SiteTestCase {

    private final ISchoolService mService = new SchoolServiceImpl();

    @Test
    public void bannerAndBlocksMergedAndCached() throws Exception {
        // The cache starts empty and returns null.
        assertNull(mService.getDiscoverDataToCache());
        String banner = await(mService.getSchoolBannerData()).string();
        String blocks = await(mService.getDiscoverData("token-alice")).string();
        // Replaces only the first '[', so the banner block becomes element 0: blocks "[A,B,C]"
        // turn into "[{slide_show…},A,B,C]", giving the four entries checked below.
        String merged = blocks.replaceFirst("\\[", "[{\"type\": \"slide_show\",\"data\": " + banner + "},");
        mService.saveDiscoverDataToCache(merged);

        Type type = new TypeToken<List<DiscoverItemRes>>() {
        }.getType();
        List<DiscoverItemRes> page = new GsonBuilder().registerTypeAdapter(type, new DiscoverJsonDeserializer()).create()
                .fromJson(new SchoolServiceImpl().getDiscoverDataToCache(), type);
        assertEquals(4, page.size());
        assertEquals("新学期课程上线", page.get(0).data.items.get(0).title);
        // Banner links come back absolute, prefixed with the app host.
        assertEquals(WeldemexApp.app.host + "/mobile/h5?page=news", page.get(0).data.items.get(0).url);
        assertEquals(DiscoverItemRes.ItemType.projectPlan, page.get(1).data.items.get(2).type);
        DiscoverItemRes.DiscoverItem top = page.get(2).data.items.get(0);
        assertEquals(101, top.id);
        assertEquals(2, top.studentNum);
        assertEquals(2, page.get(3).data.items.size());
    }
}

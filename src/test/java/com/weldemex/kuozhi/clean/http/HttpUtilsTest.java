/*
 * Checks how HttpUtils applies per-request options and how errors reach subscribers, using the
 * site.
 */
package com.weldemex.kuozhi.clean.http;

import static org.junit.Assert.assertEquals;

import com.weldemex.kuozhi.clean.api.CourseApi;
import com.weldemex.kuozhi.clean.api.LessonApi;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The request options and the error paths the subscribers handle.
 */
public class HttpUtilsTest extends SiteTestCase {

    @Test
    public void versionAppliesToItsOwnChainOnly() {
        // Version 3 and the token header are set on one getInstance chain; the next chain, without
        // setVersion, is answered 406, so the version does not carry over.
        HttpUtils.getInstance().setVersion(3).addTokenHeader("token-alice");
        ErrorResult.Error error = awaitError(HttpUtils.getInstance().createApi(CourseApi.class).getCourse(0, "", "studentNum", 1, 20));
        assertEquals(406, error.code);
        assertEquals("需要接口版本 3", error.message);
        // Setting version 3 on the request's own chain gets the six courses.
        assertEquals(6, await(HttpUtils.getInstance().setVersion(3).createApi(CourseApi.class).getCourse(0, "", "studentNum", 1, 20)).getTotal());
    }

    @Test
    public void processorGetsTheMessage() {
        List<String> messages = new ArrayList<>();
        // With no token the ticket request is refused, and SubscriberProcessor passes the message
        // to onError(String).
        WeldemexApp.app.token = null;
        HttpUtils.getInstance().baseOnApi().createApi(LessonApi.class).getLiveTicket(1003, "android")
                .toBlocking().subscribe(new SubscriberProcessor<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(String message) {
                        messages.add(message);
                    }
                });
        // Exactly one message arrives, the login prompt.
        assertEquals(List.of("请先登录"), messages);
    }
}

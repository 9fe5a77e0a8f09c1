package com.weldemex.kuozhi.clean.http;

import static org.junit.Assert.assertEquals;

import com.weldemex.kuozhi.clean.api.CourseApi;
import com.weldemex.kuozhi.clean.api.LessonApi;
import com.weldemex.kuozhi.clean.api.UserApi;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.core.MessageEngine;
import com.weldemex.kuozhi.v3.model.sys.MessageType;
import com.weldemex.kuozhi.v3.model.sys.WidgetMessage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The request options and the error paths the subscribers handle.
 */
public class HttpUtilsTest extends SiteTestCase {

    @Test
    public void versionAppliesToItsOwnChainOnly() {
        HttpUtils.getInstance().setVersion(3).addTokenHeader("token-alice");
        ErrorResult.Error error = awaitError(HttpUtils.getInstance().createApi(CourseApi.class).getCourse(0, "", "studentNum", 1, 20));
        assertEquals(406, error.code);
        assertEquals("需要接口版本 3", error.message);
        assertEquals(6, await(HttpUtils.getInstance().setVersion(3).createApi(CourseApi.class).getCourse(0, "", "studentNum", 1, 20)).getTotal());
    }

    @Test
    public void errorBodyBecomesTheError() {
        ErrorResult.Error error = awaitError(HttpUtils.getInstance().createApi(UserApi.class).loginWithSMS("13800000001", "1234", "no-such-token"));
        assertEquals(400, error.code);
        assertEquals("验证码已失效，请重新发送", error.message);
    }

    @Test
    public void unauthorizedSendsTokenLose() {
        List<String> sent = new ArrayList<>();
        MessageEngine.MessageCallback listener = new MessageEngine.MessageCallback() {
            @Override
            public int getMode() {
                return 0;
            }

            @Override
            public void invoke(WidgetMessage message) {
                sent.add(message.type.type);
            }

            @Override
            public MessageType[] getMsgTypes() {
                return new MessageType[]{new MessageType("token_lose")};
            }
        };
        MessageEngine.getInstance().registMessageSource(listener);
        try {
            ErrorResult.Error error = awaitError(HttpUtils.getInstance().addTokenHeader("expired").createApi(UserApi.class).getUser());
            assertEquals(401, error.code);
            assertEquals(List.of("token_lose"), sent);
            assertEquals("alice", await(HttpUtils.getInstance().addTokenHeader("token-alice").createApi(UserApi.class).getUser()).nickname);
            assertEquals(1, sent.size());
        } finally {
            MessageEngine.getInstance().unRegistMessageSource(listener);
        }
    }

    @Test
    public void noSiteGivesTheNetworkCode() {
        site.stop();
        ErrorResult.Error error = awaitError(HttpUtils.getInstance().createApi(UserApi.class).getUser());
        assertEquals(BaseSubscriber.NETWORK_ERROR, error.code);
    }

    @Test
    public void processorGetsTheMessage() {
        List<String> messages = new ArrayList<>();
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
        assertEquals(List.of("请先登录"), messages);
    }
}

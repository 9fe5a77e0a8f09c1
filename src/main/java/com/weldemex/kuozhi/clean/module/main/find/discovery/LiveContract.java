/*
 * Defines the view and presenter pair for the live-session list. The presenter fetches pages and
 * works out how to play a chosen session, then calls back into the view to render rows or open a
 * player.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.IBaseView;
import com.google.gson.JsonObject;

import java.util.List;

public interface LiveContract {

    interface View extends IBaseView {

        void launchLiveTask(JsonObject jsonObject, String title, int taskId);

        void launchOpenCourseLive(String roomUrl, boolean isLive);

        /**
         * page and total are passed on unchanged from the paged result, and a total of zero makes
         * the view show its empty state.
         */
        void showLives(List<TrainingLive> data, int page, int total);
    }

    interface Presenter extends BasePresenter {

        void getLive(String status, int page);

        void playLive(int classroomId, int taskId, String title);

        void playOpenCourseLive(int taskId, boolean isLive);

        void playReplay(int classroomId, int taskId, String title);
    }
}

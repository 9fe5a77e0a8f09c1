package com.weldemex.kuozhi.clean.module.course.task.audio.document;

import com.weldemex.kuozhi.clean.bean.CourseItem;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.IBaseView;

import java.util.List;

/**
 * The audio document screen: an audio task's text and media, and the course's tasks to go on with.
 */
public interface AudioDocumentContract {

    interface View extends IBaseView {

        /**
         * @param isShow false when the task has no text
         */
        void onShowAudioDocument(boolean isShow, String audioDocument);

        void onSaveLessonItems(List<CourseItem> lessonItems);

        void play(String url);
    }

    interface Presenter extends BasePresenter {

        /**
         * @param autoPlay true when going on from the track before
         */
        void onLoadAudioDocument(int taskId, boolean autoPlay);

        void onLoadTasks();
    }
}

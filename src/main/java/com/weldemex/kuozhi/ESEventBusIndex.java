/*
 * Builds a fixed table that tells EventBus which methods on each subscriber class receive
 * MessageEvent, so EventBus can skip scanning those classes by reflection. The static block fills
 * the map once, through putIndex, when the class is initialised. EventBus then calls
 * getSubscriberInfo with each class it examines. The table has effect only after an instance is
 * passed to an EventBus builder's addIndex.
 */
package com.weldemex.kuozhi;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Each entry's second constructor argument is true, which allows the lookup to continue into
 * superclasses. That is why the BaseActivity and BaseFragment entries below also apply to their
 * subclasses.
 */
public class ESEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber Class object, so two classes with the same simple name in
     * different packages, such as the two BaseActivity types, are separate keys.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // The static block is the only place the map is written. After class initialisation it is
        // only read.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The five-argument form is thread mode, priority, sticky. Here MAIN delivers on the
        // Android main thread, priority 0 sets no ordering, and sticky true means that on register
        // the last posted sticky MessageEvent is delivered at once.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.course.CourseProjectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.study.assignment.MyAssignmentsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyNessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.course.task.catalog.CourseTasksFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFinishTask", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // POSTING runs the handler on whichever thread called post, so this method must not touch
        // views unless it switches threads itself.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.ExamCenterFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.POSTING, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.category.OfflineStatusDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageSelectId", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.classroom.ClassroomActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyNessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The three-argument form leaves priority at 0 and sticky at false. This method therefore
        // sees only events posted after registration.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.v3.ui.DefaultPageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        // When one class has several handlers for MessageEvent, each of them is invoked for every
        // posted MessageEvent. Any filtering by message content has to happen inside the handlers.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.find.discovery.OfflineFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveOfflineStatusMessage", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageRightCategoryClick", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.courseset.CourseUnLearnActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginSuccess", MessageEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onJoinSuccess", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.study.exam.ExamActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyNessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.find.discovery.CourseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageReceive", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageRightCategoryClick", MessageEvent.class, ThreadMode.MAIN),
        }));

        // The two-argument form defaults to POSTING, priority 0 and not sticky. Subclasses that
        // rely on these handlers get them on the posting thread, not necessarily the main thread.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.base.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class),
            new SubscriberMethodInfo("onCredentialExpired", MessageEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.LearningCenterFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.POSTING, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.MainPageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.POSTING, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.v3.ui.DiscussDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyNessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.base.BaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.v3.ui.LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.study.StudyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.find.discovery.ClassroomFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageReceive", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageRightCategoryClick", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.v3.ui.LessonDownloadingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        // Like the base classes above, this entry needs its method names to match real
        // MessageEvent methods on the class. EventBus resolves them by name, so renaming a handler
        // without updating this string breaks registration.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.study.exam.base.BaseExamQuestionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.category.TrainingCategoryDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", MessageEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageRightCategoryClick", MessageEvent.class, ThreadMode.MAIN),
        }));

        // This entry is keyed separately from the clean.module.base BaseActivity above. Editing
        // one of them does not change subscribers that extend the other.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.v3.ui.base.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.category.TagSelectDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageSelectId", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.study.offlineClass.OfflineClassDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyNessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.study.project.detail.ProjectPlanDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyNessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

    }

    /**
     * Uses the class reported by the info object as the key. A second entry for the same class
     * replaces the first instead of merging their method arrays.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this for a subscriber class and then again for each superclass it walks. For
     * example, registering a subclass of BaseFragment misses on the subclass but hits the
     * BaseFragment entry.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // A null return tells EventBus this class is not indexed. By default EventBus then
            // finds that class's subscriber methods by reflection.
            return null;
        }
    }
}

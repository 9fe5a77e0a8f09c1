package com.weldemex.kuozhi.clean.module.study.exam.base;

import androidx.fragment.app.Fragment;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Named by ESEventBusIndex with its handler; nothing in the app shows it yet.
 */
public class BaseExamQuestionFragment extends Fragment {

    @Subscribe
    public void onReceiveMessage(MessageEvent messageEvent) {
    }
}

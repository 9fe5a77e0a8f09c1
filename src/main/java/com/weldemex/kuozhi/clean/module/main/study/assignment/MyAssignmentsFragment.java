package com.weldemex.kuozhi.clean.module.main.study.assignment;

import androidx.fragment.app.Fragment;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by ESEventBusIndex with its handler; nothing in the app shows it yet.
 */
public class MyAssignmentsFragment extends Fragment {

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyNessage(MessageEvent messageEvent) {
    }
}

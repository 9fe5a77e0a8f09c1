package com.weldemex.kuozhi.clean.module.category;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.biz.service.course.CourseServiceImpl;
import com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoveryTestCase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TagSelectDialogTest extends DiscoveryTestCase {

    @Test
    public void tagRowsShowTheirOwnGroupAfterTheListChanges() {
        List<TrainingTag> groups = new ArrayList<>(await(new CourseServiceImpl().getTrainingTags(0, 20, "token-alice")).getData());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TagSelectDialog dialog = new TagSelectDialog(561, 560);
        dialog.show(activity.getSupportFragmentManager(), "2");
        EventBus.getDefault().postSticky(new MessageEvent<>(groups, 560));
        settle();
        Collections.reverse(groups);
        EventBus.getDefault().postSticky(new MessageEvent<>(groups, 560));
        settle();
        for (int row = 0; row < groups.size(); row++) {
            View item = dialog.getBinding().rvTags.getLayoutManager().findViewByPosition(row);
            FlexboxLayout chips = item.findViewById(R.id.fbl_tags);
            assertEquals(groups.get(row).getTags().size(), chips.getChildCount());
            for (int i = 0; i < chips.getChildCount(); i++) {
                assertEquals(groups.get(row).getTags().get(i).getName(), ((TextView) chips.getChildAt(i)).getText().toString());
            }
        }
    }
}

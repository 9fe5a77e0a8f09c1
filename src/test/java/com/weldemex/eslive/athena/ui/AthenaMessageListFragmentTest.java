package com.weldemex.eslive.athena.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.eslive.R;
import com.weldemex.eslive.athena.entity.AthenaLive;
import com.weldemex.eslive.athena.entity.IMChatMessage;
import com.weldemex.eslive.athena.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AthenaMessageListFragmentTest {

    @Test
    public void messageIsSentThroughTheListenerAndReceivedMessagesAreListed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AthenaMessageListFragment fragment = AthenaMessageListFragment.newInstance(
                GsonUtil.parseJson("{\"client\":{\"name\":\"Lin\",\"currentRole\":\"student\"}}", AthenaLive.class));
        List<IMChatMessage> sent = new ArrayList<>();
        fragment.setIMSendListener(sent::add);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setConnectState(1);

        EditText input = fragment.requireView().findViewById(R.id.et_send_content);
        input.setText("hello");
        fragment.requireView().findViewById(R.id.btn_send).performClick();
        fragment.receiver(new IMChatMessage(false, "Wu", "teacher", "welcome"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sent.size());
        assertEquals("Lin", sent.get(0).getName());
        assertEquals("hello", sent.get(0).getText());
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_message_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("welcome", ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_chat_text)).getText().toString());
    }
}

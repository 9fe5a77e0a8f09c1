/*
 * Shows a live room's chat: a message list, a text box capped at 200 characters, and a send button
 * that is swapped for a ban icon while chat is muted. newInstance puts the room status in the
 * fragment arguments and onCreate reads it back. onCreateView binds the views, and
 * onActivityCreated then builds the presenter, adapter and send handling. The presenter drives the
 * screen through receive, the mute methods and setConnectState, and the stored connection state
 * decides whether a send goes out.
 */
package com.weldemex.eslive.athena.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.eslive.R;
import com.weldemex.eslive.athena.adapter.ChatAdapter;
import com.weldemex.eslive.athena.contract.IMMessageListContract;
import com.weldemex.eslive.athena.entity.AthenaLive;
import com.weldemex.eslive.athena.entity.IMChatMessage;
import com.weldemex.eslive.athena.presenter.AthenaChatPresenter;

public class AthenaMessageListFragment extends Fragment implements IMMessageListContract.View {

    /**
     * Argument key that newInstance writes the serialized room status under and onCreate reads it
     * from.
     */
    private static final String LIVE_ROOM_STATUS = "live_room_status";
    private static final int INPUT_MAX_LENGTH = 200;

    private RecyclerView mMessageListView;
    private EditText mInputMessage;
    private Button mSend;
    private ImageView mBan;
    private TextView mEmptyText;
    private AthenaLive mAthenaRoomStatus;
    private ChatAdapter mChatAdapter;
    private InputMethodManager imm;
    private IMMessageListContract.Presenter mPresenter;
    private IMMessageListContract.IMSendListener mIMSendListener;

    /**
     * Holds the last value given to setConnectState. It starts at 0, which the send button treats
     * as not connected, so nothing is sent until state 1 is reported.
     */
    private int mNetworkState;

    /**
     * Putting the room status in the arguments lets the framework hand it back if it recreates the
     * fragment.
     */
    public static AthenaMessageListFragment newInstance(AthenaLive roomStatus) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIVE_ROOM_STATUS, roomStatus);
        AthenaMessageListFragment fragment = new AthenaMessageListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setIMSendListener(IMMessageListContract.IMSendListener listener) {
        mIMSendListener = listener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only filled when the fragment is built through newInstance.
        mAthenaRoomStatus = (AthenaLive) getArguments().getSerializable(LIVE_ROOM_STATUS);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.athena_live_message_list_fragment, container, false);
        mMessageListView = view.findViewById(R.id.rv_message_list);
        mInputMessage = view.findViewById(R.id.et_send_content);
        mSend = view.findViewById(R.id.btn_send);
        mBan = view.findViewById(R.id.iv_unsend);
        mEmptyText = view.findViewById(R.id.tv_empty_text);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter receives mIMSendListener at this moment, so setIMSendListener must be
        // called before onActivityCreated for the listener to reach it.
        mPresenter = new AthenaChatPresenter(this, mIMSendListener);
        mChatAdapter = new ChatAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mMessageListView.setLayoutManager(layoutManager);
        mMessageListView.setAdapter(mChatAdapter);
        InputFilter[] filter = new InputFilter[]{new InputFilter.LengthFilter(INPUT_MAX_LENGTH)};
        mInputMessage.setFilters(filter);
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim makes whitespace-only input count as empty, but the untrimmed text is what
                // gets sent.
                if (TextUtils.isEmpty(mInputMessage.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "发送内容不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                // State 0 shows a not-connected toast and stops. State 1 sends and clears the box.
                // Any other state sends nothing but still hides the empty hint and keyboard and
                // scrolls.
                if (mNetworkState == 0) {
                    Toast.makeText(getActivity(), "网络尚未连接", Toast.LENGTH_LONG).show();
                    return;
                } else if (mNetworkState == 1) {
                    // The message is built from true plus the sender's client name and current
                    // role, taken from the room status given at creation.
                    mPresenter.sendMessage(new IMChatMessage(true, mAthenaRoomStatus.getClient().getClientName(),
                            mAthenaRoomStatus.getClient().getCurrentRole(), mInputMessage.getText().toString()));
                    mInputMessage.setText("");
                }
                mEmptyText.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(mInputMessage.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // This 250 ms delay adds to the 100 ms inside scrollToBottom, so the list scrolls
                // about 350 ms after the click.
                mEmptyText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToBottom();
                    }
                }, 250);//延迟滚动到底部
            }
        });
    }

    @Override
    public void receive(IMChatMessage message) {
        // An incoming message hides the empty hint, is appended to the adapter, and scrolls the
        // list to it.
        mEmptyText.setVisibility(View.GONE);
        mChatAdapter.insert(message);
        scrollToBottom();
    }

    @Override
    public void muteUser() {
        // muteUser and muteRoom differ only in the hint. Both discard unsent text and disable
        // input. cancelMute restores the hint, input and send button but not the discarded text.
        mInputMessage.setHint(R.string.chat_student_ban_hint);
        mInputMessage.setText("");
        mInputMessage.setEnabled(false);
        mBan.setVisibility(View.VISIBLE);
        mSend.setVisibility(View.GONE);
    }

    @Override
    public void muteRoom() {
        mInputMessage.setHint(R.string.chat_all_ban_hint);
        mInputMessage.setText("");
        mInputMessage.setEnabled(false);
        mBan.setVisibility(View.VISIBLE);
        mSend.setVisibility(View.GONE);
    }

    @Override
    public void cancelMute() {
        mInputMessage.setHint(R.string.chat_input_hint);
        mInputMessage.setEnabled(true);
        mBan.setVisibility(View.GONE);
        mSend.setVisibility(View.VISIBLE);
    }

    @Override
    public void setConnectState(int state) {
        mNetworkState = state;
    }

    private void scrollToBottom() {
        mMessageListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Jumps to the last index. For example, with 5 items it scrolls to position 4.
                mMessageListView.scrollToPosition(mChatAdapter.getItemCount() - 1);
            }
        }, 100);//延迟滚动到底部
    }

    /**
     * Returns a new one-element array holding only the send button's id.
     */
    public int[] getTouchViewIds() {
        return new int[]{R.id.btn_send};
    }
}

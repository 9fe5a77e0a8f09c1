/*
 * Hands each sent message first to the send listener, which carries it to the room, and then to
 * the view. The user's own message therefore appears without waiting for the room to echo it back.
 */
package com.weldemex.eslive.athena.presenter;

import com.weldemex.eslive.athena.contract.IMMessageListContract;
import com.weldemex.eslive.athena.entity.IMChatMessage;

/**
 * Sends the user's message to the room and lists it at once.
 */
public class AthenaChatPresenter implements IMMessageListContract.Presenter {

    private final IMMessageListContract.View mView;
    private final IMMessageListContract.IMSendListener mListener;

    public AthenaChatPresenter(IMMessageListContract.View view, IMMessageListContract.IMSendListener listener) {
        mView = view;
        mListener = listener;
    }

    @Override
    public void sendMessage(IMChatMessage message) {
        mListener.onSendMessage(message);
        mView.receive(message);
    }
}

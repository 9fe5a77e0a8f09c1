package com.weldemex.eslive.athena.contract;

import com.weldemex.eslive.athena.entity.IMChatMessage;

/**
 * The chat panel, its presenter, and the listener that carries sent messages to the room.
 */
public interface IMMessageListContract {

    interface View {
        void receive(IMChatMessage message);

        void muteUser();

        void muteRoom();

        void cancelMute();

        /**
         * 1 connected, 0 not connected.
         */
        void setConnectState(int state);
    }

    interface Presenter {
        void sendMessage(IMChatMessage message);
    }

    interface IMSendListener {
        void onSendMessage(IMChatMessage message);
    }
}

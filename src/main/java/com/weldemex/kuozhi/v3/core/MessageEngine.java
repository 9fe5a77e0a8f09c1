/*
 * Holds one shared list of callbacks, the same for every caller of getInstance(). sendMsg runs
 * synchronously over that list in registration order. A callback is called when any MessageType in
 * its getMsgTypes() has a type equal to the sent name, and it receives only that matched type
 * wrapped in a WidgetMessage.
 */
package com.weldemex.kuozhi.v3.core;

import android.os.Bundle;

import com.weldemex.kuozhi.v3.model.sys.MessageType;
import com.weldemex.kuozhi.v3.model.sys.WidgetMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A message bus keyed by name: each registered source gets the messages whose names its
 * getMsgTypes() lists, in the sender's thread.
 */
public class MessageEngine {

    public interface MessageCallback {
        int getMode();

        void invoke(WidgetMessage message);

        MessageType[] getMsgTypes();
    }

    private static final MessageEngine INSTANCE = new MessageEngine();
    /**
     * Copy-on-write means a callback can register or unregister sources while sendMsg is running
     * without a ConcurrentModificationException, because the loop walks a snapshot of the list.
     */
    private final List<MessageCallback> mSources = new CopyOnWriteArrayList<>();

    public static MessageEngine getInstance() {
        return INSTANCE;
    }

    public void registMessageSource(MessageCallback source) {
        // contains uses equals, so registering the same source twice still gives one delivery per
        // message.
        if (!mSources.contains(source)) {
            mSources.add(source);
        }
    }

    public void unRegistMessageSource(MessageCallback source) {
        mSources.remove(source);
    }

    public void sendMsg(String name, Bundle body) {
        for (MessageCallback source : mSources) {
            MessageType[] types = source.getMsgTypes();
            // A source whose getMsgTypes() returns null receives nothing.
            if (types == null) {
                continue;
            }
            for (MessageType type : types) {
                // name must not be null, since equals is called on it.
                if (name.equals(type.type)) {
                    source.invoke(new WidgetMessage(type));
                    // Stops at the first match, so a source that lists the same name twice is
                    // invoked once.
                    break;
                }
            }
        }
    }
}

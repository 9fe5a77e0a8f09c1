/*
 * Runs the live room's chat panel. Handlers put into eventHandlers append chat lines and
 * announcements to ChatFragment and track the room-wide and per-user mute state, which decides
 * whether typing and sending are allowed. onCreate wires the send button, which posts a chat event
 * through sendEventToServer. Connect and disconnect callbacks add notice lines.
 */
package com.weldemex.v3.eslive.live

import android.content.res.Resources
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.google.gson.JsonObject
import com.trello.rxlifecycle.LifecycleProvider
import com.trello.rxlifecycle.android.ActivityEvent
import com.weldemex.eslive.R
import com.weldemex.eslive.athena.entity.IMChatMessage
import com.weldemex.eslive.athena.util.GsonUtil
import com.weldemex.v3.eslive.entity.Announcement
import com.weldemex.v3.eslive.entity.LiveRoomEnv
import com.weldemex.v3.eslive.event.Event
import com.weldemex.v3.eslive.event.ServerEvent
import com.weldemex.v3.eslive.live.widget.ChatFragment
import com.weldemex.v3.eslive.live.widget.ViewManager
import com.weldemex.v3.eslive.util.UserRole
import net.calnerio.live.danmaku.DanmakuView

/**
 * Chat: sends what the user types, lists chat, notices and announcements, follows the mute state
 * and, with danmaku open, flies each chat text over the stage.
 */
class ChatViewManager(
    view: View, resources: Resources, lifecycleProvider: LifecycleProvider<ActivityEvent>,
    private val chatFragment: ChatFragment, private val danmakuView: DanmakuView
) : ViewManager(view, resources, lifecycleProvider) {
    private lateinit var input: EditText
    private lateinit var send: Button
    /**
     * These are two separate flags, so lifting a room mute leaves a user who was muted on their
     * own still muted, and the reverse.
     */
    private var roomMuted = false
    private var selfMuted = false

    init {
        eventHandlers[ServerEvent.CHAT_SEND] = { appendChat(it) }
        eventHandlers[ServerEvent.ANNOUNCEMENT_ADD] = {
            chatFragment.appendAnnouncementHistory(GsonUtil.parseJson(it.data.toString(), Announcement::class.java))
        }
        eventHandlers[ServerEvent.ROOM_MUTE] = { roomMuted = true; updateInput() }
        eventHandlers[ServerEvent.ROOM_CANCEL_MUTE] = { roomMuted = false; updateInput() }
        // User mute events name a client, and only those naming this client change selfMuted.
        eventHandlers[ServerEvent.USER_MUTE] = { if (isSelf(it)) { selfMuted = true; updateInput() } }
        eventHandlers[ServerEvent.USER_CANCEL_MUTE] = { if (isSelf(it)) { selfMuted = false; updateInput() } }
        // The room data answer resets both flags, with 1 meaning muted. LiveActivity stores
        // LiveRoomEnv.roomData before dispatching this event, so the values read here are the new
        // ones.
        eventHandlers[ServerEvent.Result.DATA_RESULT] = {
            roomMuted = LiveRoomEnv.roomData.state.mute == 1
            selfMuted = LiveRoomEnv.roomData.client.mute == 1
            updateInput()
        }
    }

    override fun onCreate() {
        // requireView needs the fragment's view to exist; LiveActivity calls this from
        // onPostCreate, after committing the fragments in onCreate.
        val root = chatFragment.requireView()
        input = root.findViewById(R.id.et_send_content)
        send = root.findViewById(R.id.btn_send)
        send.setOnClickListener {
            // The text is trimmed, so input of only spaces sends nothing and stays in the field.
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                sendEventToServer(clientEvent(ServerEvent.CHAT_SEND, JsonObject().apply { addProperty("content", text) }))
                // Nothing is appended locally; lines appear only when CHAT_SEND events reach
                // appendChat.
                input.setText("")
            }
        }
    }

    private fun appendChat(event: Event) {
        val data = event.data.asJsonObject
        val text = data.string("content")
        chatFragment.appendChat(IMChatMessage(isSelf(event), data.string("name"), data.string("role"), text))
        // The danmaku flag is read for each message, so toggling it affects the next line.
        if (LiveRoomEnv.RoomAttributes.OPEN_DANMAKU) danmakuView.add(text)
    }

    /**
     * A clientId in the payload wins; when it is missing or null, the event's senderId is compared
     * instead. A payload that is not a JSON object never counts as self.
     */
    private fun isSelf(event: Event) = event.data.isJsonObject &&
        event.data.asJsonObject.string("clientId").ifEmpty { event.senderId } == LiveRoomEnv.connectParams.clientId

    private fun updateInput() {
        // The send button follows the input's enabled state, and the room mute wins the hint, so
        // with both flags set the room-wide hint shows.
        input.isEnabled = !roomMuted && !selfMuted
        send.isEnabled = input.isEnabled
        input.setHint(if (roomMuted) R.string.chat_all_ban_hint else if (selfMuted) R.string.chat_student_ban_hint else R.string.chat_input_hint)
    }

    /**
     * A notice is a line not marked as self, with an empty name and the NOTIFY role.
     */
    private fun notice(text: Int) =
        chatFragment.appendChat(IMChatMessage(false, "", UserRole.NOTIFY, resources.getString(text)))

    /**
     * A first connect and a reconnect add the same notice, because the flag is not read.
     */
    override fun onServerConnected(isReconnected: Boolean) = notice(R.string.live_connected)

    override fun onServerDisconnected() = notice(R.string.live_disconnected)

    override fun onDestroy() {}

    override fun onDisplayModeChanged() {}

    override fun onScreenOrientationChange(orientation: Int) {}
}

/*
 * Keeps the hot-question list, the user's own question list and the chat in step with question
 * events from the server, and sends a typed question when the ask button is pressed. Each handler
 * registered in init parses the event's data into a Question and then adds, edits or removes it in
 * the lists it belongs to. Where an added question goes depends on its isHot flag and on whether
 * its askerId matches the connected client. onCreate only wires the button, and the other
 * lifecycle hooks do nothing.
 */
package com.weldemex.v3.eslive.live

import android.content.res.Resources
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.google.gson.JsonObject
import com.trello.rxlifecycle.LifecycleProvider
import com.trello.rxlifecycle.android.ActivityEvent
import com.weldemex.eslive.athena.util.GsonUtil
import com.weldemex.v3.eslive.entity.LiveRoomEnv
import com.weldemex.v3.eslive.entity.Question
import com.weldemex.v3.eslive.event.Event
import com.weldemex.v3.eslive.event.ServerEvent
import com.weldemex.v3.eslive.live.widget.ChatFragment
import com.weldemex.v3.eslive.live.widget.HotQuestionFragment
import com.weldemex.v3.eslive.live.widget.MyQuestionFragment
import com.weldemex.v3.eslive.live.widget.ViewManager

/**
 * Questions: asks what the user types; hot questions and the user's own questions follow the
 * server's added, replied, edited and deleted events, and answers also appear in the chat.
 */
class QuestionViewManager(
    view: View, resources: Resources, lifecycleProvider: LifecycleProvider<ActivityEvent>,
    private val chat: ChatFragment, private val hot: HotQuestionFragment, private val mine: MyQuestionFragment,
    private val input: EditText, private val ask: Button
) : ViewManager(view, resources, lifecycleProvider) {

    init {
        // An added question goes to the hot list only when isHot is 1, and to the user's list only
        // when this client asked it, so it can land in both lists or in neither.
        eventHandlers[ServerEvent.QUESTION_ADDED] = {
            val question = question(it)
            if (question.isHot == 1) hot.appendQuestion(question)
            if (isMine(question)) mine.appendQuestion(question)
        }
        // A reply edits the question in place in both lists, whichever one holds it, and also
        // posts the answered question into the chat.
        eventHandlers[ServerEvent.QUESTION_REPLY] = {
            val question = question(it)
            hot.editQuestion(question)
            mine.editQuestion(question)
            chat.appendQuestion(question)
        }
        // An edit can change the hot flag, so the question is first taken out of the hot list and
        // put back only if it is still hot; isHot going from 1 to 0 leaves it out.
        eventHandlers[ServerEvent.QUESTION_EDITED] = {
            val question = question(it)
            hot.removeQuestion(question)
            if (question.isHot == 1) hot.appendQuestion(question)
            mine.editQuestion(question)
        }
        eventHandlers[ServerEvent.QUESTION_DELETED] = {
            val question = question(it)
            hot.removeQuestion(question)
            mine.removeQuestion(question)
        }
    }

    override fun onCreate() {
        ask.setOnClickListener {
            // Text that is empty after trimming, such as only spaces, sends nothing and leaves the
            // field as it is; otherwise the field is cleared right after the send is asked for,
            // without waiting for the server.
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                sendEventToServer(clientEvent(ServerEvent.QUESTION_ASK, JsonObject().apply { addProperty("content", text) }))
                input.setText("")
            }
        }
    }

    /**
     * The event data is turned back into JSON text and parsed with Gson into a Question.
     */
    private fun question(event: Event) = GsonUtil.parseJson(event.data.toString(), Question::class.java)

    /**
     * Compares against the client id of the current connection in LiveRoomEnv, so the result
     * depends on who is connected when the event arrives.
     */
    private fun isMine(question: Question) = question.askerId == LiveRoomEnv.connectParams.clientId

    override fun onServerConnected(isReconnected: Boolean) {}

    override fun onServerDisconnected() {}

    override fun onDestroy() {}

    override fun onDisplayModeChanged() {}

    override fun onScreenOrientationChange(orientation: Int) {}
}

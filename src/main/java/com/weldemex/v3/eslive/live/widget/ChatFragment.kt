/*
 * Shows a live chat list in a RecyclerView and feeds it chat messages, questions and announcements
 * through a ChatAdapter. A checkbox switches the adapter between an announcement-only filter and
 * no filter. onCreateView binds the views and onActivityCreated creates and attaches the adapter,
 * so the append methods and scrollToBottom need both to have run first. Each append hides the
 * empty text, inserts into the adapter and scrolls to the end when the list was already at the
 * bottom. Announcements are also kept in a local list that supplies the count shown on the
 * checkbox.
 */
package com.weldemex.v3.eslive.live.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldemex.eslive.R
import com.weldemex.eslive.athena.entity.IMChatMessage
import com.weldemex.v3.eslive.entity.Announcement
import com.weldemex.v3.eslive.entity.Question
import com.weldemex.v3.eslive.util.UserRole

class ChatFragment : Fragment() {
    private lateinit var mEmptyText: TextView

    /**
     * Grows by one on each appendAnnouncementHistory call and is never cleared here, so its size
     * is the running total behind the checkbox label.
     */
    private val announcements = mutableListOf<IMChatMessage>()
    private lateinit var onlyAnnouncement: CheckBox
    private lateinit var mMessageListView: RecyclerView
    private lateinit var mChatAdapter: ChatAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(
        R.layout.athena_live_message_list_fragment, container, false
    ).apply {
        mMessageListView = findViewById(R.id.rv_message_list)
        mEmptyText = findViewById(R.id.tv_empty_text)
        onlyAnnouncement = findViewById(R.id.cb_only_announcement_view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter is created only once, so a recreated view reattaches the same adapter along
        // with the messages it already holds.
        if (!this::mChatAdapter.isInitialized) {
            mChatAdapter = ChatAdapter(activity as Context)
        }
        mMessageListView.layoutManager = LinearLayoutManager(activity)
        mMessageListView.adapter = mChatAdapter
        onlyAnnouncement.setOnCheckedChangeListener { buttonView, isChecked -> onlyAnnouncementCheckedChanged(buttonView, isChecked) }
        // The empty text stays visible until the adapter holds at least one item or an append
        // method hides it.
        if (mChatAdapter.itemCount > 0) {
            mEmptyText.visibility = View.GONE
        }
    }

    private fun onlyAnnouncementCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            mChatAdapter.setFilterMode(UserRole.ANNOUNCEMENT)
        } else {
            mChatAdapter.setFilterMode("")
        }
        // Scrolls after the filter changes so the list settles on its last row.
        scrollToBottom()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showErrorMessage(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    fun hideEmptyTextUI() {
        mEmptyText.visibility = View.GONE
    }

    fun appendQuestion(question: Question) {
        mEmptyText.visibility = View.GONE
        val chat = IMChatMessage(true, "", UserRole.QUESTION, "")
        // The question rides along as the message's extra, under the QUESTION role.
        chat.extra = question.copy()
        // Although this runs before the insert, the scroll is posted with a delay, so it lands
        // after the new row is added.
        if (!mMessageListView.canScrollVertically(1)) {
            scrollToBottom()
        }
        mChatAdapter.insert(chat)
    }

    fun appendAnnouncementHistory(announcement: Announcement) {
        mEmptyText.visibility = View.GONE
        val chat = IMChatMessage(true, "", UserRole.ANNOUNCEMENT, announcement.content)
        announcements.add(chat)
        mChatAdapter.insert(chat)
        // For example, after three announcements the label reads the string resource followed by
        // "(3)".
        onlyAnnouncement.text = "${resources.getText(R.string.only_show_announcement)} (${announcements.size})"
        if (!mMessageListView.canScrollVertically(1)) {
            scrollToBottom()
        }
    }

    fun appendChat(chat: IMChatMessage) {
        mEmptyText.visibility = View.GONE
        // Follow new messages only when the list is already at the bottom
        val sticky = !mMessageListView.canScrollVertically(1)
        mChatAdapter.insert(chat)
        if (sticky) {
            scrollToBottom()
        }
    }

    fun scrollToBottom(delayMillis: Long = 100) {
        mMessageListView.postDelayed(
            {
                // Read when the delayed runnable runs, so rows inserted during the delay count;
                // with an empty adapter this is -1.
                val bottomLine = mChatAdapter.itemCount - 1
                mMessageListView.scrollToPosition(bottomLine)
            },
            delayMillis
        )
    }
}

/*
 * Feeds a RecyclerView with live-chat messages. It keeps every received message in one list and
 * shows only those whose role matches the current filter. insert adds a message to both lists as
 * the filter allows, setFilterMode rebuilds the shown list from all messages, and each of these
 * changes refreshes the whole view. Rows come in three kinds chosen by role: notices, questions
 * with an optional reply, and ordinary chat lines with an optional role badge.
 */
package com.weldemex.v3.eslive.live.widget

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weldemex.eslive.R
import com.weldemex.eslive.athena.entity.IMChatMessage
import com.weldemex.v3.eslive.entity.Question
import com.weldemex.v3.eslive.util.UserRole

class ChatAdapter(private val mContext: Context) : RecyclerView.Adapter<ChatAdapter.IViewHolder>() {

    /**
     * Holds every message in arrival order whatever the filter, so setFilterMode can rebuild the
     * shown list from it.
     */
    private val list = mutableListOf<IMChatMessage>()
    /**
     * The list actually displayed; every position RecyclerView passes in indexes this list, not
     * list.
     */
    private var filterList = mutableListOf<IMChatMessage>()
    /**
     * An empty string means no filter, so every message is shown; otherwise only messages whose
     * role equals this value are shown.
     */
    private var filterMode = ""


    /**
     * The message always goes into list but into filterList only if it passes the current filter,
     * so a message of another role is stored yet hidden until the filter changes.
     */
    fun insert(imChatMessage: IMChatMessage) {
        list.add(imChatMessage)
        if(filterMode.isEmpty() || (imChatMessage.role == filterMode)) {
            filterList.add(imChatMessage)
        }
        notifyDataSetChanged()
    }

    fun setFilterMode(role: String) {
        this.filterMode = role
        // Replaces filterList with a fresh filtered copy in arrival order, so messages that were
        // hidden when inserted reappear once they match.
        filterList = list.filter {
            filterMode.isEmpty() || it.role == filterMode
        }.toMutableList()

        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Notify and question roles get their own layouts; every other role, including unknown
        // ones, uses the chat row.
        return when(filterList[position].role) {
            UserRole.NOTIFY -> NotifyViewType
            UserRole.QUESTION -> QuestionViewType
            else -> ChatViewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IViewHolder {

        return when(viewType) {
            NotifyViewType -> {
                NotifyItem(
                    LayoutInflater.from(mContext).inflate(R.layout.eslive_item_chat_notify,
                        parent, false)
                )
            }
            QuestionViewType -> {
                QuestionItem(
                    LayoutInflater.from(mContext).inflate(R.layout.eslive_item_chat_question,
                        parent, false)
                )
            }
            else -> {
                ChatItem(
                    LayoutInflater.from(mContext).inflate(R.layout.eslive_item_chat_message,
                        parent, false)
                )
            }

        }
    }

    override fun onBindViewHolder(holder: IViewHolder, position: Int) {

        val message = filterList[position]

        // Branches on the holder's view type rather than the message role, so each cast below
        // matches the holder built in onCreateViewHolder.
        when (holder.itemViewType) {
            NotifyViewType -> {
                (holder as NotifyItem).notify.visibility = View.VISIBLE
                holder.notify.text = message.text
            }
            QuestionViewType -> {
                holder as QuestionItem
                // Question rows require extra to hold a Question; a null replyContent marks it as
                // unanswered.
                val question = message.extra as Question
                if (question.replyContent == null) {
                    holder.questionLayout.visibility = View.VISIBLE
                    holder.replyLayout.visibility = View.GONE
                    // The coloured name is set from HTML first and the content is appended as
                    // plain text, so only the name is parsed as markup.
                    holder.question.text = Html.fromHtml(addNameColor(question.askerName))
                    holder.question.append(question.content)
                } else {
                    holder.questionLayout.visibility = View.GONE
                    holder.replyLayout.visibility = View.VISIBLE
                    // In the answered case the replier's name leads the reply, and the original
                    // question with its asker is shown beneath it.
                    holder.replyContent.text = Html.fromHtml(addNameColor(question.replierName!!))
                    holder.replyContent.append(question.replyContent)
                    holder.replyQuestion.text = "${question.askerName} 问： ${question.content}"
                }
            }
            else -> {
                holder as ChatItem
                // Set back to visible on every bind because a recycled holder may still carry GONE
                // from an earlier row without a badge.
                holder.role.visibility = View.VISIBLE
                // Badged roles start the content with a run of spaces and the rest start it empty;
                // the name and text are appended after this in all cases.
                when (message.role) {
                    UserRole.TEACHER -> {
                        holder.role.text = "老师"
                        holder.role.setBackgroundResource(R.drawable.bg_chat_assistant_title)
                        holder.content.text = "         "
                    }
                    UserRole.MASTER -> {
                        holder.role.text = "主讲"
                        holder.role.setBackgroundResource(R.drawable.bg_chat_teacher_title)
                        holder.content.text = "         "
                    }
                    UserRole.ANNOUNCEMENT -> {
                        holder.role.text = "公告"
                        holder.role.setBackgroundResource(R.drawable.bg_chat_announcement_title)
                        holder.content.text = "         "
                    }
                    UserRole.ASSISTANT -> {
                        holder.role.text = "助教"
                        holder.role.setBackgroundResource(R.drawable.bg_chat_assistant_title)
                        holder.content.text = "         "
                    }
                    else -> {
                        holder.role.visibility = View.GONE
                        holder.content.text = ""
                    }
                }

                holder.content.append(Html.fromHtml(addNameColor(message.name)))
                holder.content.append(message.text)
            }
        }
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    /**
     * An empty name yields an empty string, so no name or colon is shown; otherwise the name and a
     * full-width colon are wrapped in a green font tag.
     */
    private fun addNameColor(name: String): String {
        return if (name.isEmpty()) {
            ""
        } else {
            "<font color='#03c777'>$name：</font>"
        }
    }


    class ChatItem(view: View) : IViewHolder(view) {
        internal val role: TextView = view.findViewById(R.id.tv_role)
        internal val content: TextView = view.findViewById(R.id.tv_content)
    }


    class NotifyItem(view: View) : IViewHolder(view) {
        internal val notify: TextView = view.findViewById(R.id.tv_notify)

    }

    class QuestionItem(view: View) : IViewHolder(view) {
        internal val question: TextView = view.findViewById(R.id.eslive_tv_question_content)
        internal val replyQuestion: TextView = view.findViewById(R.id.tv_reply_question)
        internal val replyContent: TextView = view.findViewById(R.id.tv_reply_content)
        internal val questionLayout: LinearLayout = view.findViewById(R.id.ll_question)
        internal val replyLayout: LinearLayout = view.findViewById(R.id.ll_reply)
    }

    /**
     * Common base type that lets one adapter hold all three holder kinds.
     */
    abstract class IViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * View type ids returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        const val ChatViewType = 0
        const val NotifyViewType = 1
        const val QuestionViewType = 2
    }
}

/*
 * Keeps an in-memory list of questions and binds each one to a row that shows the question text
 * and, when there is one, its reply. Every mutator changes the list and then calls
 * notifyDataSetChanged, so the RecyclerView rebinds all visible rows rather than animating single
 * changes.
 */
package com.weldemex.v3.eslive.live.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weldemex.eslive.R
import com.weldemex.v3.eslive.entity.Question

class QuestionAdapter constructor(private val mContext: Context) :
    RecyclerView.Adapter<QuestionAdapter.QuestionItem>() {

    /**
     * Backing data in display order; insert appends at the end, so position 0 is the oldest added
     * question.
     */
    private val list = mutableListOf<Question>()

    fun insert(question: Question) {
        list.add(question)
        notifyDataSetChanged()
    }

    fun insert(questions: List<Question>) {
        list.addAll(questions)
        notifyDataSetChanged()
    }

    fun remove(question: Question) {
        list.remove(question)
        notifyDataSetChanged()
    }

    fun edit(question: Question) {
        // The lookup uses Question's equals, and the matched stored object is updated in place
        // with four fields from the argument; an unknown question returns without notifying.
        val index = list.indexOf(question)
        if (index < 0) {
            return
        }
        list[index].content = question.content
        list[index].replyContent = question.replyContent
        list[index].replierId = question.replierId
        list[index].replierName = question.replierName
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionItem {
        val view = LayoutInflater.from(mContext).inflate(R.layout.eslive_item_question, parent, false)
        return QuestionItem(view)
    }

    override fun onBindViewHolder(holder: QuestionItem, position: Int) {
        val question = list[position]
        holder.question.text = question.content
        holder.replyContent.text = question.replyContent
        // Null and empty reply text both count as unanswered and hide the separator and the reply
        // area; both branches set visibility explicitly because recycled holders keep the previous
        // row's state.
        if (!question.replyContent.isNullOrEmpty()) {
            holder.separateLine.visibility = View.VISIBLE
            holder.replyLayout.visibility = View.VISIBLE
        } else {
            holder.separateLine.visibility = View.GONE
            holder.replyLayout.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class QuestionItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val question: TextView = itemView.findViewById(R.id.eslive_tv_question_content)
        internal val replyContent: TextView = itemView.findViewById(R.id.tv_reply_content)
        internal val separateLine: View = itemView.findViewById(R.id.separate_line)
        internal val replyLayout: LinearLayout = itemView.findViewById(R.id.question_reply_layout)
    }
}

/*
 * Shows the user's questions in a vertical RecyclerView backed by QuestionAdapter, and hides an
 * empty-state text once any question is present. Callers push changes through removeQuestion,
 * editQuestion and appendQuestion. Until onActivityCreated builds the adapter, those calls work on
 * pendingQuestions instead, and onActivityCreated then replays that queue into the adapter.
 */
package com.weldemex.v3.eslive.live.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldemex.eslive.R
import com.weldemex.v3.eslive.entity.Question

class MyQuestionFragment : Fragment() {
    private lateinit var questionsView: RecyclerView
    private lateinit var emptyText: TextView
    private lateinit var questionAdapter: QuestionAdapter
    /**
     * Holds questions that arrive before the adapter exists; after onActivityCreated has run,
     * changes go straight to the adapter and this list stays empty.
     */
    private val pendingQuestions = mutableListOf<Question>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.eslive_my_question_list_fragment, container, false)
        questionsView = rootView.findViewById(R.id.my_question_list_rv)
        emptyText = rootView.findViewById<TextView>(R.id.tv_empty_text)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The adapter is a fragment field that outlives the view, so it is built only once and a
        // recreated view is attached to the same adapter.
        if (!this::questionAdapter.isInitialized) {
            questionAdapter = QuestionAdapter(activity as Context)
        }
        questionsView.layoutManager = LinearLayoutManager(activity)
        questionsView.adapter = questionAdapter
        if (pendingQuestions.isNotEmpty()) {
            for (question in pendingQuestions) {
                questionAdapter.insert(question)
            }
            // Queued questions are now in the adapter; drop them so a recreated view doesn't add them twice
            pendingQuestions.clear()
        }
        // With three queued questions, the loop inserts all three, the count becomes 3 and the
        // empty text is hidden; with none, the text keeps the visibility the layout gave it.
        if (questionAdapter.itemCount > 0) {
            emptyText.visibility = View.GONE
        }
        super.onActivityCreated(savedInstanceState)
    }

    fun removeQuestion(question: Question) {
        if (!this::questionAdapter.isInitialized) {
            pendingQuestions.remove(question)
            return
        }
        questionAdapter.remove(question)
    }

    fun editQuestion(question: Question) {
        if (!this::questionAdapter.isInitialized) {
            // Only content and replyContent are copied into the queued entry, found by Question's
            // equals.
            val index = pendingQuestions.indexOf(question)
            if (index >= 0) {
                pendingQuestions[index].content = question.content
                pendingQuestions[index].replyContent = question.replyContent
            }
            return
        }
        questionAdapter.edit(question)
    }

    fun appendQuestion(questions: List<Question>) {
        if (questions.isEmpty()) {
            return
        }
        if (!this::questionAdapter.isInitialized) {
            pendingQuestions.addAll(questions)
            return
        }
        emptyText.visibility = View.GONE
        questionAdapter.insert(questions)
        // canScrollVertically(1) is false when the list cannot move further down; the post then
        // scrolls to itemCount - 1, read when the runnable runs 100 ms later.
        if (!questionsView.canScrollVertically(1)) {
            questionsView.postDelayed({ questionsView.scrollToPosition(questionAdapter.itemCount - 1) }, 100)
        }
    }

    fun appendQuestion(question: Question) {
        if (!this::questionAdapter.isInitialized) {
            pendingQuestions.add(question)
            return
        }
        emptyText.visibility = View.GONE
        questionAdapter.insert(question)
        if (!questionsView.canScrollVertically(1)) {
            questionsView.postDelayed({ questionsView.scrollToPosition(questionAdapter.itemCount - 1) }, 100)
        }
    }
}

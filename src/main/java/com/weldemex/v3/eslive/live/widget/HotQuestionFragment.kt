/*
 * Shows a scrolling list of questions and buffers any changes that arrive before its list adapter
 * exists. The append, edit and remove methods either work on the pendingQuestions buffer or
 * forward to QuestionAdapter. onActivityCreated creates the adapter, attaches it, replays the
 * buffer in order and clears it. The views set in onCreateView must exist before onActivityCreated
 * or any append runs against the adapter.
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

class HotQuestionFragment : Fragment() {
    private lateinit var questionsView: RecyclerView
    private lateinit var questionAdapter: QuestionAdapter
    // Questions received before the adapter exists; flushed in onActivityCreated
    private val pendingQuestions = mutableListOf<Question>()
    private lateinit var emptyText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.eslive_hot_question_list_fragment, container, false)
        questionsView = view.findViewById(R.id.hot_question_list_rv)
        emptyText = view.findViewById(R.id.tv_empty_text)
        return view;
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The adapter is created only once per fragment instance, so when the view is recreated it
        // keeps its items and is reattached to the new RecyclerView.
        if (!this::questionAdapter.isInitialized) {
            questionAdapter = QuestionAdapter(activity as Context)
        }
        questionsView.layoutManager = LinearLayoutManager(activity)
        questionsView.adapter = questionAdapter
        if (pendingQuestions.isNotEmpty()) {
            for (question in pendingQuestions) {
                questionAdapter.insert(question)
            }
            pendingQuestions.clear()
        }
        // Covers both replayed pending items and items kept from an earlier view.
        if (questionAdapter.itemCount > 0) {
            emptyText.visibility = View.GONE
        }
        super.onActivityCreated(savedInstanceState)
    }

    fun removeQuestion(question: Question) {
        if (!this::questionAdapter.isInitialized) {
            // Removes the first buffered entry equal to the question; nothing happens if none
            // matches.
            pendingQuestions.remove(question)
            return
        }
        questionAdapter.remove(question)
    }

    fun editQuestion(question: Question) {
        if (!this::questionAdapter.isInitialized) {
            // Matches by equality and copies the new text into the buffered instance; an edit for
            // a question that is not buffered is dropped.
            val index = pendingQuestions.indexOf(question)
            if (index >= 0) {
                pendingQuestions[index].content = question.content
                pendingQuestions[index].replyContent = question.replyContent
            }
            return
        }
        questionAdapter.edit(question)
    }

    fun appendQuestion(questions: MutableList<Question>) {
        if (!this::questionAdapter.isInitialized) {
            pendingQuestions.addAll(questions)
        } else {
            emptyText.visibility = View.GONE
            // Auto-scrolls only if the list is already at the bottom. The lambda reads itemCount
            // when it runs, 100 ms later, so it sees the insert below, e.g. 5 items plus 2 scrolls
            // to index 6.
            if (!questionsView.canScrollVertically(1)) {
                questionsView.postDelayed(
                        {
                            questionsView.scrollToPosition(questionAdapter.itemCount - 1)
                        }, 100
                )
            }
            questionAdapter.insert(questions)
        }
    }

    fun appendQuestion(question: Question) {
        if (!this::questionAdapter.isInitialized) {
            pendingQuestions.add(question)
        } else {
            emptyText.visibility = View.GONE
            // Same follow-the-bottom scroll as the batch overload.
            if (!questionsView.canScrollVertically(1)) {
                questionsView.postDelayed(
                        {
                            questionsView.scrollToPosition(questionAdapter.itemCount - 1)
                        }, 100
                )
            }
            questionAdapter.insert(question)
        }
    }
}

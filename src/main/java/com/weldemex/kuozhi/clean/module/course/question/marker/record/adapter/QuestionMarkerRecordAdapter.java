/*
 * Lists one row per answer record of a task. setData replaces the rows, and setTaskId supplies the
 * task that a tap should open. Each row's position is passed on as the marker index
 * QuestionMarkerDetailActivity opens.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerResult;
import com.weldemex.kuozhi.clean.module.course.question.marker.detail.QuestionMarkerDetailActivity;
import com.weldemex.kuozhi.clean.utils.biz.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per marker of a task: its time and how the user answered; a tap opens its questions.
 */
public class QuestionMarkerRecordAdapter extends RecyclerView.Adapter<QuestionMarkerRecordAdapter.Holder> {

    private final Context mContext;
    private final List<QuestionMarkerResult.Record> mRecords = new ArrayList<>();
    /**
     * Stays 0 until setTaskId is called; taps read it at click time, so it must be set before the
     * user can tap a row.
     */
    private int mTaskId;

    public QuestionMarkerRecordAdapter(Context context) {
        mContext = context;
    }

    public void setTaskId(int taskId) {
        mTaskId = taskId;
    }

    /**
     * Null records leave the list empty instead of failing; the full refresh redraws every row.
     */
    public void setData(QuestionMarkerResult result) {
        mRecords.clear();
        if (result.getRecords() != null) {
            mRecords.addAll(result.getRecords());
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the platform two-line item layout, whose text1 and text2 views Holder looks up.
        return new Holder(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        QuestionMarkerResult.Record record = mRecords.get(position);
        holder.title.setText(String.format("弹题时间点：%s", TimeUtils.convertSec2Hour(record.second)));
        // With 5 questions and 3 right, an answered record reads "共5题，答对3题"; an unanswered one
        // gives only the question count.
        holder.summary.setText(record.answered
                ? String.format("共%d题，答对%d题", record.questionCount, record.rightCount)
                : String.format("共%d题，未作答", record.questionCount));
        // getAdapterPosition is read when the row is tapped, not when it is bound, so the index
        // follows the row's current place.
        holder.itemView.setOnClickListener(v -> QuestionMarkerDetailActivity.launch(mContext, mTaskId, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mRecords.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView summary;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            summary = itemView.findViewById(android.R.id.text2);
        }
    }
}

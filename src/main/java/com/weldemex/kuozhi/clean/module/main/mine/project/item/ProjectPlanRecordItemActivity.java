/*
 * Lists the signed-up user's records of the kind passed in the intent. The activity reads the type
 * once in onCreate. It fetches the records with that type through OfflineInfoActivity.list, and
 * shows them in a two-line list backed by mRecords. A tap passes the same type to open, which
 * picks the detail screen for the record.
 */
package com.weldemex.kuozhi.clean.module.main.mine.project.item;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.study.offlineActivity.OfflineActivityDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity;
import com.weldemex.kuozhi.clean.module.study.project.detail.OfflineInfoActivity;
import com.weldemex.kuozhi.clean.module.study.project.detail.ProjectPlanDetailActivity;
import com.weldemex.kuozhi.databinding.ActivityOfflineCourseHomeworkBinding;
import com.weldemex.kuozhi.v3.model.result.DataResult;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own records of one kind ("projectPlan", "offlineActivity" or "course"); a row opens
 * its detail.
 */
public class ProjectPlanRecordItemActivity extends ActionBarBaseActivity<ActivityOfflineCourseHomeworkBinding, BasePresenter> {

    private static final String EXTRA_TYPE = "type";

    /**
     * Shared by the adapter and the request callback. It starts empty, so the list shows nothing
     * until onNext adds records.
     */
    private final List<OfflineClassInfo> mRecords = new ArrayList<>();

    /**
     * The two numbers the callers give select nothing here.
     */
    public static void launch(Activity activity, String type, int first, int second) {
        // Only the type travels in the intent; onCreate reads it back under the same key.
        activity.startActivity(new Intent(activity, ProjectPlanRecordItemActivity.class).putExtra(EXTRA_TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackMode("返回", "学习记录");
        // This is null if the extra is absent. The null-safe equals calls in open then route to
        // the project plan detail.
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        RecyclerView list = getBinding().rvContent;
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The platform two-line layout supplies the text1 and text2 views bound below.
                return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                OfflineClassInfo record = mRecords.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(record.getDisplayTitle());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(String.format("%s人加入", record.getMemberNum()));
                // The lambda captures this record and the type, so a reused row opens the record
                // it shows now.
                holder.itemView.setOnClickListener(v -> open(type, record));
            }

            @Override
            public int getItemCount() {
                return mRecords.size();
            }
        });
        // The request runs once, from onCreate. It passes the intent's type with the fixed
        // arguments "registered", 1 and 100.
        OfflineInfoActivity.list(type, "registered", 1, 100).subscribe(new BaseSubscriber<DataResult<OfflineClassInfo>>(true) {
            @Override
            public void onNext(DataResult<OfflineClassInfo> result) {
                // The records are added to the shared list and the whole list is redrawn. Rows
                // keep their positions, so each row's tap opens the record it now shows.
                mRecords.addAll(result.getData());
                list.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * "offlineActivity" opens by the record id, and "course" opens by the template id.
     * "projectPlan", null and any other type open the project plan detail with the id as text and
     * "operate".
     */
    private void open(String type, OfflineClassInfo record) {
        if (StringUtils.equals(type, "offlineActivity")) {
            OfflineActivityDetailActivity.launch(this, record.getId());
        } else if (StringUtils.equals(type, "course")) {
            OfflineCourseDetailActivity.launch(this, record.getTemplateId());
        } else {
            ProjectPlanDetailActivity.launch(this, String.valueOf(record.getId()), "operate");
        }
    }
}

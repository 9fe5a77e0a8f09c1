package com.weldemex.kuozhi.clean.module.study.project.detail.adapter;

/**
 * A list of plan or class items that can be emptied.
 */
public interface IBaseProjectPlanDetailAdapter {
    void clearData();
}

/*
 * Runs the offline list in project-plan mode: project-plan fetches, enrollment-detail navigation,
 * and dialog event types 569 and 570.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

public class ProjectPlanFragment extends OfflineFragment {

    @Override
    protected String getFragmentType() {
        return "projectPlan";
    }

    @Override
    protected int getPushCategoryCode() {
        return 569;
    }

    @Override
    protected int getCategoryRightClickCode() {
        return 570;
    }

}

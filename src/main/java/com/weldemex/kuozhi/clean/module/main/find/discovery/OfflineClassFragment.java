/*
 * Sets the shared offline list to the "course" type and overrides the two category codes inherited
 * from OfflineFragment.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

public class OfflineClassFragment extends OfflineFragment {

    @Override
    protected String getFragmentType() {
        return "course";
    }

    @Override
    protected int getCategoryRightClickCode() {
        return 574;
    }

    @Override
    protected int getPushCategoryCode() {
        return 573;
    }
}

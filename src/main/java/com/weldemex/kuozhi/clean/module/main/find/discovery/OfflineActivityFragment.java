/*
 * Sets the shared offline list to the "offlineActivity" type and overrides the two category codes
 * inherited from OfflineFragment.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

public class OfflineActivityFragment extends OfflineFragment {


    @Override
    protected String getFragmentType() {
        return "offlineActivity";
    }

    @Override
    protected int getCategoryRightClickCode() {
        return 572;
    }

    @Override
    protected int getPushCategoryCode() {
        return 571;
    }


}

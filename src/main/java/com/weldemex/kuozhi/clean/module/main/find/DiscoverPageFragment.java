/*
 * Discover page fragment that acts as the view side of its contract. It adds no behavior of its
 * own beyond the base fragment's view setup.
 */
package com.weldemex.kuozhi.clean.module.main.find;

import android.os.Bundle;
import android.view.View;

import com.weldemex.kuozhi.clean.module.base.BaseFragment;
import com.weldemex.kuozhi.databinding.FragmentDiscoverPageBinding;

public class DiscoverPageFragment extends BaseFragment<FragmentDiscoverPageBinding, DiscoverPageContract.Presenter> implements DiscoverPageContract.View {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}

/*
 * Shows the discover feed in a refreshable list, first from cache and then from the network, both
 * through its presenter. Pull to refresh and a type 3 message each start a network load with the
 * spinner on, and dismissLoadingDialog turns the spinner off. Errors appear as text in a notice
 * view, which a successful list hides.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.module.base.BaseFragment;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverAdapter;
import com.weldemex.kuozhi.databinding.FragmentDiscoverLayoutBinding;

import java.util.List;

public class DiscoveryFragment extends BaseFragment<FragmentDiscoverLayoutBinding, DiscoveryContract.Presenter> implements DiscoveryContract.View {

    private DiscoverAdapter mDiscoverAdapter;

    @Override
    protected DiscoveryContract.Presenter createPresenter() {
        return new DiscoveryPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        getBinding().easyRecyclerView.setRefreshListener(() -> mPresenter.getDiscoveryData());
        getBinding().easyRecyclerView.setRefreshing(true);
        // The cache is read before the request, so cached items can show while the network call
        // runs; a later result replaces them through setDiscoveryListView.
        mPresenter.getDiscoveryDataFromCache();
        mPresenter.getDiscoveryData();
    }

    private void initRecyclerView() {
        getBinding().easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDiscoverAdapter = new DiscoverAdapter(getActivity());
        getBinding().easyRecyclerView.setAdapter(mDiscoverAdapter);
    }

    @Override
    public void setDiscoveryListView(List<DiscoverItemRes> discoverItemResList) {
        getBinding().includeViewNotice.esNoticeView.setVisibility(View.GONE);
        // replaceData swaps in the whole list rather than appending, so the network result fully
        // replaces any cached items.
        mDiscoverAdapter.replaceData(discoverItemResList);
    }

    @Override
    public void getDiscoveryDataFail(ErrorResult.Error error) {
        // A null error shows the numbered load error text with code 0.
        if (error == null) {
            getBinding().includeViewNotice.esNoticeView.showNoticeText(String.format(getString(R.string.load_error_code), 0));
            return;
        }
        // Code 8 shows the text that asks the user to check network settings, instead of a
        // numbered code.
        if (error.code == 8) {
            getBinding().includeViewNotice.esNoticeView.showNoticeText(getString(R.string.net_error_check_setting));
        } else {
            getBinding().includeViewNotice.esNoticeView.showNoticeText(String.format(getString(R.string.load_error_code), error.code));
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        switch (event.getType()) {
            // Only type 3 triggers a reload here; every event still reaches the base handler
            // first.
            case 3:
                getBinding().easyRecyclerView.setRefreshing(true);
                mPresenter.getDiscoveryData();
                break;
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // The spinner is also stopped here, because the presenter ends each network load by
        // calling this method.
        getBinding().easyRecyclerView.setRefreshing(false);
    }
}

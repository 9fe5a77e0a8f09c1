/*
 * Base of the binding-based fragments that also serve as IBaseView. onCreateView inflates the
 * binding named by the type argument, onViewCreated creates the presenter and registers with
 * EventBus, and onDestroyView undoes both. Toasts use the fragment's context, while close and
 * dismissLoadingDialog act on the hosting activity.
 */
package com.weldemex.kuozhi.clean.module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the binding-based fragments: inflates the binding, creates the presenter before the
 * subclass's onViewCreated goes on, and keeps the fragment registered with EventBus while its view
 * exists.
 */
public abstract class BaseFragment<B extends ViewBinding, P extends BasePresenter> extends Fragment implements IBaseView {

    protected P mPresenter;
    private B mBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = Bindings.inflate(this, inflater, container);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = createPresenter();
        // The check lets onViewCreated run again for a new view without a second register, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here means no event reaches the fragment after its view is gone.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        super.onDestroyView();
    }

    protected P createPresenter() {
        return null;
    }

    public B getBinding() {
        return mBinding;
    }

    @Subscribe
    public void onReceiveMessage(MessageEvent messageEvent) {
    }

    public void dismissLoadingDialog() {
        if (getActivity() instanceof BindingActivity) {
            ((BindingActivity<?, ?>) getActivity()).dismissLoadingDialog();
        }
    }

    @Override
    public void showToast(int resId) {
        // requireContext() throws when the fragment is not attached, so toasts may only be asked
        // for while it is attached.
        Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}

/*
 * Gives binding-based dialogs a view inflated from their ViewBinding type argument and a presenter
 * created once that view exists. The presenter is unsubscribed when the view goes. Subclasses
 * override createPresenter; the base returns null, which the null check in onDestroyView allows
 * for.
 */
package com.weldemex.kuozhi.clean.module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the binding-based dialogs: inflates the binding and creates the presenter.
 */
public abstract class BaseDialogFragment<B extends ViewBinding, P extends BasePresenter> extends DialogFragment {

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
        // Runs after onCreateView has set the binding, so createPresenter may use getBinding().
        mPresenter = createPresenter();
    }

    @Override
    public void onDestroyView() {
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
}

package com.weldemex.kuozhi.clean.module.base;

/**
 * What every contract view offers its presenter.
 */
public interface IBaseView {

    void showToast(int resId);

    void showToast(String message);

    void close();
}

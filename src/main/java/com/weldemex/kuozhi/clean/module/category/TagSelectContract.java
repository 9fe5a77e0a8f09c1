/*
 * Declares the view and presenter contracts for the tag selection dialog; neither adds members to
 * its base.
 */
package com.weldemex.kuozhi.clean.module.category;

import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.IBaseView;

/**
 * <p>
 * 【培训分类-底部标签选择】框接口
 * </p>
 */
public interface TagSelectContract {
    interface View extends IBaseView {

    }

    interface Presenter extends BasePresenter {

    }
}

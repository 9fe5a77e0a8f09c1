/*
 * Presenter for the tag selection dialog that passes its view to the base presenter and adds no
 * behaviour.
 */
package com.weldemex.kuozhi.clean.module.category;

import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;

/**
 * <p>
 * 【培训分类-底部标签选择】框业务
 * </p>
 */
public class TagSelectPresenter extends BaseRecycleNewPresenter<TagSelectContract.View> implements TagSelectContract.Presenter {

    public TagSelectPresenter(TagSelectContract.View view) {
        super(view);
    }

}

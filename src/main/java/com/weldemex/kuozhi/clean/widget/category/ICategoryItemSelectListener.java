package com.weldemex.kuozhi.clean.widget.category;

import com.weldemex.kuozhi.clean.bean.Category;

/**
 * Told of the category picked in a CategorySelectView.
 */
public interface ICategoryItemSelectListener {
    void onItemSelected(Category category);
}

package com.weldemex.kuozhi.clean.module.base;

/**
 * A view paired with its presenter type.
 */
public interface BaseView<P> {
}

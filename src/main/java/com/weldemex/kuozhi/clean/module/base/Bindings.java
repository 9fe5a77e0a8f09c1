/*
 * Finds a screen's ViewBinding class by reflection and calls its static inflate(LayoutInflater,
 * ViewGroup, boolean) with attachToParent false, leaving the caller to attach the root. The search
 * walks upward from the screen's runtime class through its generic superclasses. It takes the
 * first type argument that is a ViewBinding class.
 */
package com.weldemex.kuozhi.clean.module.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the ViewBinding that a screen names as its base class's first type argument.
 */
final class Bindings {

    private Bindings() {
    }

    @SuppressWarnings("unchecked")
    static <B extends ViewBinding> B inflate(Object screen, LayoutInflater inflater, ViewGroup parent) {
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                // A type variable, such as B in BaseFragment<B, P> itself, is not a Class and is
                // skipped; the concrete subclass that fixes B is seen first because the walk
                // starts at the runtime class.
                if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                    try {
                        return (B) ((Class<?>) argument)
                                .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                                .invoke(null, inflater, parent, false);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot inflate " + argument, e);
                    }
                }
            }
        }
        throw new IllegalStateException(screen.getClass() + " names no ViewBinding");
    }
}

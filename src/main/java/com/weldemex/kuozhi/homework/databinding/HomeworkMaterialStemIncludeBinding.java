/*
 * Binds a layout whose root is a ViewStub, exposing the same stub both as the root and as a named
 * field. bind does no child lookup: it checks for null and casts the view to ViewStub. Both
 * inflate overloads route through bind.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.homework.R;

public final class HomeworkMaterialStemIncludeBinding implements ViewBinding {
  @NonNull
  private final ViewStub rootView;

  @NonNull
  public final ViewStub homeworkMaterialStem;

  private HomeworkMaterialStemIncludeBinding(@NonNull ViewStub rootView,
      @NonNull ViewStub homeworkMaterialStem) {
    this.rootView = rootView;
    this.homeworkMaterialStem = homeworkMaterialStem;
  }

  @Override
  @NonNull
  public ViewStub getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkMaterialStemIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkMaterialStemIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The stub is inflated detached and added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.homework_material_stem_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkMaterialStemIncludeBinding bind(@NonNull View rootView) {
    // Needed because NonNull is not checked at run time and a cast of null would succeed,
    // producing a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a ViewStub; the stub is stored as is, so
    // anything ViewStub.inflate later produces is not held by this binding.
    ViewStub homeworkMaterialStem = (ViewStub) rootView;
    return new HomeworkMaterialStemIncludeBinding((ViewStub) rootView, homeworkMaterialStem);
  }
}

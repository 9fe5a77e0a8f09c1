/*
 * Binds the homework card layout: a RelativeLayout root with an ImageView home, a TextView title,
 * a GridView and a WeldeMexButton submit button as children. Both inflate overloads inflate the
 * layout without attaching it and then call bind. bind looks the children up in a fixed order
 * (home, homework_title, hw_card_gridview, hw_card_submit) and stops at the first one it cannot
 * find. A returned binding therefore always holds all four children.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.homework.R;
import com.weldemex.kuozhi.v3.view.WeldeMexButton;

public final class HomeworkCardLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView home;

  @NonNull
  public final TextView homeworkTitle;

  @NonNull
  public final GridView hwCardGridview;

  @NonNull
  public final WeldeMexButton hwCardSubmit;

  private HomeworkCardLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView home,
      @NonNull TextView homeworkTitle, @NonNull GridView hwCardGridview,
      @NonNull WeldeMexButton hwCardSubmit) {
    this.rootView = rootView;
    this.home = home;
    this.homeworkTitle = homeworkTitle;
    this.hwCardGridview = hwCardGridview;
    this.hwCardSubmit = hwCardSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, which runs only when attachToParent is true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.homework_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkCardLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      ImageView home = rootView.findViewById(R.id.home);
      if (home == null) {
        id = R.id.home;
        break missingId;
      }
      TextView homeworkTitle = rootView.findViewById(R.id.homework_title);
      if (homeworkTitle == null) {
        id = R.id.homework_title;
        break missingId;
      }
      // Example: if homework_title and hw_card_gridview are both absent, the break on the title
      // lookup means only homework_title appears in the exception.
      GridView hwCardGridview = rootView.findViewById(R.id.hw_card_gridview);
      if (hwCardGridview == null) {
        id = R.id.hw_card_gridview;
        break missingId;
      }
      WeldeMexButton hwCardSubmit = rootView.findViewById(R.id.hw_card_submit);
      if (hwCardSubmit == null) {
        id = R.id.hw_card_submit;
        break missingId;
      }
      // The root must be a RelativeLayout; any other type throws ClassCastException here after all
      // four lookups pass.
      return new HomeworkCardLayoutBinding((RelativeLayout) rootView, home, homeworkTitle,
          hwCardGridview, hwCardSubmit);
    }
    // Converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

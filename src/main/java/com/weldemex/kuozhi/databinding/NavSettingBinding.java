/*
 * Binds the nav_setting layout, a LinearLayout holding four TabTextBtn tabs for find, mine, news
 * and study. bind treats the root itself as navBottomLayout and looks up only the four tabs by id.
 * It throws NullPointerException with the id of the first missing tab. Because navBottomLayout and
 * getRoot return the same view, changes made through either affect the whole bar.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.v3.view.TabTextBtn;

public final class NavSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it is never searched for by id.
   */
  @NonNull
  public final LinearLayout navBottomLayout;

  @NonNull
  public final TabTextBtn navTabFind;

  @NonNull
  public final TabTextBtn navTabMine;

  @NonNull
  public final TabTextBtn navTabNews;

  @NonNull
  public final TabTextBtn navTabStudy;

  private NavSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout navBottomLayout, @NonNull TabTextBtn navTabFind,
      @NonNull TabTextBtn navTabMine, @NonNull TabTextBtn navTabNews,
      @NonNull TabTextBtn navTabStudy) {
    this.rootView = rootView;
    this.navBottomLayout = navBottomLayout;
    this.navTabFind = navTabFind;
    this.navTabMine = navTabMine;
    this.navTabNews = navTabNews;
    this.navTabStudy = navTabStudy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Taken from the root rather than by id, so this step cannot fail and leaves id unset. Every
      // break below comes after id has been assigned.
      LinearLayout navBottomLayout = (LinearLayout) rootView;

      // Tabs are looked up in the order find, mine, news, study. That order decides which id is
      // reported when several are absent.
      id = R.id.nav_tab_find;
      TabTextBtn navTabFind = rootView.findViewById(id);
      if (navTabFind == null) {
        break missingId;
      }

      id = R.id.nav_tab_mine;
      TabTextBtn navTabMine = rootView.findViewById(id);
      if (navTabMine == null) {
        break missingId;
      }

      id = R.id.nav_tab_news;
      TabTextBtn navTabNews = rootView.findViewById(id);
      if (navTabNews == null) {
        break missingId;
      }

      id = R.id.nav_tab_study;
      TabTextBtn navTabStudy = rootView.findViewById(id);
      if (navTabStudy == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as navBottomLayout.
      return new NavSettingBinding((LinearLayout) rootView, navBottomLayout, navTabFind, navTabMine,
          navTabNews, navTabStudy);
    }
    // Here id always holds one of the four tab ids, since the layout field never breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

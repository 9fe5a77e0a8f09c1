/*
 * Holds typed references to the views of the activity_setting layout, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root to bind directly. bind
 * looks up thirty views by id in a fixed order and stops at the first one that is absent, throwing
 * a NullPointerException that names that id's resource. When all thirty are found it hands them to
 * the private constructor, so every field of a returned instance is non-null. The root must be a
 * ScrollView, since bind casts it to one.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.widget.ESIconView;
import com.weldemex.kuozhi.clean.widget.ESNewIconView;
import com.weldemex.kuozhi.v3.view.CleanCacheTextView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Instances exist only
 * through bind, because the constructor is private.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The layout's root view is kept private and exposed through getRoot. bind casts the supplied
   * root to ScrollView, so a layout whose root is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView cbMediacodecTxt;

  @NonNull
  public final CheckBox cbMediacodecType;

  @NonNull
  public final CheckBox cbOfflineType;

  /**
   * eivRightArrow through eivRightArrow3 share the ESIconView type, but eivRightArrow4 below is an
   * ESNewIconView. Code that treats all five together must handle that one by its own type or as a
   * View.
   */
  @NonNull
  public final ESIconView eivRightArrow;

  @NonNull
  public final ESIconView eivRightArrow1;

  @NonNull
  public final ESIconView eivRightArrow2;

  @NonNull
  public final ESIconView eivRightArrow3;

  @NonNull
  public final ESNewIconView eivRightArrow4;

  @NonNull
  public final RelativeLayout linearScan;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlMediacodec;

  @NonNull
  public final RelativeLayout rlMsgNotify;

  @NonNull
  public final RelativeLayout rlSyncSetting;

  @NonNull
  public final RelativeLayout rlWifiDownload;

  @NonNull
  public final Button settingLogoutBtn;

  @NonNull
  public final TextView tvAbout;

  /**
   * Typed as CleanCacheTextView rather than TextView. If the view found under this id is of
   * another class, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CleanCacheTextView tvCleanCache;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvMsgNotify;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvSyncSetting;

  /**
   * The separator views are held as plain View, so any view class under these ids satisfies bind.
   * Their numbering runs from 2 to 7.
   */
  @NonNull
  public final View vSeparateLine2;

  @NonNull
  public final View vSeparateLine3;

  @NonNull
  public final View vSeparateLine4;

  @NonNull
  public final View vSeparateLine5;

  @NonNull
  public final View vSeparateLine6;

  @NonNull
  public final View vSeparateLine7;

  /**
   * Takes every looked-up view in the same order bind finds them. Nothing is checked here, so the
   * non-null guarantee on the fields rests on bind having already stopped at any null.
   */
  private ActivitySettingBinding(@NonNull ScrollView rootView, @NonNull TextView cbMediacodecTxt,
      @NonNull CheckBox cbMediacodecType, @NonNull CheckBox cbOfflineType,
      @NonNull ESIconView eivRightArrow, @NonNull ESIconView eivRightArrow1,
      @NonNull ESIconView eivRightArrow2, @NonNull ESIconView eivRightArrow3,
      @NonNull ESNewIconView eivRightArrow4, @NonNull RelativeLayout linearScan,
      @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlClearCache,
      @NonNull RelativeLayout rlFeedback, @NonNull RelativeLayout rlInfo,
      @NonNull RelativeLayout rlMediacodec, @NonNull RelativeLayout rlMsgNotify,
      @NonNull RelativeLayout rlSyncSetting, @NonNull RelativeLayout rlWifiDownload,
      @NonNull Button settingLogoutBtn, @NonNull TextView tvAbout,
      @NonNull CleanCacheTextView tvCleanCache, @NonNull TextView tvFeedback,
      @NonNull TextView tvMsgNotify, @NonNull TextView tvScan, @NonNull TextView tvSyncSetting,
      @NonNull View vSeparateLine2, @NonNull View vSeparateLine3, @NonNull View vSeparateLine4,
      @NonNull View vSeparateLine5, @NonNull View vSeparateLine6, @NonNull View vSeparateLine7) {
    this.rootView = rootView;
    this.cbMediacodecTxt = cbMediacodecTxt;
    this.cbMediacodecType = cbMediacodecType;
    this.cbOfflineType = cbOfflineType;
    this.eivRightArrow = eivRightArrow;
    this.eivRightArrow1 = eivRightArrow1;
    this.eivRightArrow2 = eivRightArrow2;
    this.eivRightArrow3 = eivRightArrow3;
    this.eivRightArrow4 = eivRightArrow4;
    this.linearScan = linearScan;
    this.rlAbout = rlAbout;
    this.rlClearCache = rlClearCache;
    this.rlFeedback = rlFeedback;
    this.rlInfo = rlInfo;
    this.rlMediacodec = rlMediacodec;
    this.rlMsgNotify = rlMsgNotify;
    this.rlSyncSetting = rlSyncSetting;
    this.rlWifiDownload = rlWifiDownload;
    this.settingLogoutBtn = settingLogoutBtn;
    this.tvAbout = tvAbout;
    this.tvCleanCache = tvCleanCache;
    this.tvFeedback = tvFeedback;
    this.tvMsgNotify = tvMsgNotify;
    this.tvScan = tvScan;
    this.tvSyncSetting = tvSyncSetting;
    this.vSeparateLine2 = vSeparateLine2;
    this.vSeparateLine3 = vSeparateLine3;
    this.vSeparateLine4 = vSeparateLine4;
    this.vSeparateLine5 = vSeparateLine5;
    this.vSeparateLine6 = vSeparateLine6;
    this.vSeparateLine7 = vSeparateLine7;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers can use ScrollView methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater creates no
   * layout params for the root, so layout attributes set on the root tag are not applied.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is passed to the inflater only so it can build the root's layout params, and
   * attachment is done by hand afterwards. When attachToParent is true, parent must be non-null
   * because it is dereferenced.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout's own
    // root rather than the parent. bind needs that root to cast and search.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. A missing view therefore throws after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere as well as on one from inflate. findViewById searches the
   * root itself along with its descendants.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each step stores its id first and breaks out on null, so the first missing view in this
    // order is the one reported and later ones are never looked up. For example, if rl_about were
    // absent, the block would exit with id set to R.id.rl_about, and the exception would name that
    // resource even if tv_about were missing too.
    missingId: {
      id = R.id.cb_mediacodec_txt;
      TextView cbMediacodecTxt = rootView.findViewById(id);
      if (cbMediacodecTxt == null) {
        break missingId;
      }

      id = R.id.cb_mediacodec_type;
      CheckBox cbMediacodecType = rootView.findViewById(id);
      if (cbMediacodecType == null) {
        break missingId;
      }

      id = R.id.cb_offline_type;
      CheckBox cbOfflineType = rootView.findViewById(id);
      if (cbOfflineType == null) {
        break missingId;
      }

      id = R.id.eiv_right_arrow;
      ESIconView eivRightArrow = rootView.findViewById(id);
      if (eivRightArrow == null) {
        break missingId;
      }

      id = R.id.eiv_right_arrow1;
      ESIconView eivRightArrow1 = rootView.findViewById(id);
      if (eivRightArrow1 == null) {
        break missingId;
      }

      id = R.id.eiv_right_arrow2;
      ESIconView eivRightArrow2 = rootView.findViewById(id);
      if (eivRightArrow2 == null) {
        break missingId;
      }

      id = R.id.eiv_right_arrow3;
      ESIconView eivRightArrow3 = rootView.findViewById(id);
      if (eivRightArrow3 == null) {
        break missingId;
      }

      // Assigned to ESNewIconView. A view of another class under this id throws ClassCastException
      // here, not the missing-id exception.
      id = R.id.eiv_right_arrow4;
      ESNewIconView eivRightArrow4 = rootView.findViewById(id);
      if (eivRightArrow4 == null) {
        break missingId;
      }

      id = R.id.linear_scan;
      RelativeLayout linearScan = rootView.findViewById(id);
      if (linearScan == null) {
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = rootView.findViewById(id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_clear_cache;
      RelativeLayout rlClearCache = rootView.findViewById(id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout rlFeedback = rootView.findViewById(id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rl_mediacodec;
      RelativeLayout rlMediacodec = rootView.findViewById(id);
      if (rlMediacodec == null) {
        break missingId;
      }

      id = R.id.rl_msg_notify;
      RelativeLayout rlMsgNotify = rootView.findViewById(id);
      if (rlMsgNotify == null) {
        break missingId;
      }

      id = R.id.rl_sync_setting;
      RelativeLayout rlSyncSetting = rootView.findViewById(id);
      if (rlSyncSetting == null) {
        break missingId;
      }

      id = R.id.rl_wifi_download;
      RelativeLayout rlWifiDownload = rootView.findViewById(id);
      if (rlWifiDownload == null) {
        break missingId;
      }

      id = R.id.setting_logout_btn;
      Button settingLogoutBtn = rootView.findViewById(id);
      if (settingLogoutBtn == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_clean_cache;
      CleanCacheTextView tvCleanCache = rootView.findViewById(id);
      if (tvCleanCache == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      // This id is written as tvMsgNotify, unlike the underscored ids around it. The layout must
      // declare it in exactly that form or the lookup returns null.
      id = R.id.tvMsgNotify;
      TextView tvMsgNotify = rootView.findViewById(id);
      if (tvMsgNotify == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = rootView.findViewById(id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_sync_setting;
      TextView tvSyncSetting = rootView.findViewById(id);
      if (tvSyncSetting == null) {
        break missingId;
      }

      id = R.id.v_separate_line_2;
      View vSeparateLine2 = rootView.findViewById(id);
      if (vSeparateLine2 == null) {
        break missingId;
      }

      id = R.id.v_separate_line_3;
      View vSeparateLine3 = rootView.findViewById(id);
      if (vSeparateLine3 == null) {
        break missingId;
      }

      id = R.id.v_separate_line_4;
      View vSeparateLine4 = rootView.findViewById(id);
      if (vSeparateLine4 == null) {
        break missingId;
      }

      id = R.id.v_separate_line_5;
      View vSeparateLine5 = rootView.findViewById(id);
      if (vSeparateLine5 == null) {
        break missingId;
      }

      id = R.id.v_separate_line_6;
      View vSeparateLine6 = rootView.findViewById(id);
      if (vSeparateLine6 == null) {
        break missingId;
      }

      id = R.id.v_separate_line_7;
      View vSeparateLine7 = rootView.findViewById(id);
      if (vSeparateLine7 == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded. The arguments follow the constructor's
      // order, and the cast requires the root to be a ScrollView.
      return new ActivitySettingBinding((ScrollView) rootView, cbMediacodecTxt, cbMediacodecType,
          cbOfflineType, eivRightArrow, eivRightArrow1, eivRightArrow2, eivRightArrow3,
          eivRightArrow4, linearScan, rlAbout, rlClearCache, rlFeedback, rlInfo, rlMediacodec,
          rlMsgNotify, rlSyncSetting, rlWifiDownload, settingLogoutBtn, tvAbout, tvCleanCache,
          tvFeedback, tvMsgNotify, tvScan, tvSyncSetting, vSeparateLine2, vSeparateLine3,
          vSeparateLine4, vSeparateLine5, vSeparateLine6, vSeparateLine7);
    }
    // Reached only through a break, so id is the one whose lookup failed. getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Shows a top-aligned dialog holding a CategorySelectView, filled from the site's offline course
 * category tree. The host creates it with newInstance(y), sets the listener and shows it. A pick
 * is passed to the listener together with the dialog, and each dismissal calls dialogDismiss. The
 * category request is kept in mSubscriptions and cleared when the view is destroyed.
 */
package com.weldemex.kuozhi.clean.module.category;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.Category;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.OfflineCourseServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.utils.GsonUtils;
import com.weldemex.kuozhi.clean.widget.category.CategorySelectView;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.result.DataResult;
import com.weldemex.kuozhi.v3.util.AppUtil;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Picks an offline course category in a CategorySelectView that drops down under the 44dp bar
 * whose top is at y in the window.
 */
public class CategoriesSelectDialog extends DialogFragment {

    public interface OnSelectedCategoryListener {
        void onSelected(CategoriesSelectDialog dialog, Category category);

        void dialogDismiss();
    }

    private static final String EXTRA_Y = "y";

    /**
     * The BaseSubscriber built with this adds itself here, and onDestroyView clears it, so a late
     * answer does not fill a view that is gone.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private OnSelectedCategoryListener mListener;

    /**
     * y is kept in the arguments rather than in a field, so it survives the fragment being
     * recreated.
     */
    public static CategoriesSelectDialog newInstance(int y) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_Y, y);
        CategoriesSelectDialog dialog = new CategoriesSelectDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setSelectedCategoryListener(OnSelectedCategoryListener listener) {
        mListener = listener;
    }

    public void show(Activity activity, String tag) {
        show(((FragmentActivity) activity).getSupportFragmentManager(), tag);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CategorySelectView view = (CategorySelectView) inflater.inflate(R.layout.dialog_categories_select, container, false);
        // mListener is read at the moment of the pick, so setSelectedCategoryListener must be
        // called before the user picks.
        view.setItemSelectListener(category -> mListener.onSelected(this, category));
        // Failures go to BaseSubscriber's default onError, which shows nothing because this
        // constructor leaves the toast flag off; the view then stays without data.
        new OfflineCourseServiceImpl().getCategory("offlineCourse", WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<DataResult<TrainingCategory>>(mSubscriptions) {
                    @Override
                    public void onNext(DataResult<TrainingCategory> result) {
                        // The tree's nodes read as Category: id, name and children.
                        view.setData(GsonUtils.parseJson(GsonUtils.parseString(result.getData()), new TypeToken<List<Category>>() {
                        }.getType()));
                    }
                });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart; a MATCH_PARENT width with content height makes
        // the dialog a full-width drop-down.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        // The offset from the window top is the bar's top plus its 44dp height; for example, y=200
        // on a density-3 screen gives 200 + 132 = 332px.
        params.y = requireArguments().getInt(EXTRA_Y) + AppUtil.dp2px(requireContext(), 44);
        window.setAttributes(params);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.dialogDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        mSubscriptions.clear();
        super.onDestroyView();
    }
}

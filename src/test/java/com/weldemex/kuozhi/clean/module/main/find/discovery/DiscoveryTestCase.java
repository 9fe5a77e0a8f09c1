/*
 * Base for the discovery tests, keeping the activity each test opens in mActivity. open builds
 * FragmentPageActivity with a FragmentName extra and returns its first fragment. settle and the
 * waitUntil-based checks let network answers arrive on the main looper. presenter and setPresenter
 * reach BaseFragment's private mPresenter by reflection, so tests can read or replace it. Sticky
 * EventBus events are cleared after each test.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.weldemex.kuozhi.clean.http.SiteTestCase;
import com.weldemex.kuozhi.clean.module.base.BaseFragment;
import com.weldemex.kuozhi.clean.widget.FragmentPageActivity;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.Robolectric;

/**
 * Opens a discovery column in FragmentPageActivity against the stand-in site and waits for its
 * answers on the main looper.
 */
public abstract class DiscoveryTestCase extends SiteTestCase {

    /**
     * Set by open and by tests that build their host themselves; dialogs and fragments are looked
     * up through its support fragment manager.
     */
    protected FragmentActivity mActivity;

    @After
    public void clearSticky() {
        // Sticky events stay in the default bus across tests in the same process, so without this
        // one test's events could reach fragments opened by the next.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Points the app at a port where no site answers. */
    protected static void noSite() {
        // Port 1 on the loopback address normally has no listener, so requests fail with a
        // connection error instead of waiting on a reply.
        WeldemexApp.app.host = "http://127.0.0.1:1";
    }

    @SuppressWarnings("unchecked")
    protected <F extends Fragment> F open(Class<F> fragment, Bundle args) {
        // FragmentPageActivity is given the fragment class name in this extra; any args are merged
        // into the same intent's extras.
        Intent intent = new Intent(WeldemexApp.app, FragmentPageActivity.class).putExtra("FragmentName", fragment.getName());
        if (args != null) {
            intent.putExtras(args);
        }
        mActivity = Robolectric.buildActivity(FragmentPageActivity.class, intent).setup().get();
        // Index 0 is the named fragment as long as the host adds only that one at top level; the
        // cast is unchecked, hence the suppressed warning.
        return (F) mActivity.getSupportFragmentManager().getFragments().get(0);
    }

    /** Lets the answers of calls already sent arrive. */
    protected static void settle() {
        // A fixed 300 ms wall-clock wait run through waitUntil so the main looper keeps working
        // meanwhile; it suits steps with nothing specific to poll for.
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static java.lang.reflect.Field presenterField() throws ReflectiveOperationException {
        // The field is looked up on BaseFragment itself, where it is declared, so the same Field
        // works for any subclass instance passed in.
        java.lang.reflect.Field field = BaseFragment.class.getDeclaredField("mPresenter");
        field.setAccessible(true);
        return field;
    }

    @SuppressWarnings("unchecked")
    protected static <P> P presenter(BaseFragment<?, ?> fragment) {
        try {
            return (P) presenterField().get(fragment);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become AssertionError so the test fails with the cause without
            // every caller declaring checked exceptions.
            throw new AssertionError(e);
        }
    }

    protected static void setPresenter(BaseFragment<?, ?> fragment, Object presenter) {
        try {
            presenterField().set(fragment, presenter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view under root that shows exactly this text. */
    protected static TextView text(View root, String text) {
        // contentEquals compares with the CharSequence directly, so styled text matches too;
        // unlike OfflineTestCase's text, visibility is not checked, and the search is depth-first
        // in child order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Starts the app as the system would, by resolving the manifest's launcher activity and building
 * it, and follows each started intent to the next screen. The privacy dialog appears on the first
 * start. Confirming it opens the tab host, whose four tabs each show their own fragment, and the
 * tab bar hides and shows on EventBus messages. A second launch skips the dialog, and refusing it
 * closes the app. Each stage is drawn to a PNG. A separate test reads the generated EventBus index
 * by reflection and checks that every entry yields subscriber methods.
 */
package com.weldemex.kuozhi.v3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.weldemex.kuozhi.ESEventBusIndex;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.http.SiteTestCase;
import com.weldemex.kuozhi.clean.module.main.ExamCenterFragment;
import com.weldemex.kuozhi.clean.module.main.LearningCenterFragment;
import com.weldemex.kuozhi.clean.module.main.MainPageFragment;
import com.weldemex.kuozhi.clean.module.main.mine.MineFragment;
import com.weldemex.kuozhi.databinding.DefaultNavSettingBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app's start as Android runs it: the manifest's launcher, the privacy policy on the first
 * start, the tab host and its tabs. Each screen is saved as a PNG under target/screens; README's
 * start command runs this class.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends SiteTestCase {

    private FragmentActivity launch() {
        // An ACTION_MAIN, CATEGORY_LAUNCHER intent limited to the app's package resolves to the
        // launcher declared in the manifest, rather than to a class named in the test.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(WeldemexApp.app.getPackageName());
        ResolveInfo launcher = WeldemexApp.app.getPackageManager().resolveActivity(main, 0);
        try {
            @SuppressWarnings("unchecked")
            Class<FragmentActivity> type = (Class<FragmentActivity>) Class.forName(launcher.activityInfo.name);
            return Robolectric.buildActivity(type, main).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The privacy dialog is found by its fragment tag. It is null when the start skips it.
     */
    private static DialogFragment policy(FragmentActivity start) {
        return (DialogFragment) start.getSupportFragmentManager().findFragmentByTag("policy");
    }

    private static <A extends Activity> A next(Activity from, Class<A> type) {
        // Takes the intent the activity started, asserts its target class and builds that screen
        // from the same intent, so the test follows the app's own navigation.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void consentOpensTheTabHostWhoseTabsSwitchAndWhoseBarPagesHide() throws Exception {
        FragmentActivity start = launch();
        assertTrue(start instanceof StartActivity);
        save(start.getWindow().getDecorView(), "1-start");
        DialogFragment dialog = policy(start);
        save(dialog.getDialog().getWindow().getDecorView(), "2-policy");

        // Confirming the policy finishes the start screen, which then has started the tab host.
        dialog.requireView().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(start.isFinishing());
        DefaultPageActivity home = next(start, DefaultPageActivity.class);
        DefaultNavSettingBinding nav = home.getBinding().includeNavSetting;
        View[] tabs = {nav.llMainPage, nav.llLearningCenter, nav.llExam, nav.llMinePage};
        Class<?>[] fragments = {MainPageFragment.class, LearningCenterFragment.class, ExamCenterFragment.class, MineFragment.class};
        // Clicks each tab in turn and idles the main looper so the fragment change is committed
        // before checking. For example, i = 2 clicks llExam, expects ExamCenterFragment visible
        // and the tab selected, and saves 3-tab-2.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = visibleFragment(home);
            assertEquals(fragments[i], shown.getClass());
            assertTrue(tabs[i].isSelected());
            save(home.getWindow().getDecorView(), "3-tab-" + i);
        }

        // The bar's visibility is checked straight after each post, with no looper idle in
        // between.
        EventBus.getDefault().post(new MessageEvent<>(DefaultPageActivity.HIDE_TAB_BAR));
        assertEquals(View.GONE, nav.getRoot().getVisibility());
        EventBus.getDefault().post(new MessageEvent<>(DefaultPageActivity.SHOW_TAB_BAR));
        assertEquals(View.VISIBLE, nav.getRoot().getVisibility());

        // The consent is remembered: the next start goes straight on.
        FragmentActivity again = launch();
        // The consent is remembered across launches, so the second start adds no policy fragment
        // and goes straight to the tab host.
        assertEquals(null, policy(again));
        next(again, DefaultPageActivity.class);
    }

    @Test
    public void refusingThePolicyClosesTheApp() {
        FragmentActivity start = launch();
        // Cancelling finishes the start screen and starts nothing.
        policy(start).requireView().findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(start.isFinishing());
        assertEquals(null, shadowOf(start).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyIndexedHandlerIsDeclaredOnItsListedClass() throws Exception {
        // The index keeps its map in a private static field, read here through reflection.
        Field field = ESEventBusIndex.class.getDeclaredField("SUBSCRIBER_INDEX");
        field.setAccessible(true);
        Map<Class<?>, SubscriberInfo> index = (Map<Class<?>, SubscriberInfo>) field.get(null);
        // An empty index passes with no checks, since the loop only runs over the entries present.
        for (SubscriberInfo info : index.values()) {
            // Resolves each named method on the listed class itself; a missing one throws.
            assertTrue(info.getSubscriberMethods().length > 0);
        }
    }

    /**
     * Returns the first fragment that reports isVisible. If none is visible, the test fails.
     */
    private static Fragment visibleFragment(FragmentActivity host) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        throw new AssertionError("no tab shown");
    }

    private static void save(View view, String name) throws Exception {
        // Idling first lets pending layout and drawing run before the view is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        // The view must already be laid out, because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Relative to the working directory; mkdirs does nothing if the folder exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Each test gets a fresh SiteServer loaded from stubs/site-data.json, with the app's host and
 * token pointed at it, and the server is stopped after the test. await and awaitError subscribe an
 * Observable through a BaseSubscriber whose callbacks fill an Outcome. The test thread then pumps
 * the Robolectric main looper in 5 ms steps until the outcome's latch opens, so answers delivered
 * on the main thread can arrive. waitUntil uses the same pumping loop for conditions on screen
 * state, and both loops give up after 10 seconds of real time.
 */
package com.weldemex.kuozhi.clean.http;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.site.SiteServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.Observable;

/**
 * Starts the stand-in site on stubs/site-data.json for each test, points the app at it as the
 * logged-in user alice, and waits for calls through BaseSubscriber.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SiteTestCase {

    protected SiteServer site;

    @Before
    public void startSite() throws Exception {
        // The host is built from site.port() after start, not from the 0 passed in, so the tests
        // follow whatever port the server reports.
        site = SiteServer.start(Paths.get("stubs/site-data.json"), 0);
        WeldemexApp.app.host = "http://127.0.0.1:" + site.port();
        WeldemexApp.app.token = "token-alice";
    }

    @After
    public void stopSite() {
        site.stop();
    }

    /** Runs the main looper until done holds. */
    protected static void waitUntil(BooleanSupplier done) {
        // The deadline uses the wall clock, which idling the looper does not move, so a condition
        // that never holds fails after 10 s instead of hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // Idling runs the tasks posted to the main looper, where main-thread callbacks land
            // under Robolectric; without it the condition could never change.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The short sleep gives background threads time to post their results before the
                // next check.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected <T> T await(Observable<T> call) {
        Outcome<T> outcome = run(call);
        if (outcome.error.get() != null) {
            throw new AssertionError(outcome.error.get().code + " " + outcome.error.get().message);
        }
        return outcome.value.get();
    }

    protected ErrorResult.Error awaitError(Observable<?> call) {
        Outcome<?> outcome = run(call);
        if (outcome.error.get() == null) {
            throw new AssertionError("no error, got " + outcome.value.get());
        }
        return outcome.error.get();
    }

    private <T> Outcome<T> run(Observable<T> call) {
        Outcome<T> outcome = new Outcome<>();
        // onFinish is the only callback that counts the latch down, so a call that ends without
        // reaching it leaves run waiting until the 10 s timeout.
        call.subscribe(new BaseSubscriber<T>() {
            @Override
            public void onNext(T t) {
                outcome.value.set(t);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                outcome.error.set(error);
            }

            @Override
            public void onFinish() {
                outcome.done.countDown();
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        try {
            // Waiting on the latch for 5 ms paces the loop and returns as soon as onFinish fires;
            // idling between waits delivers results posted to the main looper.
            while (!outcome.done.await(5, TimeUnit.MILLISECONDS)) {
                shadowOf(Looper.getMainLooper()).idle();
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("no answer from the site");
                }
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return outcome;
    }

    /**
     * The atomics and the latch hand results from whichever thread runs the callbacks to the test
     * thread; value stays null when only an error arrived.
     */
    private static class Outcome<T> {
        final AtomicReference<T> value = new AtomicReference<>();
        final AtomicReference<ErrorResult.Error> error = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);
    }
}

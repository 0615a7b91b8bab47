/*
 * JUnit rule that gives each test a fresh, seeded stub server and points the app at it. Its static
 * helpers block the test thread on Rx calls while pumping the main looper, and sign in the way the
 * launcher does.
 */
package com.evratix.thinksnsplus;

import android.os.*;
import com.evratix.common.utils.*;
import com.evratix.stubserver.*;
import com.evratix.thinksnsplus.base.*;
import com.evratix.thinksnsplus.data.source.remote.*;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import org.junit.rules.*;
import java.util.*;
import rx.*;
import rx.Observable;

import static org.robolectric.Shadows.*;

/**
 * Starts the stub server on a free port of this machine and points the app's base-URL setting
 * at it; await runs a repository call to its end while the main looper turns.
 */
public class StubServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the server take a free port, which baseUrl then reports.
        server = StubServer.fromSeed().start(0);
        // Saved in shared preferences under ServiceManager's base-URL key.
        SharePreferenceUtils.saveString(AppApplication.getContext(), ServiceManager.SETTING_API_BASE_URL, server.baseUrl());
    }

    /** A snack message still showing times out, so that the next test's messages show. */
    @Override
    protected void after() {
        Screens.passSnackTime();
        server.stop();
    }

    /**
     * Subscribes and collects every item until completion or error, idling the main looper so
     * results delivered there arrive. The flags live in one-element arrays because lambdas may
     * only capture effectively final locals. An error comes back as a RuntimeException whose cause
     * is the original error. Completing with no items gives an empty list, and 10 seconds without
     * an end fails the test.
     */
    public static <T> List<T> await(Observable<T> observable) {
        List<T> items = new ArrayList<>();
        Throwable[] error = new Throwable[1];
        boolean[] done = new boolean[1];
        observable.subscribe(items::add, e -> {
            error[0] = e;
            done[0] = true;
        }, () -> done[0] = true);
        long end = System.currentTimeMillis() + 10000;
        while (!done[0]) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        if (error[0] != null) {
            throw new RuntimeException(error[0]);
        }
        return items;
    }

    /** Signs in and caches the system and VIP configs, as the launcher does before the tabs show. */
    public static void signInWithConfigs() {
        signIn();
        await(AppApplication.getAppComponent().systemRepository().getBootstrappersInfo());
        await(AppApplication.getAppComponent().systemRepository().getVipConfig());
    }

    /** Signs in with the account of settings.xml, as the launcher does. */
    public static void signIn() {
        AppApplication app = (AppApplication) AppApplication.getContext();
        // Reads the account and password from string resources; a failed login comes out as the
        // RuntimeException from await.
        await(AppApplication.getAppComponent().authRepository().login(app.getString(R.string.login_account), app.getString(R.string.login_password)));
    }
}

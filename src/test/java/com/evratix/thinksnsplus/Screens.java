/*
 * Test helpers that drive Robolectric's paused main looper by hand. host attaches a fragment, idle
 * runs queued tasks, and waitFor and settle keep idling while background work finishes. snackText,
 * rows and text then read what the screen shows from its views.
 */
package com.evratix.thinksnsplus;

import android.app.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.*;
import androidx.fragment.app.*;
import androidx.fragment.app.Fragment;
import org.robolectric.*;
import java.time.*;
import java.util.function.*;

import static org.robolectric.Shadows.*;

/**
 * Runs screens as a user would: opens them, waits for their answers while the main looper turns,
 * reads what they show.
 */
public class Screens {

    /** Hosts the fragment in a plain activity, as a tab of the launcher would. */
    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment before this returns, and idle then runs the work it
        // posted while starting.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    public static void idle() {
        // Runs every task that is due now on the main looper; tasks delayed into the future stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the condition, idling the looper between checks and yielding so that network threads
     * can progress. It fails after 10 seconds of real time.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not get there in time");
            }
            idle();
            Thread.yield();
        }
    }

    /** Lets the requests a screen sent when it opened come back before a test goes on. */
    public static void settle() {
        // Idles for a fixed 500 ms of real time, whatever state the screen reaches.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.yield();
        }
    }

    /** Lets the time pass by which a snack message goes away. */
    public static void passSnackTime() {
        // Advances the looper's clock by 5 seconds and runs the delayed tasks due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** @return the text of the snack message shown in the activity, null when none shows */
    public static String snackText(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** @return the titles of a list's rows (list item layouts with tv_item_title), joined by "," */
    public static String rows(View list) {
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) list;
        StringBuilder titles = new StringBuilder();
        // Only the rows laid out now are read. A row without a title adds an empty entry, and
        // every entry ends in a comma, so "A" and "B" give "A,B,".
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(com.evratix.thinksnsplus.R.id.tv_item_title);
            titles.append(title == null ? "" : title.getText()).append(',');
        }
        return titles.toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

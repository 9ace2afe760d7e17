/*
 * Robolectric test that starts the loading screen, advances the main looper clock and prints which
 * activity it started next.
 */
package com.quabevia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quabevia.activity.LoadingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric creates the application from the manifest (MyApplication), then this
 * launches LoadingActivity and lets its two seconds pass. Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Launches LoadingActivity; answers the screen it goes on to. */
    public static Intent launch() {
        // setup drives create, start and resume, so any delayed work posted there is left queued
        // on the main looper.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Runs the tasks due within two simulated seconds; a longer delay would leave
        // getNextStartedActivity returning null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(loading).getNextStartedActivity();
    }

    @Test
    public void start() {
        // Fails with NullPointerException if nothing was started or the started intent has no
        // component.
        System.out.println("LoadingActivity went on to " + launch().getComponent().getClassName());
    }
}

package com.calribex.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.calribex.app.lib.XmwR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example game's session: the game starts, init runs, the player presses Login, and the SDK
 * screen that opens is shown. Robolectric is the Android device here.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleSession {

    @Test
    public void play() throws Exception {
        // The device grants the manifest's INTERNET permission at install; Adjust checks it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        Activity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        System.out.println("game started; SDK init running");
        // About three seconds for init's requests to answer before the screen is read.
        idle(3000);
        printScreen(game);

        press(game, "Login");
        idle(500);
        // Robolectric only records the started intent, so the SDK screen is built here from that
        // same intent.
        Intent next = shadowOf(game).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        idle(3000);
        View choice = screen.findViewById(XmwR.id.login_view);
        System.out.println("screen: " + screen.getClass().getSimpleName()
                + (choice != null && choice.getVisibility() == View.VISIBLE ? " (login choice showing)" : ""));
    }

    private static void press(Activity game, String text) {
        ViewGroup layout = game.findViewById(android.R.id.content);
        // Child 0 of the content view is the layout set in onCreate; the cast to Button holds
        // because it holds nothing but buttons.
        ViewGroup buttons = (ViewGroup) layout.getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button b = (Button) buttons.getChildAt(i);
            // Every button with this text is clicked, not only the first.
            if (b.getText().toString().equals(text)) {
                System.out.println("press " + text);
                b.performClick();
            }
        }
    }

    private static void printScreen(Activity game) {
        // The latest dialog of any activity; it is named only while it is still showing.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("screen: " + game.getClass().getSimpleName()
                + (dialog != null && dialog.isShowing() ? " with " + dialog.getClass().getSimpleName() : ""));
    }

    /** Lets the main thread run while the SDK's requests come back, for about the given time. */
    private static void idle(long millis) throws InterruptedException {
        // Wall-clock time; the 20 ms sleep lets pool threads post their answers between the main
        // looper's idles.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}

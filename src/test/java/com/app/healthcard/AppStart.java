package com.app.healthcard;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.healthcard.activity.main.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the app in Robolectric from its launcher screen against the
 * stand-in server, logs in as -Dlogin (password -Dpassword) and prints what the home screen shows.
 * Not a test: surefire runs it only when named, mvn -B test -Dtest=AppStart ...
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestServer.start();
        try {
            String login = System.getProperty("login", "asha");
            TestServer.login(login, System.getProperty("password", "pass123"));
            // One-element array, so the lambda can keep the intent it finds.
            Intent[] next = new Intent[1];
            // Idles until the login screen starts its next activity; that intent is the one the
            // home screen is built from.
            TestServer.idleUntil(() -> (next[0] = org.robolectric.Shadows.shadowOf(
                    org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            MainActivity home = TestServer.home(next[0]);
            System.out.println("== Home screen of " + login + ": " + home.getSupportActionBar().getTitle());
            print(home.getWindow().getDecorView());
            NavigationView navigationView = home.findViewById(R.id.nav_view);
            print(navigationView.getHeaderView(0));
            Menu menu = navigationView.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                // Items hidden for this login are left out.
                if (menu.getItem(i).isVisible()) {
                    System.out.println("menu: " + menu.getItem(i).getTitle());
                }
            }
        } finally {
            // In finally, so the server is stopped even when login or the wait throws.
            TestServer.stop();
        }
    }

    private static void print(View view) {
        // Hidden or gone views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with empty text prints nothing, and a TextView is never walked as a group.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Walks the navigation drawer from HomeActivity. The menu button opens it on the end side with
 * Home marked, tapping the current item starts nothing, and each other item closes the drawer and
 * starts its screen. The test then starts Settings and Favorites to check that each marks its own
 * item, and that Home from Settings carries CLEAR_TOP.
 */
package com.lanvinor.traditionalmedicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

import com.lanvinor.traditionalmedicine.activities.FavoritesActivity;
import com.lanvinor.traditionalmedicine.activities.HomeActivity;
import com.lanvinor.traditionalmedicine.activities.SearchActivity;
import com.lanvinor.traditionalmedicine.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu button opens the drawer, whose items open the screens and mark the current one. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends AppTest {

    @Test
    public void menuOpensDrawerAndItsItemsOpenTheScreens() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        click(home.findViewById(R.id.lMenuHome));
        // settle steps the drawer animation, so isDrawerOpen reflects the finished state.
        settle(home.drawer);
        assertTrue(home.drawer.isDrawerOpen(Gravity.END));
        assertTrue(home.findViewById(R.id.nav_home).isSelected());
        assertFalse(home.findViewById(R.id.nav_search).isSelected());

        // The screen that is showing is not opened again.
        click(home.findViewById(R.id.nav_home));
        // Null means the tap started no activity.
        assertNull(shadowOf(home).getNextStartedActivity());

        int[] items = {R.id.nav_search, R.id.nav_settings, R.id.nav_favorites};
        Class<?>[] screens = {SearchActivity.class, SettingsActivity.class, FavoritesActivity.class};
        for (int i = 0; i < items.length; i++) {
            // The drawer closes after every tap, so it is reopened before each item.
            click(home.findViewById(R.id.lMenuHome));
            settle(home.drawer);
            click(home.findViewById(items[i]));
            settle(home.drawer);
            assertFalse(home.drawer.isDrawerOpen(Gravity.END));
            // getNextStartedActivity also removes the intent, so each pass of the loop sees only
            // the intent from its own tap.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }

        // Each screen marks its own item; Home from there goes back to the existing Home.
        Activity settings = start(SettingsActivity.class, new Intent());
        assertTrue(settings.findViewById(R.id.nav_settings).isSelected());
        assertFalse(settings.findViewById(R.id.nav_home).isSelected());
        assertTrue(start(FavoritesActivity.class, new Intent()).findViewById(R.id.nav_favorites).isSelected());
        click(settings.findViewById(R.id.nav_home));
        Intent toHome = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        assertTrue((toHome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}

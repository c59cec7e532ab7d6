/*
 * Drives HomeActivity and SearchActivity under Robolectric to check three things: the ad buttons
 * step a counter kept by Shared between 1 and 0, Back asks through an ExitDialog before exiting,
 * and the update check opens a ForceUpdateDialog only for a newer store version. Activities come
 * from the inherited start helper. The update check's result is fed straight into HomeActivity's
 * nested fetch task through reflection, so the dialog cases do not depend on a real store reply.
 */
package com.lanvinor.traditionalmedicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lanvinor.traditionalmedicine.Others.Shared;
import com.lanvinor.traditionalmedicine.activities.HomeActivity;
import com.lanvinor.traditionalmedicine.activities.SearchActivity;
import com.lanvinor.traditionalmedicine.fragments.ExitDialog;
import com.lanvinor.traditionalmedicine.fragments.ForceUpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.time.Duration;

/** The ad button, the exit dialog and the update check. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    @Test
    public void adButtonAlternatesEndSplashAndAppList() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        // Shared is built over home's context, so each read after a click sees the counter value
        // that click stored.
        Shared shared = new Shared(home);
        click(home.findViewById(R.id.lAdHome));
        assertEquals(1, shared.getCounterShowSplash());
        click(home.findViewById(R.id.lAdHome));
        assertEquals(0, shared.getCounterShowSplash());
        SearchActivity search = start(SearchActivity.class, new Intent());
        // The search screen's ad button moves the same counter: home's two clicks left it at 0,
        // and this third click brings it back to 1.
        click(search.findViewById(R.id.lAd_search));
        assertEquals(1, shared.getCounterShowSplash());
    }

    @Test
    public void backAsksBeforeExitingAndASecondBackSoonExits() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        click(dialog.findViewById(R.id.btn_stay));
        assertFalse(dialog.isShowing());
        // btn_stay only dismisses the dialog and keeps home running.
        assertFalse(home.isFinishing());

        // After five seconds Back asks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Once the wait has passed, Back shows a fresh dialog instead of finishing.
        home.onBackPressed();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != dialog && second.isShowing());
        click(second.findViewById(R.id.btn_stay));
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() == second);

        // A new HomeActivity checks the other button: btn_exit finishes the activity.
        HomeActivity other = start(HomeActivity.class, new Intent());
        other.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit));
        assertTrue(other.isFinishing());
    }

    /** Hands a store version to the update check's onPostExecute, as its background fetch would. */
    private static void storeVersion(HomeActivity home, String version) throws Exception {
        // The task is a nested class of HomeActivity, so its constructor takes the enclosing
        // HomeActivity as its parameter and has to be made accessible before use.
        Class<?> fetch = Class.forName(HomeActivity.class.getName() + "$FetchAppVersionFromGooglePlayStore");
        Constructor<?> constructor = fetch.getDeclaredConstructor(HomeActivity.class);
        constructor.setAccessible(true);
        Method onPostExecute = fetch.getDeclaredMethod("onPostExecute", String.class);
        onPostExecute.setAccessible(true);
        onPostExecute.invoke(constructor.newInstance(home), version);
        // Idling lets any dialog posted by onPostExecute show before the caller checks for it.
        idle();
    }

    @Test
    public void onlyANewerStoreVersionOpensTheUpdateDialog() throws Exception {
        HomeActivity home = start(HomeActivity.class, new Intent());
        // The store is unreachable here: the fetch fails and is logged.
        java.util.function.BooleanSupplier failed = () -> ShadowLog.getLogsForTag("HomeActivity").stream()
                .anyMatch(log -> log.msg != null && !log.msg.startsWith("versionCode"));
        // The real fetch runs off the main thread, so this polls every 20 ms up to 400 times
        // (about 8 seconds). Any HomeActivity log whose message does not start with "versionCode"
        // counts as the failure report.
        for (int i = 0; i < 400 && !failed.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(failed.getAsBoolean());
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        // "1", "1.2" and the empty string are all treated as not newer than the installed version,
        // so none of them opens a dialog.
        for (String notNewer : new String[]{"1", "1.2", ""}) {
            storeVersion(home, notNewer);
            assertNull(ShadowDialog.getLatestDialog());
        }
        storeVersion(home, "2");
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof ForceUpdateDialog && update.isShowing());
        click(update.findViewById(R.id.btn_update));
        Intent store = shadowOf(home).getNextStartedActivity();
        // btn_update opens the store address, which is url_download_app with the package name
        // appended.
        assertEquals(Uri.parse(home.getString(R.string.url_download_app) + home.getPackageName()), store.getData());
    }
}

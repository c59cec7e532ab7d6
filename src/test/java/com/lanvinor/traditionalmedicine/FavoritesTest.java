/*
 * These tests run FavoritesActivity against the bundled database, which AppTest resets before each
 * test. They cover the empty message, and an open list following a change made on another screen.
 * They also cover loading 20 rows first and the rest on scrolling, removal by the icon down to an
 * empty list, and removals after scrolling or from the entry screen that leave the other rows in
 * place.
 */
package com.lanvinor.traditionalmedicine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvinor.traditionalmedicine.activities.ContentActivtiy;
import com.lanvinor.traditionalmedicine.activities.FavoritesActivity;
import com.lanvinor.traditionalmedicine.activities.SubCatActivity;
import com.lanvinor.traditionalmedicine.adapters.DatabaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The favorites list, its paging, its remove icon and the empty message. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest extends AppTest {

    private static FavoritesActivity openFavorites() {
        return start(FavoritesActivity.class, new Intent());
    }

    @Test
    public void emptyUntilAnEntryIsMarkedOnAnotherScreen() {
        FavoritesActivity favorites = openFavorites();
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.txtEmptyList).getVisibility());

        SubCatActivity subCat = SubCatTest.openPlants();
        RecyclerView plants = subCat.findViewById(R.id.sub_cats_recycler);
        // Row 2 of the category is the entry with id 3, as the last assertion confirms.
        click(plants.getChildAt(2).findViewById(R.id.img_fave_sub_cat));
        // The open favorites screen follows, and so does a newly opened one.
        RecyclerView list = favorites.findViewById(R.id.favorites_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, favorites.findViewById(R.id.txtEmptyList).getVisibility());
        FavoritesActivity reopened = openFavorites();
        RecyclerView again = reopened.findViewById(R.id.favorites_recycler);
        // rows joins the texts of each row's TextViews; here that is the title alone.
        assertEquals("آویشن", rows(again).get(0));

        click(again.getChildAt(0));
        Intent entry = shadowOf(reopened).getNextStartedActivity();
        assertEquals(3, entry.getIntExtra("Content", 0));
    }

    /** Marks all 25 entries of the bundled database as favorites. */
    private static void markAll() {
        DatabaseAdapter db = DatabaseAdapter.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        // update_sub_cat takes the flag first and the id second.
        for (int id = 1; id <= 25; id++) db.update_sub_cat(1, id);
        db.close();
    }

    @Test
    public void pagesByTwentyAndTheIconRemovesRows() {
        markAll();
        FavoritesActivity favorites = openFavorites();
        RecyclerView list = favorites.findViewById(R.id.favorites_recycler);
        // 20 of the 25 favorites form the first page; scrolling far down loads the remaining 5.
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        idle();
        assertEquals(25, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        idle();
        // Removing the first row, id 1, moves id 2 to the top.
        click(list.getChildAt(0).findViewById(R.id.img_fave_sub_cat));
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals(0, entry(1).getFavorite());
        assertEquals("نعناع", rows(list).get(0));

        while (list.getAdapter().getItemCount() > 0) {
            click(list.getChildAt(0).findViewById(R.id.img_fave_sub_cat));
        }
        // Half a second lets delayed work finish before the empty message is checked.
        shadowOf(favorites.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.txtEmptyList).getVisibility());
        assertEquals(0, entry(25).getFavorite());
    }

    @Test
    public void removalsAfterScrollingOrFromTheEntryKeepTheOtherRows() {
        markAll();
        FavoritesActivity favorites = openFavorites();
        RecyclerView list = favorites.findViewById(R.id.favorites_recycler);
        // After scrolling by five rows' height, child 2 is the entry with id 7, as the next
        // assertion checks.
        list.scrollBy(0, list.getChildAt(0).getHeight() * 5);
        idle();
        click(list.getChildAt(2).findViewById(R.id.img_fave_sub_cat));
        assertEquals(0, entry(7).getFavorite());
        list.scrollBy(0, 100000);
        idle();
        // 24 once the second page loads, so the removal neither skipped nor duplicated a row.
        assertEquals(24, list.getAdapter().getItemCount());

        // The entry screen, opened from a newly opened favorites list, clears its favorite there.
        FavoritesActivity again = openFavorites();
        RecyclerView rows = again.findViewById(R.id.favorites_recycler);
        click(rows.getChildAt(1));
        ContentActivtiy entry = start(ContentActivtiy.class, shadowOf(again).getNextStartedActivity());
        click(entry.findViewById(R.id.fab_fave_content));
        // Of the 24 remaining favorites, 20 were loaded; clearing one from the entry screen drops
        // that row at once, leaving 19.
        assertEquals(19, rows.getAdapter().getItemCount());
        rows.scrollBy(0, 100000);
        idle();
        // Scrolling then loads the rest: 23 of the original 25 after two removals.
        assertEquals(23, rows.getAdapter().getItemCount());
    }
}

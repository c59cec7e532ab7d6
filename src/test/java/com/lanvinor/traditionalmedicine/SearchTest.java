/*
 * Checks SearchActivity's delayed search, its paging of results and the opening of an entry, and
 * that favoriting a result is stored and shows on an already open category screen. The type helper
 * sets the query and then moves the main looper clock forward, so each test decides exactly when
 * the delayed search runs.
 */
package com.lanvinor.traditionalmedicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvinor.traditionalmedicine.activities.SearchActivity;
import com.lanvinor.traditionalmedicine.activities.SubCatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Search three seconds after typing, paged by twenty. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

    /**
     * Sets the query, then runs everything posted on the main looper within waitMillis. A wait of
     * 0 runs only what is already due.
     */
    private static void type(SearchActivity search, String text, long waitMillis) {
        ((EditText) search.findViewById(R.id.edtSearch)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMillis));
    }

    @Test
    public void typingSearchesTitlesAndTextsThreeSecondsLater() {
        SearchActivity search = start(SearchActivity.class, new Intent());
        RecyclerView list = search.findViewById(R.id.search_result_recycler);
        // Only the plants' texts, and one spice's, hold the word.
        type(search, "گیاه", 2900);
        // At 2900 ms nothing has run yet, so the list still has no adapter.
        assertNull(list.getAdapter());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The extra 100 ms reaches the 3000 ms mark, and the first page of 20 results appears.
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        idle();
        // Scrolling far past the end loads the rest: 26 matches in all, which is 20 plus 6.
        assertEquals(26, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        idle();
        click(list.getChildAt(0));
        assertEquals(1, shadowOf(search).getNextStartedActivity().getIntExtra("Content", 0));

        type(search, "", 0);
        // An empty query with no wait empties the list at once.
        assertEquals(0, list.getAdapter().getItemCount());

        type(search, "قانون", 3000);
        assertEquals("ابن‌سینا", rows(list).get(0));
        // The no-item text stays hidden while there are results and shows when a query matches
        // nothing.
        assertEquals(View.GONE, search.findViewById(R.id.txt_no_item_found).getVisibility());
        type(search, "یخچال", 3000);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.txt_no_item_found).getVisibility());
    }

    @Test
    public void resultFavoriteIsSavedAndTheCategoryListFollows() {
        // The plants screen is opened first, so it is already showing when the search screen
        // changes a favorite.
        SubCatActivity subCat = SubCatTest.openPlants();
        SearchActivity search = start(SearchActivity.class, new Intent());
        type(search, "نعناع", 3000);
        RecyclerView list = search.findViewById(R.id.search_result_recycler);
        click(list.getChildAt(0).findViewById(R.id.img_fave_sub_cat));
        assertEquals(R.drawable.ico_faved_2, icon(list.getChildAt(0).findViewById(R.id.img_fave_sub_cat)));
        assertEquals(1, entry(2).getFavorite());
        RecyclerView plants = subCat.findViewById(R.id.sub_cats_recycler);
        // The favorited result is the plants list's second row, which picks up the new icon
        // without being reopened.
        assertEquals(R.drawable.ico_faved_2, icon(plants.getChildAt(1).findViewById(R.id.img_fave_sub_cat)));
    }
}

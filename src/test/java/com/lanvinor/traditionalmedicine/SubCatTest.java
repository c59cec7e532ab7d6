/*
 * Checks SubCatActivity for the first category: it pages ten rows at a time, opens an entry, goes
 * back, and toggles a row's favorite state, which survives into a newly opened screen. openPlants
 * reaches the screen through Home's own intent and is reused by SearchTest.
 */
package com.lanvinor.traditionalmedicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvinor.traditionalmedicine.activities.ContentActivtiy;
import com.lanvinor.traditionalmedicine.activities.HomeActivity;
import com.lanvinor.traditionalmedicine.activities.SubCatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A category's entries ten at a time, and the favorite icon of a row. */
@RunWith(RobolectricTestRunner.class)
public class SubCatTest extends AppTest {

    /** Taps the first category on Home and starts the screen it asks for. */
    static SubCatActivity openPlants() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        RecyclerView cats = home.findViewById(R.id.cats_recycler);
        // Clicking the first category makes Home start an activity. The test captures that intent
        // and starts SubCatActivity with it, so its extras reach the new screen.
        click(cats.getChildAt(0).findViewById(R.id.rlayout_cat_row));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SubCatActivity.class.getName(), intent.getComponent().getClassName());
        return start(SubCatActivity.class, intent);
    }

    @Test
    public void categoryPagesTenAtATimeAndOpensAnEntry() {
        SubCatActivity subCat = openPlants();
        assertEquals("گیاهان", ((TextView) subCat.findViewById(R.id.txt_title_toolbar_sub_cat)).getText().toString());
        RecyclerView list = subCat.findViewById(R.id.sub_cats_recycler);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("بابونه", rows(list).get(0));

        click(list.getChildAt(0));
        Intent entry = shadowOf(subCat).getNextStartedActivity();
        assertEquals(ContentActivtiy.class.getName(), entry.getComponent().getClassName());
        // The first row opens ContentActivtiy with a "Content" extra of 1; the default of 0 would
        // mean the extra was missing.
        assertEquals(1, entry.getIntExtra("Content", 0));

        // Each scroll to the last row loads up to ten more rows: 10, then 20, then 25. The third
        // scroll stays at 25 because the category has only 25 entries.
        int[] pages = {20, 25, 25};
        for (int expected : pages) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idle();
            assertEquals(expected, list.getAdapter().getItemCount());
        }

        click(subCat.findViewById(R.id.lBackSubCat));
        // lBackSubCat finishes the screen.
        assertTrue(subCat.isFinishing());
    }

    @Test
    public void rowFavoriteFlipsAndIsSaved() {
        SubCatActivity subCat = openPlants();
        RecyclerView list = subCat.findViewById(R.id.sub_cats_recycler);
        // The second row starts out not favorited.
        assertEquals(R.drawable.ico_fave_2, icon(list.getChildAt(1).findViewById(R.id.img_fave_sub_cat)));

        click(list.getChildAt(1).findViewById(R.id.img_fave_sub_cat));
        assertEquals(R.drawable.ico_faved_2, icon(list.getChildAt(1).findViewById(R.id.img_fave_sub_cat)));
        assertEquals(1, entry(2).getFavorite());

        // A newly opened screen shows the stored favorite state, not just the state held in
        // memory.
        RecyclerView again = openPlants().findViewById(R.id.sub_cats_recycler);
        assertEquals(R.drawable.ico_faved_2, icon(again.getChildAt(1).findViewById(R.id.img_fave_sub_cat)));

        click(again.getChildAt(1).findViewById(R.id.img_fave_sub_cat));
        assertEquals(R.drawable.ico_fave_2, icon(again.getChildAt(1).findViewById(R.id.img_fave_sub_cat)));
        // A second click flips the icon back and stores 0.
        assertEquals(0, entry(2).getFavorite());
    }
}

/*
 * Each test reaches the entry screen as a user would: openEntry opens the first category, taps its
 * second row and builds ContentActivtiy from the intent that SubCatActivity started. The tests
 * check the title, text, favorite icon, related list and its navigation. They also check that the
 * favorite button writes the database and redraws the category list still open behind it, the text
 * of the share chooser, and that reading settings changed on another screen apply when the entry
 * screen comes back.
 */
package com.lanvinor.traditionalmedicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanvinor.traditionalmedicine.activities.ContentActivtiy;
import com.lanvinor.traditionalmedicine.activities.SettingsActivity;
import com.lanvinor.traditionalmedicine.activities.SubCatActivity;
import com.lanvinor.traditionalmedicine.entities.Content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An entry with its related entries, its favorite button, sharing, reading settings. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest extends AppTest {
    /**
     * Kept so that the favorite test can inspect the category list behind the entry screen.
     */
    private SubCatActivity subCat;

    /** Opens the second entry of the first category, as a user taps it. */
    private ActivityController<ContentActivtiy> openEntry() {
        subCat = SubCatTest.openPlants();
        RecyclerView list = subCat.findViewById(R.id.sub_cats_recycler);
        // Child 1 is the second laid-out row, the entry with id 2 that the tests compare against.
        click(list.getChildAt(1));
        ActivityController<ContentActivtiy> controller =
                Robolectric.buildActivity(ContentActivtiy.class, shadowOf(subCat).getNextStartedActivity()).setup();
        idle();
        return controller;
    }

    private static String text(ContentActivtiy activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void entryShowsItsTextStateAndRelatedEntries() {
        ContentActivtiy entry = openEntry().get();
        Content expected = entry(2);
        assertEquals("نعناع", text(entry, R.id.txt_title_content));
        assertEquals("نعناع", text(entry, R.id.txt_title_toolbar_content));
        assertEquals(expected.getContent(), text(entry, R.id.txtDesc_content));
        assertEquals(R.drawable.ico_fave_2, icon(entry.findViewById(R.id.fab_fave_content)));

        RecyclerView related = entry.findViewById(R.id.related_content_recycler);
        // The bundled database gives this entry 10 related entries.
        assertEquals(10, related.getAdapter().getItemCount());
        TextView first = (TextView) related.getChildAt(0);
        click(first);
        Intent next = shadowOf(entry).getNextStartedActivity();
        Content shown = entry(next.getIntExtra("Content", 0));
        assertEquals(first.getText().toString(), shown.getTitle());
        // sub_id 1 shows that the related entry belongs to the same, first category.
        assertEquals(1, shown.getSub_id());
        // Opening a related entry finishes the current entry screen instead of stacking a second
        // one.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void favoriteButtonSavesAndUpdatesTheListBehind() {
        ContentActivtiy entry = openEntry().get();
        FloatingActionButton fab = entry.findViewById(R.id.fab_fave_content);
        click(fab);
        assertEquals(R.drawable.ico_faved_2, icon(fab));
        assertEquals(1, entry(2).getFavorite());
        RecyclerView list = subCat.findViewById(R.id.sub_cats_recycler);
        // The category screen behind is not reopened, yet row 1 already shows the new icon.
        assertEquals(R.drawable.ico_faved_2, icon(list.getChildAt(1).findViewById(R.id.img_fave_sub_cat)));

        click(fab);
        assertEquals(R.drawable.ico_fave_2, icon(fab));
        assertEquals(0, entry(2).getFavorite());
        assertEquals(R.drawable.ico_fave_2, icon(list.getChildAt(1).findViewById(R.id.img_fave_sub_cat)));
    }

    @Test
    public void shareSendsTitlePreviewAndLink() throws Exception {
        ContentActivtiy entry = openEntry().get();
        click(entry.findViewById(R.id.lShareContent));
        // Polls up to 100 times, 20 ms apart (about two seconds), because the chooser intent is
        // not expected the moment click returns.
        Intent chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(20);
            chooser = shadowOf(entry).getNextStartedActivity();
        }
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(entry.getString(R.string.share_title_text), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = entry(2).getContent();
        // The expected text is the title, a newline, the first 100 characters of the entry's text
        // followed by "...", a newline, and then the same store address that openAppRating builds.
        assertEquals("نعناع\n" + text.substring(0, 100) + "...\n"
                        + entry.getString(R.string.url_download_app) + entry.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void readingSettingsRestyleTheTextWhenItShowsAgain() {
        ActivityController<ContentActivtiy> controller = openEntry();
        // Pausing and stopping the screen first means the new settings have to be picked up on the
        // way back.
        controller.pause().stop();
        SettingsActivity settings = start(SettingsActivity.class, new Intent());
        ((SeekBar) settings.findViewById(R.id.setting_sb_size)).setProgress(24);
        ((SeekBar) settings.findViewById(R.id.setting_sb_space)).setProgress(12);
        controller.restart().start().resume();

        TextView desc = controller.get().findViewById(R.id.txtDesc_content);
        float density = desc.getResources().getDisplayMetrics().scaledDensity;
        // Text size is set in sp, so 24 becomes 24 * scaledDensity pixels, while the spacing of 12
        // is compared in raw pixels.
        assertEquals(24 * density, desc.getTextSize(), 0.01);
        assertEquals(12, desc.getLineSpacingExtra(), 0.01);
        TextView title = controller.get().findViewById(R.id.txt_title_content);
        // The title is expected to be 2 sp larger than the body: 26 sp for a body of 24.
        assertEquals(26 * density, title.getTextSize(), 0.01);
    }
}

/*
 * Checks that SettingsActivity stores the chosen font, text size and line spacing, applies them to
 * the sample text, and shows them again in a new instance. It also checks that the rate-us and
 * privacy rows start ACTION_VIEW intents with the expected addresses.
 */
package com.lanvinor.traditionalmedicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvinor.traditionalmedicine.Others.Shared;
import com.lanvinor.traditionalmedicine.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Font type, size and line spacing are stored and shown on the sample; rate us and privacy. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    @Test
    public void chosenFontSizeAndSpacingAreStoredAndShown() {
        SettingsActivity settings = start(SettingsActivity.class, new Intent());
        TextView label = settings.findViewById(R.id.type_font_textview);
        // This is the default font label before any choice is made.
        assertEquals("ایران یکان", label.getText().toString());

        click(settings.findViewById(R.id.lType_font_settings));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup fonts = dialog.findViewById(R.id.lFonts);
        // The font dialog lists its choices as children of lFonts, and the last child is the bold
        // font.
        TextView bold = (TextView) fonts.getChildAt(fonts.getChildCount() - 1);
        assertEquals("دژاوو ضخیم", bold.getText().toString());
        click(bold);
        assertFalse(dialog.isShowing());
        assertEquals("دژاوو ضخیم", label.getText().toString());
        TextView sample = settings.findViewById(R.id.txt_show_change_settings);
        // Choosing a font closes the dialog, updates the label and gives the sample the same
        // Typeface object the option uses.
        assertEquals(bold.getTypeface(), sample.getTypeface());

        ((SeekBar) settings.findViewById(R.id.setting_sb_size)).setProgress(20);
        ((SeekBar) settings.findViewById(R.id.setting_sb_space)).setProgress(8);
        // Size progress is applied in sp, so the expected pixel size is 20 × scaledDensity; for
        // example, a scaledDensity of 2.0 would give 40 px.
        assertEquals(20 * sample.getResources().getDisplayMetrics().scaledDensity, sample.getTextSize(), 0.01);
        // Spacing progress is added as unscaled pixels.
        assertEquals(8, sample.getLineSpacingExtra(), 0.01);

        // A second instance reads the stored values back into its label and seek bars.
        SettingsActivity again = start(SettingsActivity.class, new Intent());
        assertEquals("دژاوو ضخیم", ((TextView) again.findViewById(R.id.type_font_textview)).getText().toString());
        assertEquals(20, ((SeekBar) again.findViewById(R.id.setting_sb_size)).getProgress());
        assertEquals(8, ((SeekBar) again.findViewById(R.id.setting_sb_space)).getProgress());
        Shared shared = new Shared(settings);
        // The font is stored as its asset file name, not as its label.
        assertEquals("dejavu_sans_bold.ttf", shared.getTypeFont());
    }

    @Test
    public void rateUsAndPrivacyOpenTheirAddresses() {
        SettingsActivity settings = start(SettingsActivity.class, new Intent());
        click(settings.findViewById(R.id.lRate_us_settings));
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(settings.getString(R.string.url_download_app) + settings.getPackageName()), rate.getData());

        click(settings.findViewById(R.id.lPrivacy_settings));
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(settings.getString(R.string.url_privacy_policy)), privacy.getData());
    }
}

/*
 * Settings screen placed into the base class's drawer that edits font face, text size and line
 * spacing kept in Shared, plus buttons for the drawer, ad, back, rating and privacy. initialViews
 * loads the stored values into a preview text and two seek bars before listening to them. Moving a
 * seek bar saves its value at once and restyles the preview, and the font dialog saves the chosen
 * font's file name and display name.
 */
package com.lanvinor.traditionalmedicine.activities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvinor.traditionalmedicine.Others.Shared;
import com.lanvinor.traditionalmedicine.Others.Utils;
import com.lanvinor.traditionalmedicine.R;
import com.lanvinor.traditionalmedicine.entities.Font;
import com.lanvinor.traditionalmedicine.fragments.SelectFontType;
import com.lanvinor.traditionalmedicine.interfaces.OnClickFontSettings;

public class SettingsActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.lMenuSettings)
    LinearLayout lMenu;
    @BindView(R.id.lAdSettings)
    LinearLayout lAd;
    @BindView(R.id.lBackSettings)
    LinearLayout lBack;
    @BindView(R.id.lRate_us_settings)
    LinearLayout lRate_us;
    @BindView(R.id.lPrivacy_settings)
    LinearLayout lPrivacy;
    @BindView(R.id.lType_font_settings)
    LinearLayout lType_font;
    @BindView(R.id.lSize_font_settings)
    LinearLayout lSize_font;
    @BindView(R.id.lDistance_lines_settings)
    LinearLayout lDistance_lines;

    @BindView(R.id.type_font_textview)
    TextView type_font;
    @BindView(R.id.txt_show_change_settings)
    TextView txt_show_change_settings;

    @BindView(R.id.setting_sb_size)
    SeekBar setting_sb_size;
    @BindView(R.id.setting_sb_space)
    SeekBar setting_sb_space;

    /**
     * Settings store, read on startup and written on each change.
     */
    private Shared shared;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.layout_settings, null, false);
        drawer.addView(contentView, 0);
        setSelectedItem(3);

        initialViews();
        setup_banner();
    }

    private void initialViews(){
        ButterKnife.bind(this);

        shared=new Shared(this);

        lMenu.setOnClickListener(this);
        lAd.setOnClickListener(this);
        lBack.setOnClickListener(this);
        lRate_us.setOnClickListener(this);
        lPrivacy.setOnClickListener(this);
        lType_font.setOnClickListener(this);


        type_font.setText(shared.getTypeFontName());
        // One-argument setTextSize treats the number as sp, so a stored size of 18 shows 18 sp
        // text; setLineSpacing adds the stored spacing as extra pixels per line with multiplier 1.
        txt_show_change_settings.setTextSize(shared.getSizeFont());
        txt_show_change_settings.setLineSpacing(shared.getSpacelines(),1);

        // The font file is loaded from assets/fonts/ by its stored file name, and the preview
        // reuses the same Typeface.
        type_font.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/"+shared.getTypeFont()));
        txt_show_change_settings.setTypeface(type_font.getTypeface());

        // Progress is set before the listeners are attached, so restoring stored values does not
        // fire onProgressChanged and write them back.
        setting_sb_size.setProgress(shared.getSizeFont());
        setting_sb_space.setProgress(shared.getSpacelines());
        setting_sb_size.setOnSeekBarChangeListener(this);
        setting_sb_space.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setup_banner();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lMenuSettings:
                open_close_drawer();
                break;
            case R.id.lAdSettings:
                showSplashAd();
                break;
            case R.id.lBackSettings:
                onBackPressed();
                break;
            case R.id.lRate_us_settings:
                Utils.openAppRating(this);
                break;
            case R.id.lPrivacy_settings:
                Utils.privacyPolicy(this);
                break;
            case R.id.lType_font_settings:
                showFontTypeDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open end-side drawer; only with the drawer closed does it leave the
        // screen.
        if (drawer.isDrawerOpen(GravityCompat.END))
            drawer.closeDrawer(GravityCompat.END);
        else
            super.onBackPressed();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs on every step of a drag and on programmatic changes too, since fromUser is not
        // checked; each step saves and previews the new value.
        if (seekBar.getId()==R.id.setting_sb_size){
            shared.setSizeFont(progress);
            txt_show_change_settings.setTextSize(progress);
        }else if (seekBar.getId()==R.id.setting_sb_space){
            shared.setSpacelines(progress);
            txt_show_change_settings.setLineSpacing(progress,1);
        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}


    private void showFontTypeDialog(){
        SelectFontType selectFontType=new SelectFontType(this, new OnClickFontSettings() {
            @Override
            public void onClickFontType(Font font) {
                // The file name is what initialViews later loads from assets/fonts/, and the
                // display name is what type_font shows.
                shared.setTypeFont(font.getRegularName());
                shared.setTypeFontName(font.getName());

                type_font.setText(font.getName());
                type_font.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/"+font.getRegularName()));
                txt_show_change_settings.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/"+font.getRegularName()));
            }
        });
        // A transparent window background leaves only the dialog's own layout drawn.
        selectFontType.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        selectFontType.show();
    }
    private void setup_banner(){

    }

}

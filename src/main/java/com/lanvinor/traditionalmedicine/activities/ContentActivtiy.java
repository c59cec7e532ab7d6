/*
 * Shows one stored item chosen by the int extra "Content". onCreate places layout_content into the
 * drawer from BaseActivity, loads the item and its related items from DatabaseAdapter, and fills
 * the title, text and favorite button. Toggling the favorite writes the flag to the database and
 * pushes the changed item to other screens through their static references, and those screens can
 * call update_fave here in the same way. Share builds a short text excerpt, and onResume restyles
 * the text from the Shared settings. Each database read or write sits between open and close.
 */
package com.lanvinor.traditionalmedicine.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanvinor.traditionalmedicine.Others.Shared;
import com.lanvinor.traditionalmedicine.R;
import com.lanvinor.traditionalmedicine.adapters.DatabaseAdapter;
import com.lanvinor.traditionalmedicine.adapters.RelatedSubCatAdapter;
import com.lanvinor.traditionalmedicine.entities.Content;
import com.lanvinor.traditionalmedicine.interfaces.OnClickSubCat;

import java.util.ArrayList;

public class ContentActivtiy extends BaseActivity implements View.OnClickListener {

    private int sub_id = 0;
    private Content content = new Content();
    private DatabaseAdapter db;
    private Shared shared;
    /**
     * Static reference to the latest instance so other screens can reach it; onDestroy clears it.
     */
    public static ContentActivtiy contentActivtiy;
    /**
     * Settings read from Shared at creation; onResume compares them with the current values to
     * decide whether to restyle.
     */
    private String type_font_name;
    private int size_font, spacing_lines;
    private ArrayList<Content> relatedContents = new ArrayList<>();
    private RelatedSubCatAdapter adapter;
    /**
     * The app's package name, appended to the download link in the share text; set in
     * initialViews.
     */
    public static String PACKAGE_NAME;
    private static String TAG = ContentActivtiy.class.getSimpleName();

    @BindView(R.id.lMenuContent)
    LinearLayout lMenu;
    @BindView(R.id.txt_title_toolbar_content)
    TextView txt_title_toolbar;
    @BindView(R.id.lShareContent)
    LinearLayout lShare;
    @BindView(R.id.lAdContent)
    LinearLayout lAd;
    @BindView(R.id.lBackContent)
    LinearLayout lBack;
    @BindView(R.id.txtDesc_content)
    TextView txtDesc;
    @BindView(R.id.txt_title_content)
    TextView txt_title_content;
    @BindView(R.id.related_content_recycler)
    RecyclerView related_content_recycler;
    @BindView(R.id.fab_fave_content)
    FloatingActionButton fab_fave_content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_content, null, false);
        // Adds the content at index 0 so it sits beneath the drawer's menu as the main view. This
        // must come before initialViews, because ButterKnife.bind looks up the bound views in the
        // window, and they exist only after this add.
        drawer.addView(view, 0);
        initialViews();
        initial_related_content_recycler();
        setup_banner();
    }

    private void initialViews() {
        contentActivtiy = ContentActivtiy.this;
        PACKAGE_NAME = getApplicationContext().getPackageName();
        shared = new Shared(this);
        db = DatabaseAdapter.getInstance(this);
        ButterKnife.bind(this);
        lMenu.setOnClickListener(this);
        lShare.setOnClickListener(this);
        lAd.setOnClickListener(this);
        lBack.setOnClickListener(this);
        fab_fave_content.setOnClickListener(this);
        // A missing extra gives 0, which is still passed to getSubCatById.
        sub_id = getIntent().getIntExtra("Content", 0);
        db.open();
        content = db.getSubCatById(sub_id);
        db.close();
        txt_title_toolbar.setText(content.getTitle());
        txt_title_content.setText(content.getTitle());
        txtDesc.setText(content.getContent());
        // Any non-zero flag shows the favorited icon.
        if (content.getFavorite() == 0) {
            fab_fave_content.setImageResource(R.drawable.ico_fave_2);
        } else {
            fab_fave_content.setImageResource(R.drawable.ico_faved_2);
        }
        type_font_name = shared.getTypeFontName();
        size_font = shared.getSizeFont();
        spacing_lines = shared.getSpacelines();
    }

    private void initial_related_content_recycler() {
        db.open();
        // Related items are keyed by the loaded item's getSub_id(), not by the id taken from the
        // intent.
        relatedContents = db.getRelatedSubCat(content.getSub_id());
        db.close();
        adapter = new RelatedSubCatAdapter(relatedContents, this, new OnClickSubCat() {
            @Override
            public void onClickSubCa(int sub_id) {
                start_content_activity(sub_id);
            }

            @Override
            public void onClickFave(Content content) {

            }
        });
        // Horizontal list with reverseLayout set to true, so the first item sits at the end edge
        // and the rest fill toward the start.
        related_content_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        related_content_recycler.setHasFixedSize(true);
        related_content_recycler.setNestedScrollingEnabled(false);
        related_content_recycler.setAdapter(adapter);
    }

    /**
     * Opens the chosen related item in a new instance and finishes this one, so moving between
     * related items keeps only one of these screens on the back stack.
     */
    private void start_content_activity(int cont_id) {
        Intent intent = new Intent(ContentActivtiy.this, ContentActivtiy.class);
        intent.putExtra("Content", cont_id);
        startActivity(intent);
        finish();
    }

    /**
     * Other screens call this after they toggle a favorite. It acts only when the ids match and
     * the flag differs: it copies the flag and swaps the icon. Any exception is logged instead of
     * thrown.
     */
    public void update_fave(Content content2) {
        try {
            if (content2.getId() == content.getId()) {
                if (content2.getFavorite() != content.getFavorite()) {
                    content.setFavorite(content2.getFavorite());
                    if (content2.getFavorite() == 0) {
                        fab_fave_content.setImageResource(R.drawable.ico_fave_2);
                    } else {
                        fab_fave_content.setImageResource(R.drawable.ico_faved_2);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lMenuContent:
                open_close_drawer();
                break;
            case R.id.lAdContent:
                showSplashAd();
                break;
            case R.id.lBackContent:
                onBackPressed();
                break;
            case R.id.lShareContent:
                ShareContent();
                break;
            case R.id.fab_fave_content:
                event_fab_fave();
                break;
        }
    }

    private void event_fab_fave() {
        // Flips the flag: 0 becomes 1 and any other value becomes 0, and the icon follows.
        if (content.getFavorite() == 0) {
            content.setFavorite(1);
            fab_fave_content.setImageResource(R.drawable.ico_faved_2);
        } else {
            content.setFavorite(0);
            fab_fave_content.setImageResource(R.drawable.ico_fave_2);
        }
        db.open();
        db.update_sub_cat(content.getFavorite(), content.getId());
        db.close();
        // Each screen is notified in its own try, so an exception from one doesn't skip the rest;
        // for example, a null static reference when that screen isn't alive.
        try {
            SubCatActivity.subCatActivity.update_fave(content);
        } catch (Exception e) {

        }
        try {
            FavoritesActivity.favoritesActivity.update_fave(content);
        } catch (Exception e) {

        }
        try {
            SearchActivity.searchActivity.update_fave(content);
        } catch (Exception e) {

        }

    }

    private void ShareContent() {
        // Keeps at most the first 100 characters: a 250-character text gives 100 and a
        // 40-character text gives all 40. Newlines in that excerpt are then removed before the
        // ellipsis and download link are added.
        String Content_text = content.getContent().substring(0, Math.min(content.getContent().length(), 100));
        final String textStr = content.getTitle() + "\n" + Content_text.replace("\n", "") + "...\n"
                + getResources().getString(R.string.url_download_app) + PACKAGE_NAME;

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                shareData(ContentActivtiy.this, textStr, getString(R.string.share_title_text));
            }
        });
        t.start();

    }

    /**
     * Sends plain text with ACTION_SEND inside a chooser titled with the given title, so the user
     * picks the receiving app.
     */
    public static void shareData(Context context, String text, String title) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(sharingIntent, title));
    }

    @Override
    protected void onResume() {
        super.onResume();
        setup_banner();

        try {
            // Restyles only when a value saved in initialViews differs from the stored setting.
            // The title uses the body size plus 2, so a 16 sp body gives an 18 sp title. Spacing
            // is extra line space with a multiplier of 1. A missing font asset or any other
            // failure is caught, and it is logged only when its message has text.
            if (!type_font_name.equalsIgnoreCase(shared.getTypeFont()) || size_font != shared.getSizeFont() || spacing_lines != shared.getSpacelines()) {
                txtDesc.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + shared.getTypeFont()));
                txtDesc.setTextSize(shared.getSizeFont());
                txtDesc.setLineSpacing(shared.getSpacelines(), 1);

                txt_title_content.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + shared.getTypeFont()));
                txt_title_content.setTextSize(shared.getSizeFont() + 2);
                txt_title_content.setLineSpacing(shared.getSpacelines(), 1);
            }
        } catch (Exception e) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; it leaves the screen only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    private void setup_banner() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here. A newer instance opened by
        // start_content_activity sets it first, and this older instance's later destroy must not
        // null it.
        if (contentActivtiy == this) contentActivtiy = null;
    }
}

/*
 * Shows the category list read from the database and opens a category's sub-category screen on
 * tap, sometimes followed by a splash ad. On start, when the network is reachable, it reads this
 * app's version code and fetches the Google Play details page in a background AsyncTask. If the
 * version text found there parses to a larger integer, an update dialog is shown. Back presses
 * close an open drawer first, otherwise show an exit dialog. Cancelling that dialog opens a
 * five-second window in which the next back press exits directly.
 */
package com.lanvinor.traditionalmedicine.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvinor.traditionalmedicine.Others.Shared;
import com.lanvinor.traditionalmedicine.Others.Utils;
import com.lanvinor.traditionalmedicine.R;
import com.lanvinor.traditionalmedicine.adapters.CatsAdapter;
import com.lanvinor.traditionalmedicine.adapters.DatabaseAdapter;
import com.lanvinor.traditionalmedicine.entities.Category;
import com.lanvinor.traditionalmedicine.fragments.ExitDialog;
import com.lanvinor.traditionalmedicine.fragments.ForceUpdateDialog;
import com.lanvinor.traditionalmedicine.interfaces.ExitApp;
import com.lanvinor.traditionalmedicine.interfaces.OnClickCategory;
import com.pandora.Pandora;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = HomeActivity.class.getSimpleName();

    @BindView(R.id.lMenuHome)
    LinearLayout lMenu;
    @BindView(R.id.lAdHome)
    LinearLayout lAd;
    @BindView(R.id.cats_recycler)
    RecyclerView cats_recycler;
    @BindView(R.id.main_layout)
    LinearLayout rootLayoutHome;

    private ArrayList<Category> categories = new ArrayList<>();
    private CatsAdapter adapter;
    private DatabaseAdapter db;
    private Shared shared;

    /**
     * versionCode is the installed build; newVersion is the number that onPostExecute parses from
     * the store page.
     */
    private int versionCode, newVersion;
    /**
     * When true, back exits without the dialog; only cancelling the exit dialog sets it, and it is
     * reset 5000 ms later.
     */
    private boolean isExitEnable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this)
                .inflate(R.layout.layout_home, null, false);
        drawer.addView(view, 0);
        setSelectedItem(1);

        initial();
        initial_cat_recycler();
        setup_banner();

        // Without a connection the version check is skipped; its checked exceptions are printed
        // and ignored.
        if (Utils.isNetWorkConected(this)) {
            try {
                check_new_version();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void setup_banner() {
    }

    private void initial() {
        shared = new Shared(this);
        isExitEnable = false;
        ButterKnife.bind(this);
        db = DatabaseAdapter.getInstance(this);
        lMenu.setOnClickListener(this);
        lAd.setOnClickListener(this);
    }

    /**
     * Loaded once on create; the list is not refreshed while the screen lives.
     */
    private void initial_cat_recycler() {
        db.open();
        categories = db.getCategories();
        db.close();

        cats_recycler.setNestedScrollingEnabled(false);
        cats_recycler.setHasFixedSize(true);
        cats_recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CatsAdapter(categories, this, new OnClickCategory() {
            @Override
            public void onClickCat(Category category) {
                start_subCat_activity(category);
            }
        });
        cats_recycler.setAdapter(adapter);
    }

    private void start_subCat_activity(Category cat) {
        Intent intent = new Intent(this, SubCatActivity.class);
        intent.putExtra("Category", cat);
        startActivity(intent);

        // Show a splash ad about one time in three
        int interstitialAdsCount = new Random().nextInt(3) + 1;
        Log.e(TAG, interstitialAdsCount + "");
        // nextInt(3) + 1 yields 1, 2 or 3 with equal chance, and only 1 shows the ad, after the
        // sub-category screen has already been started.
        if (interstitialAdsCount == 1) {
            Log.e(TAG, interstitialAdsCount + "");
            showSplashAd();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lMenuHome:
                open_close_drawer();
                break;
            case R.id.lAdHome:
                showSplashAd();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            if (isExitEnable) {
                ExitApp();
            } else {
                showExitDialog();
            }
        }
    }

    private void showExitDialog() {
        ExitDialog exitDialog = new ExitDialog(this, new ExitApp() {
            @Override
            public void exitApp() {
                ExitApp();
            }
        });

        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling arms a quick exit: a back press within 5000 ms calls ExitApp, and
                // afterwards the Handler callback disarms it.
                isExitEnable = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExitEnable = false;
                    }
                }, 5000);
            }
        });

        exitDialog.show();

    }

    /**
     * Shows the end splash from the ad library, then calls BaseActivity's onBackPressed directly.
     * This skips this class's override, so neither the drawer check nor the exit dialog runs
     * again.
     */
    private void ExitApp() {
        Pandora.get().displayEndSplash();
        super.onBackPressed();
    }


    private void check_new_version() throws PackageManager.NameNotFoundException, IOException {
        // versionCode is the installed package's integer build number, compared below with the
        // store text.
        versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        Log.e(TAG, "versionCode: " + versionCode);
        // The network fetch runs in doInBackground off the main thread; the comparison and the
        // dialog run in onPostExecute on the main thread.
        new FetchAppVersionFromGooglePlayStore().execute();
    }

    private class FetchAppVersionFromGooglePlayStore extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String newVersion = null;
            try {
                Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id="
                        + getPackageName()
                        + "&hl=en")
                        .timeout(5000) //timeout if unable to connect
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com") //referrer is set to Google
                        .get();

                if (doc != null) {
                    // Finds every element whose own text contains the label and reads the text of
                    // its siblings. newVersion keeps only the last sibling visited, so with
                    // several matches the final one wins.
                    Elements versionElements = doc.getElementsContainingOwnText("Current Version");
                    for (Element versionElement : versionElements) {
                        Elements siblings = versionElement.siblingElements();
                        if (siblings != null) {
                            for (Element version : siblings) {
                                newVersion = version.text();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // On a network or parse failure the method returns null, which onPostExecute
                // treats as an incorrect result.
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
            return newVersion;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (!TextUtils.isEmpty(result)) {
                    // Text that is not a plain integer, for example one containing a dot, makes
                    // parseInt throw; the catch below logs it and no dialog appears.
                    newVersion = Integer.parseInt(result);
                    Log.e(TAG, "new Version: " + result);
                    // E.g. with 12 installed, store text "13" shows the dialog, while "12" or "11"
                    // does nothing.
                    if (versionCode < newVersion) {
                        ForceUpdateDialog newUpdateDialog = new ForceUpdateDialog(HomeActivity.this);
                        newUpdateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        newUpdateDialog.show();
                    }

                } else {
                    Log.e(TAG, "incorrect result for new version");
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }

        }
    }

}

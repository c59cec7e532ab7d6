/*
 * Shows the user's favorite contents as a list paged from the database twenty rows at a time, and
 * appends the next page when a downward scroll reaches the last row. The scroll listener,
 * loadMoreData and handlingFaveList share offset, limit and loading. loading is cleared before
 * every fetch, so each page is requested only once. Row callbacks remove tapped rows here and
 * forward favorite changes to other open screens, while those screens push their own changes in
 * through update_fave on the static favoritesActivity handle.
 */
package com.lanvinor.traditionalmedicine.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvinor.traditionalmedicine.R;
import com.lanvinor.traditionalmedicine.adapters.DatabaseAdapter;
import com.lanvinor.traditionalmedicine.adapters.FavoritesAdapter;
import com.lanvinor.traditionalmedicine.entities.Content;
import com.lanvinor.traditionalmedicine.interfaces.OnClickFavoritesRow;
import com.lanvinor.traditionalmedicine.interfaces.OnClickSubCat;

import java.util.ArrayList;

public class FavoritesActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = FavoritesActivity.class.getSimpleName();

    @BindView(R.id.lMenuFavorites)
    LinearLayout lMenu;
    @BindView(R.id.lAdFavorites)
    LinearLayout lAd;
    @BindView(R.id.lBackFavorites)
    LinearLayout lBack;
    @BindView(R.id.txtEmptyList)
    TextView txtEmptyList;
    @BindView(R.id.favorites_recycler)
    RecyclerView favorites_recycler;
    @BindView(R.id.progress_favorites)
    ProgressBar progress_favorites;

    private ArrayList<Content> favorites = new ArrayList<>(), moreData = new ArrayList<>();
    private FavoritesAdapter adapter;
    private DatabaseAdapter db;
    private LinearLayoutManager layoutManager;
    /**
     * Public static handle to the live instance, set in initialViews and cleared in onDestroy;
     * other activities call update_fave through it, and it is null while no favorites screen
     * exists.
     */
    public static FavoritesActivity favoritesActivity;
    /**
     * limit is the page size; offset is the row index where the last requested page started, and
     * each scroll load moves it on by limit.
     */
    private int limit     = 20, offset = 0;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * True while another page may exist and no load is underway. Once a short page sets it false
     * it stays false, since loads only start while it is true.
     */
    private boolean loading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this)
                .inflate(R.layout.layout_favorites, null, false);
        drawer.addView(view, 0);
        setSelectedItem(4);

        // initialViews must run first: it binds the views and gets the database handle that the
        // recycler setup reads through.
        initialViews();
        initial_favorites_recycler();
        setup_banner();
        favorites_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Fires once the last visible row is the last loaded row. E.g. with 20
                        // rows, 6 on screen and the first visible at 14: 6 + 14 = 20 >= 20, so
                        // offset becomes 20 and rows from 20 on are requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before loading so later scroll events cannot fetch the same
                            // page again; loadMoreData decides whether to set it back.
                            loading = false;
                            progress_favorites.setVisibility(View.VISIBLE);
                            offset += limit;
                            loadMoreData(offset);
                            Log.e(TAG, "Last Item Wow !" + offset + " " + visibleItemCount + " " + totalItemCount + " " + pastVisiblesItems);
                        } else {
                            Log.e(TAG, "Last Item Wow ! \npageIndex: " + offset + "\nvisibleItemCount: " + visibleItemCount + "\ntotalItemCount: " + totalItemCount + "\npastVisiblesItems: " + pastVisiblesItems);
                        }
                    }
                }
            }
        });
    }

    private void setup_banner() {
    }

    private void initialViews() {
        favoritesActivity = this;
        ButterKnife.bind(this);
        db = DatabaseAdapter.getInstance(this);
        lMenu.setOnClickListener(this);
        lAd.setOnClickListener(this);
        lBack.setOnClickListener(this);
    }

    private void initial_favorites_recycler() {
        limit = 20;
        offset = 0;
        db.open();
        favorites = db.getFavorites(limit, offset);
        db.close();

        // Two callback sets: OnClickSubCat opens a content and mirrors favorite changes to the
        // other screens, while OnClickFavoritesRow removes the tapped row from this list.
        adapter = new FavoritesAdapter(favorites, this, new OnClickSubCat() {
            @Override
            public void onClickSubCa(int content_id) {
                start_content_activity(content_id);
            }

            @Override
            public void onClickFave(Content content) {
                update_fave_other_activities(content);
            }
        }, new OnClickFavoritesRow() {
            @Override
            public void OnClickFave(int position) {
                onClick_fav(position);
            }
        });

        layoutManager = new LinearLayoutManager(this);
        favorites_recycler.setLayoutManager(layoutManager);
        favorites_recycler.setNestedScrollingEnabled(true);
        favorites_recycler.setAdapter(adapter);

        if (favorites.size() == 0) {
            txtEmptyList.setVisibility(View.VISIBLE);
        } else {
            txtEmptyList.setVisibility(View.GONE);
        }
        progress_favorites.setVisibility(View.GONE);
    }

    /**
     * Fetches one page at the given offset on the calling thread and appends it row by row. The
     * page size then decides whether more pages remain: a page of 20 keeps loading true, and a
     * page of 0 to 19 marks the end.
     */
    private void loadMoreData(int off) {
        db.open();
        moreData = db.getFavorites(limit, off);
        db.close();

        if (moreData.size() < limit) {
            loading = false;
        } else {
            loading = true;
        }

        if (moreData.size() > 0) {
            for (Content c : moreData) {
                favorites.add(c);
                adapter.notifyItemInserted(favorites.size() - 1);
            }
        }
        progress_favorites.setVisibility(View.GONE);
    }

    /**
     * After the removal every later row shifts up one; notifyItemRangeChanged rebinds them so the
     * positions handed to the row callbacks match the list again.
     */
    private void removeContent(int position) {
        favorites.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, favorites.size());
    }

    /**
     * Removes the row at position, rebinds the rows still on screen, then tops up from the
     * database and refreshes the empty label through handlingFaveList. Any exception is caught and
     * is logged only when it has a message.
     */
    private void onClick_fav(int position) {
        try {
            removeContent(position);

            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            if (favorites.size() > 0) {
                for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                    adapter.notifyItemChanged(i);
                }
            }

            Log.e(TAG, "firstVisibleItem: " + firstVisibleItem + "\nlastVisibleItem: " + lastVisibleItem + "\nsize of faveContents: " + favorites.size());
            handlingFaveList();

        } catch (Exception e) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Favorite 1 appends the content unless Content's equals finds it already listed. Favorite 0
     * removes the first row with the same id and steps offset back. Any other value changes
     * nothing.
     */
    public void update_fave(Content content) {
        try {
            if (content.getFavorite() == 1) {
                if (!favorites.contains(content)) {
                    favorites.add(content);
                    adapter.notifyItemInserted(favorites.size() - 1);
                }

                if (favorites.size() > 0) {
                    txtEmptyList.setVisibility(View.GONE);
                }

            } else if (content.getFavorite() == 0) {
                for (int i = 0; i < favorites.size(); i++) {
                    if (content.getId() == favorites.get(i).getId()) {
                        removeContent(i);
                        // The row has left the database's favorites too, so the next page starts
                        // one row earlier.
                        offset--;
                        if (favorites.size() == 0) {
                            txtEmptyList.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void start_content_activity(int content_id) {
        Intent intent = new Intent(this, ContentActivtiy.class);
        intent.putExtra("Content", content_id);
        startActivity(intent);
    }

    /**
     * Pushes the change to each other activity through its static instance. Each call has its own
     * try, so a null instance (a NullPointerException) or a failure in one screen is silently
     * skipped and the remaining calls still run.
     */
    private void update_fave_other_activities(Content content) {
        try {
            ContentActivtiy.contentActivtiy.update_fave(content);
        } catch (Exception e) {
        }
        try {
            SubCatActivity.subCatActivity.update_fave(content);
        } catch (Exception e) {
        }
        try {
            SearchActivity.searchActivity.update_fave(content);
        } catch (Exception e) {

        }
    }

    /**
     * Loads only when the last page was full. The offset then moves by limit - 1 instead of limit,
     * e.g. from 0 to 19, so rows are requested from 19 onward.
     */
    public void handlingFaveList() {
        if (loading) {
            loading = false;
            offset += (limit - 1);
            loadMoreData(offset);
            Log.e(TAG, "LoadMoreData() called in onClickFave function!" + favorites.size());

        }

        /*Showing the empty list message*/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (favorites.size() == 0) {
                    txtEmptyList.setVisibility(View.VISIBLE);
                } else {
                    txtEmptyList.setVisibility(View.GONE);
                }
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lMenuFavorites:
                open_close_drawer();
                break;
            case R.id.lAdFavorites:
                showSplashAd();
                break;
            case R.id.lBackFavorites:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An open end-side drawer takes the first back press and closes; only the next press
        // leaves the screen.
        if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, so a newer instance that already registered itself
        // keeps its reference.
        if (favoritesActivity == this) favoritesActivity = null;
    }
}

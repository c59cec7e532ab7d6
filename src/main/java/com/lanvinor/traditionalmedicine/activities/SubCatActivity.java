/*
 * Shows the content items of one category in a scrolling list and loads them from the database ten
 * rows at a time as the user reaches the bottom. onCreate puts the screen's layout into the
 * inherited drawer, binds the views, reads the Category passed in the intent and fills the first
 * page. A scroll listener then calls loadMoreData, which appends the next page to the same list.
 * The loading flag is shared by the two, so only one fetch runs until a full page comes back. Row
 * taps open ContentActivtiy, and favorite taps are passed to other open screens, which can call
 * update_fave to pass changes back here.
 */
package com.lanvinor.traditionalmedicine.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvinor.traditionalmedicine.R;
import com.lanvinor.traditionalmedicine.adapters.DatabaseAdapter;
import com.lanvinor.traditionalmedicine.adapters.SubCatAdapter;
import com.lanvinor.traditionalmedicine.entities.Category;
import com.lanvinor.traditionalmedicine.entities.Content;
import com.lanvinor.traditionalmedicine.interfaces.OnClickSubCat;

import java.util.ArrayList;
import java.util.Random;

public class SubCatActivity extends BaseActivity implements View.OnClickListener {
    //Views
    @BindView(R.id.lMenuSubCat)
    LinearLayout lMenu;
    @BindView(R.id.txt_title_toolbar_sub_cat)
    TextView txt_title_toolbar;
    @BindView(R.id.lAdSubCat)
    LinearLayout lAd;
    @BindView(R.id.lBackSubCat)
    LinearLayout lBack;
    @BindView(R.id.sub_cats_recycler)
    RecyclerView sub_cats_recycler;


    //Vars
    private int limit;
    /**
     * Number of rows the next query skips. It starts at 0 and grows by limit for each page.
     */
    private int offset;
    /**
     * These three fields are overwritten from the layout manager on each scroll event and are read
     * only by the end-of-list check.
     */
    private int pastVisiblesItems;
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * Holds the live instance so other screens can push favorite changes through update_fave;
     * onDestroy clears it.
     */
    public static SubCatActivity subCatActivity;
    private Category category = new Category();
    private DatabaseAdapter db;
    /**
     * Backing list handed to the adapter. loadMoreData appends to this same object, so the adapter
     * sees the new rows without being given a new list.
     */
    private ArrayList<Content> contents = new ArrayList<>();
    private SubCatAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * True while another page may be fetched. It is cleared before each fetch so that further
     * scroll events cannot start a second load of the same page.
     */
    private boolean loading = true;
    private static String TAG = SubCatActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated view goes in at index 0 of the drawer from BaseActivity, ahead of the
        // drawer's other children.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_subcat,null,    false);
        drawer.addView(view,0);
        // initialView must run first because it binds the views and reads the category that the
        // recycler setup queries.
        initialView();
        initial_subCat_recycler();
        setup_banner();

        sub_cats_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is also 0 on scroll callbacks sent after a layout pass. The check therefore
                // also runs when the first page fits on screen without any scrolling.
                if(dy > 0 || dy == 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // With 10 rows loaded, 6 visible and the first visible at position 4, 6 +
                        // 4 = 10 >= 10, so the next page is fetched.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            loadMoreData();
                            Log.e(TAG, "Last Item Wow !" + visibleItemCount + " " + totalItemCount + " " + pastVisiblesItems);
                        }
                    }
                }
            }
        });
    }

    private void initialView(){
        subCatActivity = this;
        ButterKnife.bind(this);
        db = DatabaseAdapter.getInstance(this);
        // The intent must carry a Category under "Category". Without it, getName on the next line
        // throws.
        category = (Category) getIntent().getSerializableExtra("Category");
        txt_title_toolbar.setText(category.getName());
        lMenu.setOnClickListener(this);
        lAd.setOnClickListener(this);
        lBack.setOnClickListener(this);
    }

    private void initial_subCat_recycler(){
        // The first page is rows 0 to 9. Later pages come from loadMoreData.
        offset = 0;
        limit = 10;
        // The connection is opened and closed around each query, never held between pages.
        db.open();
        contents = db.getSubCat(category.getId(),limit,offset);
        db.close();
        layoutManager = new LinearLayoutManager(this);
        adapter = new SubCatAdapter(contents, this, new OnClickSubCat() {
            @Override
            public void onClickSubCa(int Id) {
                start_content_activity(Id);
            }

            @Override
            public void onClickFave(Content content) {
                update_fave_other_activities(content);
            }
        });
        sub_cats_recycler.setNestedScrollingEnabled(false);
        sub_cats_recycler.setLayoutManager(layoutManager);
        sub_cats_recycler.setAdapter(adapter);
    }

    private void loadMoreData() {
        ArrayList<Content> contents;
        // The offset moves forward before the query. The second page runs with offset 10 and
        // returns rows 10 to 19 of the category.
        offset += limit;
        db.open();
        contents = db.getSubCat(category.getId(), limit, offset);
        db.close();

        for (Content content : contents) {
            this.contents.add(content);
            // Each appended row is announced at its new last index, so the rows already shown are
            // not rebound.
            adapter.notifyItemInserted(this.contents.size() - 1);
        }

        // A page with fewer than limit rows means the end of the data, so paging stops. A full
        // last page allows one more query, which comes back empty.
        if (contents.size() >= limit) {
            loading = true;
        } else {
            loading = false;
        }
    }

    private void start_content_activity(int content_ID){
        Intent i = new Intent(SubCatActivity.this,ContentActivtiy.class);
        // Only the integer id is passed. The next screen has to load the row itself.
        i.putExtra("Content",content_ID);
        startActivity(i);
        // Show the ad roughly one time in three
        // nextInt(3) gives 0, 1 or 2, shifted to 1 to 3; only 2 shows the ad, so it shows on about
        // a third of opens.
        int result = new Random().nextInt(3) + 1;
        Log.e(TAG,""+result);
        if(result == 2){
            Log.e(TAG,""+result);
            showSplashAd();
        }

    }

    /**
     * Each screen gets its own try block, so a screen that is not open (a null static instance) is
     * skipped without stopping the calls to the others.
     */
    private void update_fave_other_activities(Content content){
        try {
            ContentActivtiy.contentActivtiy.update_fave(content);
        }catch (Exception ex){}
        try {
            FavoritesActivity.favoritesActivity.update_fave(content);
        }catch (Exception ex){}
        try {
            SearchActivity.searchActivity.update_fave(content);
        }catch (Exception ex){}
    }

    /**
     * Finds the row with the same id, copies only the favorite flag, redraws that one row and
     * stops at the first match. If no row matches, the list is left unchanged.
     */
    public void update_fave(Content content){
        try {
            for (int i = 0; i < contents.size(); i++) {
                if (content.getId() == contents.get(i).getId()) {
                    contents.get(i).setFavorite(content.getFavorite());
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }catch (Exception ex){
            if(!TextUtils.isEmpty(ex.getMessage()))
                Log.e(TAG,ex.getMessage());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        setup_banner();
    }


    private void setup_banner(){
    }

    @Override
    public void onClick(View V) {
        switch (V.getId()){
            case R.id.lMenuSubCat:
                open_close_drawer();
                break;
            case R.id.lBackSubCat:
                onBackPressed();
                break;
            case R.id.lAdSubCat:
                showSplashAd();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open end-side drawer and leaves the activity only when no drawer is
        // open.
        if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still points to this instance, so a newer
        // instance that set it first keeps its reference.
        if (subCatActivity == this) subCatActivity = null;
    }
}

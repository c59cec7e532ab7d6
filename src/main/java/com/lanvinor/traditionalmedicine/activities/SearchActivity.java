/*
 * Search screen that puts its layout into the base class's drawer, keeps that drawer locked shut,
 * and lists matching content from the local database. Typing schedules a query three seconds
 * later, and the search icon runs one at once. Both go through searchRequest, which loads the
 * first page into resultSerch and builds a fresh adapter in setSearchResult. Scrolling to the last
 * row calls loadMoreData for the next page, guarded by the loading flag. Favorite changes go out
 * to other screens through their static instances, and come back in through update_fave via the
 * static searchActivity reference.
 */
package com.lanvinor.traditionalmedicine.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvinor.traditionalmedicine.R;
import com.lanvinor.traditionalmedicine.adapters.DatabaseAdapter;
import com.lanvinor.traditionalmedicine.adapters.SubCatAdapter;
import com.lanvinor.traditionalmedicine.entities.Content;
import com.lanvinor.traditionalmedicine.interfaces.OnClickSubCat;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements View.OnClickListener{

    private static String TAG=SearchActivity.class.getSimpleName();
    /**
     * Static handle to the live instance so other activities can call update_fave on it; onDestroy
     * clears it.
     */
    public static SearchActivity searchActivity;

    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @BindView(R.id.lAd_search)
    LinearLayout lAd;
    @BindView(R.id.lIco_search)
    LinearLayout lIco_search;

    @BindView(R.id.search_result_recycler)
    RecyclerView search_result_recycler;
    @BindView(R.id.progress_search_result)
    ProgressBar progress_search_result;
    @BindView(R.id.txt_no_item_found)
    TextView txt_no_item_found;

    private SubCatAdapter adapter;
    private DatabaseAdapter db;
    private LinearLayoutManager layoutManager;

    /**
     * limit is the page size and offset the index of the first row requested; searchRequest resets
     * them to 20 and 0 before its query.
     */
    private int limit=10,offset=0;
    /**
     * While true, reaching the end of the list may request another page; it is cleared when a page
     * request starts and when a page comes back with fewer than 10 rows.
     */
    private boolean loading = true;
    /**
     * Scroll metrics, refreshed on each downward scroll to detect when the last row comes into
     * view.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Rows handed to the adapter; searchRequest replaces this list with the query result and
     * loadMoreData appends to it.
     */
    private ArrayList<Content> resultSerch=new ArrayList<>();

    /**
     * Trimmed query captured just before searchRequest; loadMoreData reuses it, so later pages
     * follow the query that started the search even if the field has changed since.
     */
    private String edtVaue="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.layout_search, null, false);
        // DrawerLayout treats its first child as the main content, so the search layout goes in at
        // index 0.
        drawer.addView(contentView, 0);

        // Locked closed, so the drawer cannot be swiped open on this screen.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        initialViews();
        setup_banner();

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

                // Non-empty text hides the empty notice and shows the spinner until the delayed
                // search finishes.
                if (s.length()!=0){
                    txt_no_item_found.setVisibility(View.GONE);
                    progress_search_result.setVisibility(View.VISIBLE);

                    // run the search a while after typing
                    final Handler handler=new Handler();
                    Runnable runnable=new Runnable() {
                        @Override
                        public void run() {
                            edtVaue=edtSearch.getText().toString().trim();
                            searchRequest();
                        }
                    };
                    handler.postDelayed(runnable,3000);

                }else{
                    // A cleared field empties the list; before the first search there is no
                    // adapter yet, and the resulting exception is caught and logged when it
                    // carries a message.
                    resultSerch.clear();
                    progress_search_result.setVisibility(View.GONE);
                    try {
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        if (!TextUtils.isEmpty(e.getMessage()))
                            Log.e(TAG, e.getMessage()+" *** ");
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    Log.e(TAG,"filed is empty!");
                }
            }
        });

        search_result_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls check for the end of the list.
                if(dy>0)
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The last row is visible when first visible position plus visible count
                        // reaches the total: 20 rows, first visible 14, 6 visible gives 20 >= 20
                        // and fetches the next page.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before loading so further scroll events do not request the
                            // same page again; loadMoreData decides whether to set it back.
                            loading = false;
                            progress_search_result.setVisibility(View.VISIBLE);
                            loadMoreData();
                            Log.e(TAG,"Last Item Wow !"+offset+" "+visibleItemCount+" "+totalItemCount+" "+pastVisiblesItems);
                        }
                        else{
                            Log.e(TAG,"Last Item Wow ! \npageIndex: "+offset+"\nvisibleItemCount: "+visibleItemCount+"\ntotalItemCount: "+totalItemCount+"\npastVisiblesItems: "+pastVisiblesItems);
                        }
                    }

                }
            }
        });

    }


    private void initialViews(){
        searchActivity=this;
        ButterKnife.bind(this);
        // One DatabaseAdapter instance is kept; each query opens and closes it around itself.
        db=DatabaseAdapter.getInstance(this);

        lIco_search.setOnClickListener(this);
        lAd.setOnClickListener(this);

    }


    private void searchRequest(){
        // A new search always restarts paging at the first 20 rows.
        limit=20;offset=0;
        if (edtSearch.getText().length()>0){
            // Re-arms paging that a short earlier page may have switched off.
            loading = true;
            // Drops focus from the field and hides the keyboard when some view still holds focus.
            edtSearch.clearFocus();
            resultSerch.clear();
            if (getCurrentFocus()!=null)
                hideSoftKeyBoard();
            db.open();resultSerch=db.searchRequest(edtVaue,limit,offset);db.close();
            setSearchResult();
        }else{
            Log.e(TAG,"عبارت مورد نظر برای جستجو را وارد کنید!");
        }
    }
    private void setSearchResult(){
        // A new layout manager and adapter are made per search, and the scroll listener reads the
        // layoutManager field, so it always measures the current list.
        layoutManager=new LinearLayoutManager(this);
        search_result_recycler.setHasFixedSize(true);
        search_result_recycler.setNestedScrollingEnabled(false);
        search_result_recycler.setLayoutManager(layoutManager);
        // A row tap opens the content screen by id; a favorite tap forwards the changed item to
        // other open screens.
        adapter=new SubCatAdapter(resultSerch, SearchActivity.this, new OnClickSubCat() {
            @Override
            public void onClickSubCa(int content_id) {
                start_content_activity(content_id);
            }
            @Override
            public void onClickFave(Content content) {
                update_fave_other_activities(content);
            }
        });
        search_result_recycler.setAdapter(adapter);

        progress_search_result.setVisibility(View.GONE);

        if (resultSerch.size()==0)
            txt_no_item_found.setVisibility(View.VISIBLE);
        else
            txt_no_item_found.setVisibility(View.GONE);
    }

    private void loadMoreData(){
        ArrayList<Content> contents;
        // Advances one page: with limit 20, successive calls ask from offset 20, then 40, then 60.
        offset+=limit;
        db.open();contents=db.searchRequest(edtVaue,limit,offset);db.close();

        // A page under 10 rows ends paging: a page of 15 keeps it on, and a following empty page
        // turns it off.
        if (contents.size()<10) loading = false;
        else loading = true;

        // New rows are appended to the adapter's list and the whole list is redrawn below the old
        // rows.
        if (contents.size()>0){
            for (Content content : contents)
                resultSerch.add(content);

            adapter.notifyDataSetChanged();
        }
        progress_search_result.setVisibility(View.GONE);
    }


    /**
     * Called by other activities when a favorite changes; finds the first row with the same id,
     * copies its favorite flag and redraws only that row. Exceptions, as when no adapter exists
     * yet, are logged when they carry a message.
     */
    public void update_fave(Content content){
        try {
            for (int i = 0;i<resultSerch.size();i++){
                if (content.getId()==resultSerch.get(i).getId()){
                    resultSerch.get(i).setFavorite(content.getFavorite());
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception e) {
            if (!TextUtils.isEmpty(e.getMessage()))
            Log.e(TAG,e.getMessage());
        }

    }
    private void start_content_activity(int content_id){
        Intent intent=new Intent(this,ContentActivtiy.class);
        // Passes the content id that the adapter hands on.
        intent.putExtra("Content", content_id);
        startActivity(intent);
    }
    /**
     * Each call sits in its own try, so if one throws, for example because that screen's static
     * instance is null, the others still run; failures are discarded.
     */
    private void update_fave_other_activities(Content content){
        try {
            ContentActivtiy.contentActivtiy.update_fave(content);
        } catch (Exception e) {
        }
        try {
            SubCatActivity.subCatActivity.update_fave(content);
        } catch (Exception e) {
        }
        try {
            FavoritesActivity.favoritesActivity.update_fave(content);
        } catch (Exception e) {
        }
    }

    private void showSoftKeyboard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
    }

    private void hideSoftKeyBoard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
    }

    /**
     * The search icon runs the search at once without the typing delay; the ad area calls
     * showSplashAd.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lIco_search:
                edtVaue=edtSearch.getText().toString().trim();
                searchRequest();
                break;
            case R.id.lAd_search:
                showSplashAd();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setup_banner(){

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points to this instance, so a newer instance that registered
        // first keeps its reference.
        if (searchActivity == this) searchActivity = null;
    }
}

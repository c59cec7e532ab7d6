/*
 * Base screen that builds the common layout with a side drawer and the navigation menu fragment;
 * subclasses add their own view into that drawer. super.onCreate must run before a subclass
 * touches drawer, because here the activity inflates layout_base, tints the status bar on API 21
 * and later, and hands the drawer to the menu fragment.
 */
package com.lanvinor.traditionalmedicine.activities;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lanvinor.traditionalmedicine.Others.Shared;
import com.lanvinor.traditionalmedicine.R;
import com.lanvinor.traditionalmedicine.fragments.NavMenuFrag;
import com.pandora.Pandora;

public class BaseActivity extends AppCompatActivity {

    public DrawerLayout drawer;
    private NavMenuFrag navMenuFrag;
    public static String TAG = BaseActivity.class.getSimpleName();
    private Shared shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.medium_status_bar));

        }
        drawer = findViewById(R.id.drawer);
        navMenuFrag = (NavMenuFrag) getSupportFragmentManager().findFragmentById(R.id.nav_menu_frag);
        navMenuFrag.set_drawer(drawer);
        shared = new Shared(this);
    }

    /**
     * Opens the END-edge drawer when it is closed, and otherwise closes it.
     */
    public void open_close_drawer() {
        if (!drawer.isDrawerOpen(Gravity.END)) {
            drawer.openDrawer(Gravity.END);
        } else if (drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawer(Gravity.END);
        }
    }

    public void setSelectedItem(int i) {
        navMenuFrag.setSelectedItem(i);
    }

    /**
     * Alternates two ad displays through the stored counter. A value of 0 shows the end splash and
     * stores 1, and any other value shows the app list and stores 0, so successive calls go
     * splash, list, splash, even across restarts. Any exception is logged instead of thrown.
     */
    public void showSplashAd() {
        try {
            if (shared.getCounterShowSplash()==0){
                shared.setCounterShowSplash(1);
                Pandora.get().displayEndSplash();
            }else {
                shared.setCounterShowSplash(0);
                Pandora.get().displayAppList();

            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() + " *** ");
        }
    }

}

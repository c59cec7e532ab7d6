/*
 * The host screen sets this fragment up in order: onCreateView inflates the panel and wires the
 * four items, set_drawer supplies the drawer that onClick closes, and setSelectedItem, which reads
 * the inflated view, marks the current item. items and screens are parallel arrays, so index k in
 * each stands for item number k + 1.
 */
package com.lanvinor.traditionalmedicine.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.lanvinor.traditionalmedicine.R;
import com.lanvinor.traditionalmedicine.activities.FavoritesActivity;
import com.lanvinor.traditionalmedicine.activities.HomeActivity;
import com.lanvinor.traditionalmedicine.activities.SearchActivity;
import com.lanvinor.traditionalmedicine.activities.SettingsActivity;

/**
 * The drawer's panel: items 1 Home, 2 Search, 3 Settings and 4 Favorites. A tap closes the drawer
 * and opens that screen, unless it is the one marked by setSelectedItem.
 */
public class NavMenuFrag extends Fragment implements View.OnClickListener {
    private static final int[] items = {R.id.nav_home, R.id.nav_search, R.id.nav_settings, R.id.nav_favorites};
    private static final Class<?>[] screens = {HomeActivity.class, SearchActivity.class, SettingsActivity.class, FavoritesActivity.class};

    private DrawerLayout drawer;
    private View view;
    /**
     * 0 matches no item, so until setSelectedItem is called, every tap opens its screen.
     */
    private int selectedItem = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_nav_menu, container, false);
        for (int id : items) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    public void set_drawer(DrawerLayout drawer) {
        this.drawer = drawer;
    }

    public void setSelectedItem(int i) {
        selectedItem = i;
        // Exactly one item is marked selected. With i = 3, only index 2 (nav_settings) is
        // selected; an i outside 1 to 4 clears all of them.
        for (int k = 0; k < items.length; k++) {
            view.findViewById(items[k]).setSelected(k + 1 == i);
        }
    }

    @Override
    public void onClick(View v) {
        // The drawer closes even when the tapped item is the current one and nothing is opened.
        drawer.closeDrawer(Gravity.END);
        for (int k = 0; k < items.length; k++) {
            if (v.getId() == items[k] && k + 1 != selectedItem) {
                Intent intent = new Intent(getActivity(), screens[k]);
                // Home is the root of the task: go back to it rather than stack a second one.
                if (k == 0) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
    }
}

/*
 * Shows a list of Category rows with the name and item count of each, and gives each row a fixed
 * height of 13% of the device height. The sizes are worked out once in the constructor and applied
 * to each row as it is bound, and the first row gets its own top margin. A tap on a row passes the
 * Category at the row's current position to the listener.
 */
package com.lanvinor.traditionalmedicine.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvinor.traditionalmedicine.Others.Utils;
import com.lanvinor.traditionalmedicine.R;
import com.lanvinor.traditionalmedicine.entities.Category;
import com.lanvinor.traditionalmedicine.interfaces.OnClickCategory;

import java.util.ArrayList;

public class CatsAdapter extends RecyclerView.Adapter<CatsAdapter.ItemRow> {

    private ArrayList<Category> categories;
    private Context context;
    private OnClickCategory listener;
    private int margin = 0;
    private int marginTop = 0;
    private int height = 0;

    public CatsAdapter(ArrayList<Category> categories, Context context, OnClickCategory listener) {
        this.categories = categories;
        this.context = context;
        this.listener = listener;
        // getDimension returns pixels as a float, and the cast drops the fraction.
        marginTop = (int)context.getResources().getDimension(R.dimen.margin_other_side_recycler_row);
        margin = (int)context.getResources().getDimension(R.dimen.margin_recycler_row);
        // The context must be an Activity, or this cast throws a ClassCastException.
        double size = Utils.getHeightDevice((Activity) context);
        // For a device height of 1920, 1920 × 0.13 = 249.6, which truncates to a row height of 249
        // px.
        height = (int)(size * 0.13);
    }

    @Override
    public ItemRow onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemRow(LayoutInflater.from(context).inflate(R.layout.layout_cat_row,null,false));
    }

    @Override
    public void onBindViewHolder(ItemRow holder, int position) {
        holder.txt_title_cat.setText(categories.get(position).getName());
        // The count is stored as a String, so setText shows it as text.
        holder.txt_count_sub_cat.setText(categories.get(position).getCount());
        // New params are built on every bind because holders are reused. Each row's height and
        // margins therefore depend only on its current position.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        // Row 0 takes the other-side dimension as its top margin, and all other rows use the same
        // margin above and below.
        if(position == 0)
            params.setMargins(0,marginTop,0,margin);
        else
            params.setMargins(0,margin,0,margin);

        holder.rlayout_cat_row.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class ItemRow extends RecyclerView.ViewHolder {
        //Views
        private RelativeLayout rlayout_cat_row;
        private TextView txt_title_cat;
        private TextView txt_count_sub_cat;

        public ItemRow(View itemView) {
            super(itemView);
            rlayout_cat_row = itemView.findViewById(R.id.rlayout_cat_row);
            txt_title_cat = itemView.findViewById(R.id.txt_title_cat);
            txt_count_sub_cat = itemView.findViewById(R.id.txt_count_sub_cat);


            rlayout_cat_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so the Category is taken from where the
                    // row sits now, not where it was first bound.
                    if(listener != null) listener.onClickCat(categories.get(getAdapterPosition()));
                }
            });
        }
    }
}

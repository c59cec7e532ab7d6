/*
 * Feeds a RecyclerView of related entries. Each row is a single TextView inflated from
 * layout_related_row and bound to the entry's title. A tap reports the entry's id through
 * OnClickSubCat.onClickSubCa. The list passed in is stored as it is, so later changes to the
 * caller's list show only after a notify call.
 */
package com.lanvinor.traditionalmedicine.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvinor.traditionalmedicine.R;
import com.lanvinor.traditionalmedicine.entities.Content;
import com.lanvinor.traditionalmedicine.interfaces.OnClickSubCat;

import java.util.ArrayList;

/**
 * Titles of related entries; a tap hands on the entry's id.
 */
public class RelatedSubCatAdapter extends RecyclerView.Adapter<RelatedSubCatAdapter.ItemRow> {

    private ArrayList<Content> contents;
    private Context context;
    private OnClickSubCat listener;

    public RelatedSubCatAdapter(ArrayList<Content> contents, Context context, OnClickSubCat listener) {
        this.contents = contents;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ItemRow onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemRow(LayoutInflater.from(context).inflate(R.layout.layout_related_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemRow holder, int position) {
        holder.txt_title.setText(contents.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    public class ItemRow extends RecyclerView.ViewHolder {
        private TextView txt_title;

        public ItemRow(View itemView) {
            super(itemView);
            // The cast requires the root of layout_related_row to be a TextView itself; any other
            // root throws ClassCastException here.
            txt_title = (TextView) itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so the id matches the row as it is
                    // currently bound.
                    listener.onClickSubCa(contents.get(getAdapterPosition()).getId());
                }
            });
        }
    }
}

/*
 * Feeds a RecyclerView of entries, each showing its title and a favorite icon chosen from the
 * flag: 0 gives ico_fave_2, anything else ico_faved_2. A row tap reports the id through
 * OnClickSubCat. An icon tap goes to onClickFave, which flips the flag in memory, writes it
 * through save_fave, redraws the row and then tells the listener. The fields and both helpers are
 * protected so that a subclass can change the icon handling.
 */
package com.lanvinor.traditionalmedicine.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvinor.traditionalmedicine.R;
import com.lanvinor.traditionalmedicine.entities.Content;
import com.lanvinor.traditionalmedicine.interfaces.OnClickSubCat;

import java.util.ArrayList;

/**
 * Rows of entries with their favorite icon. A tap on a row hands on the entry's id; a tap on the
 * icon flips the favorite flag, saves it and hands on the changed entry.
 */
public class SubCatAdapter extends RecyclerView.Adapter<SubCatAdapter.ItemRow> {

    protected ArrayList<Content> contents;
    protected Context context;
    protected OnClickSubCat listener;

    public SubCatAdapter(ArrayList<Content> contents, Context context, OnClickSubCat listener) {
        this.contents = contents;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ItemRow onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemRow(LayoutInflater.from(context).inflate(R.layout.layout_subcat_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemRow holder, int position) {
        Content content = contents.get(position);
        holder.txt_title.setText(content.getTitle());
        holder.img_fave.setImageResource(content.getFavorite() == 0 ? R.drawable.ico_fave_2 : R.drawable.ico_faved_2);
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    /**
     * The flag is changed and saved before the row is rebound and the listener is called, so both
     * see the new value. For example, a favorite of 0 becomes 1 and the row's icon turns to
     * ico_faved_2.
     */
    protected void onClickFave(int position) {
        Content content = contents.get(position);
        content.setFavorite(content.getFavorite() == 0 ? 1 : 0);
        save_fave(content);
        notifyItemChanged(position);
        listener.onClickFave(content);
    }

    /**
     * Opens the DatabaseAdapter around this single update, keyed by the entry's id, and closes it
     * again afterwards.
     */
    protected void save_fave(Content content) {
        DatabaseAdapter db = DatabaseAdapter.getInstance(context);
        db.open();
        db.update_sub_cat(content.getFavorite(), content.getId());
        db.close();
    }

    public class ItemRow extends RecyclerView.ViewHolder {
        private TextView txt_title;
        private ImageView img_fave;

        public ItemRow(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title_sub_cat);
            img_fave = itemView.findViewById(R.id.img_fave_sub_cat);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClickSubCa(contents.get(getAdapterPosition()).getId());
                }
            });
            img_fave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the current adapter position, so an override in a subclass acts on
                    // the row that was tapped.
                    onClickFave(getAdapterPosition());
                }
            });
        }
    }
}

/*
 * Binds a list of categories to cells that show an image and a name. Taps go to an optional
 * listener with the tag "dj" and the tapped position. The static Holder inflates the shared cell
 * layout and chooses between loading the image from a resource id or from a URL, which is why
 * SchoolAdapter reuses it for article cells. A null list counts as empty.
 */
package com.privolio.pptz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privolio.pptz.R;
import com.privolio.pptz.model.SubCatListbean;

import java.util.List;

/**
 * Category cells of the home grid: image and name. A tap reports "dj" and the position.
 */
public class ArticlelistAdapter extends RecyclerView.Adapter<ArticlelistAdapter.Holder> {
    private Context context;
    private List<SubCatListbean> list;
    /**
     * Optional. Taps made before setsubClickListener, or with none set, are ignored.
     */
    private SubClickListener subClickListener;

    public ArticlelistAdapter(Context context, List<SubCatListbean> list) {
        this.context = context;
        this.list = list;
    }

    public void setsubClickListener(SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same cell.
        return new Holder(context, parent);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // position must lie within list. The cell's name and image come from the category's
        // cat_name and img.
        holder.bind(list.get(position).cat_name, list.get(position).img);
        // A new listener on every bind captures that bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subClickListener != null) {
                    // Reports the tag "dj", unlike SchoolAdapter, which reports "school".
                    subClickListener.OntopicClickListener(v, "dj", position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * From this adapter, str is always "dj" and i is the position the cell was bound at.
     */
    public interface SubClickListener {
        void OntopicClickListener(View view, String str, int i);
    }

    /**
     * One cell: an image over a name. The lists of articles use it too.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView name;

        public Holder(Context context, ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the view itself.
            super(LayoutInflater.from(context).inflate(R.layout.item_article, parent, false));
            img = itemView.findViewById(R.id.item_img);
            name = itemView.findViewById(R.id.item_name);
        }

        /**
         * An image made of digits is a resource id, any other a URL.
         */
        public void bind(String text, String image) {
            name.setText(text);
            // A string of digits only, such as "1234", goes to Glide as an Integer resource id.
            // Anything else, including null, goes as a string model. Digits beyond the int range
            // make Integer.valueOf throw NumberFormatException.
            if (image != null && image.matches("\\d+")) {
                Glide.with(itemView.getContext()).load(Integer.valueOf(image)).into(img);
            } else {
                Glide.with(itemView.getContext()).load(image).into(img);
            }
        }
    }
}

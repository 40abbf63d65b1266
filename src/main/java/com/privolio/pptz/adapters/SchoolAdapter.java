/*
 * Binds articles to the same cells as ArticlelistAdapter, borrowing its Holder and cell layout,
 * with the article's title as the name. Taps go to an optional listener with the tag "school" and
 * the position. This SubClickListener is a separate interface from ArticlelistAdapter's, so one
 * object serves both only by implementing each.
 */
package com.privolio.pptz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.privolio.pptz.model.ArticleListbean;

import java.util.List;

/**
 * Article and video cells: image and title. A tap reports "school" and the position.
 */
public class SchoolAdapter extends RecyclerView.Adapter<ArticlelistAdapter.Holder> {
    private Context context;
    private List<ArticleListbean> list;
    private SubClickListener subClickListener;

    public SchoolAdapter(Context context, List<ArticleListbean> list) {
        this.context = context;
        this.list = list;
    }

    public void setsubClickListener(SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    @Override
    public ArticlelistAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticlelistAdapter.Holder(context, parent);
    }

    @Override
    public void onBindViewHolder(ArticlelistAdapter.Holder holder, final int position) {
        // Holder.bind applies its image rule here too, so an img made of digits loads as a
        // resource id.
        holder.bind(list.get(position).title, list.get(position).img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subClickListener != null) {
                    // Ignored when no listener was set, which is how showlist builds this adapter.
                    subClickListener.OntopicClickListener(v, "school", position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A reply whose data has no list yields null here and an empty grid.
        return list == null ? 0 : list.size();
    }

    public interface SubClickListener {
        void OntopicClickListener(View v, String detail, int posit);
    }
}

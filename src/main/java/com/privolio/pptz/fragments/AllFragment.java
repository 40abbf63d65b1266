/*
 * Inflates the article-list layout for the materials tab and titles it. Each time the view is
 * created, it asks showlist for category 3, with p 1 and per 100, into this view's own
 * RecyclerView. showlist receives getActivity(), so the request is tagged with the host activity.
 */
package com.privolio.pptz.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privolio.pptz.R;
import com.privolio.pptz.activitys.PptlistActivity;

/**
 * Materials page: the articles of the materials category, listed as PptlistActivity lists one.
 */
public class AllFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mview = inflater.inflate(R.layout.activity_pptlist, container, false);
        ((TextView) mview.findViewById(R.id.list_title)).setText("素材");
        // Runs on every onCreateView, so a recreated view posts the request again.
        PptlistActivity.showlist(getActivity(), mview.findViewById(R.id.list_recyclerview), "https://app.example/app.php?c=Article&a=getArticleList",
                "cat_id", "3", "p", "1", "per", "100");
        return mview;
    }
}

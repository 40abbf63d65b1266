/*
 * Acts as a small navigation panel inside HomePagerActivity. Each of four clickable layouts runs a
 * transaction on the activity's static fragment manager that shows one of its five static fragment
 * fields and hides the other four. onCreateView inflates the layout and wires the listeners
 * through initview, and onResume reloads the stored login token from the "ppt" preferences.
 */
package com.privolio.pptz.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privolio.pptz.R;
import com.privolio.pptz.activitys.HomePagerActivity;

public class DownloadFragment extends Fragment implements View.OnClickListener {
    private View mview;
    private LinearLayout ly_mbzx, ly_jxzx, ly_sczx, ly_grzx;
    /**
     * Reloaded from preferences on every resume; an absent key yields the empty string rather than
     * null.
     */
    private String token;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.fragment_download, container, false);
        initview();
        return mview;
    }

    /**
     * Must run after mview is inflated, because every lookup goes through it; all four layouts
     * share this fragment as listener, and onClick tells them apart by view id.
     */
    public void initview(){
        ly_mbzx = mview.findViewById(R.id.download_mbzx);
        ly_jxzx = mview.findViewById(R.id.download_jxzx);
        ly_sczx = mview.findViewById(R.id.download_sczx);
        ly_grzx = mview.findViewById(R.id.download_grzx);
        ly_mbzx.setOnClickListener(this);
        ly_jxzx.setOnClickListener(this);
        ly_sczx.setOnClickListener(this);
        ly_grzx.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through without any transaction.
        switch (v.getId()){
            case R.id.download_mbzx:
                // For example, tapping download_mbzx shows home and hides school, all, help and
                // download, so this fragment hides itself in the same commit.
                HomePagerActivity.fm.beginTransaction().show(HomePagerActivity.home).hide(HomePagerActivity.school).hide(HomePagerActivity.all).hide(HomePagerActivity.help).hide(HomePagerActivity.download).commit();
                break;
            case R.id.download_jxzx:
                HomePagerActivity.fm.beginTransaction().hide(HomePagerActivity.home).show(HomePagerActivity.school).hide(HomePagerActivity.all).hide(HomePagerActivity.help).hide(HomePagerActivity.download).commit();
                break;
            case R.id.download_sczx:
                HomePagerActivity.fm.beginTransaction().hide(HomePagerActivity.home).hide(HomePagerActivity.school).show(HomePagerActivity.all).hide(HomePagerActivity.help).hide(HomePagerActivity.download).commit();
                break;
            case R.id.download_grzx:
                HomePagerActivity.fm.beginTransaction().hide(HomePagerActivity.home).hide(HomePagerActivity.school).hide(HomePagerActivity.all).show(HomePagerActivity.help).hide(HomePagerActivity.download).commit();
                break;
        }
    }

    public void onPause(){
        super.onPause();
    }

    public void onResume(){
        super.onResume();
        // Uses the same "ppt" file and "token" key as the other fragments, so a login saved
        // elsewhere is picked up the next time this page resumes.
        SharedPreferences settings=getActivity().getSharedPreferences("ppt", getActivity().MODE_PRIVATE);
        token=settings.getString("token", "");
    }
}

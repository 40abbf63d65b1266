/*
 * Builds the five pages once and adds them all to one container in a single transaction. After
 * that it only toggles their visibility, so each page keeps its views and state across tab
 * switches. The FragmentManager and the pages are published through static fields so that other
 * code can show and hide pages through fm. Each child of the tab bar selects the page at its own
 * index.
 */
package com.privolio.pptz.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.privolio.pptz.R;
import com.privolio.pptz.fragments.AllFragment;
import com.privolio.pptz.fragments.DownloadFragment;
import com.privolio.pptz.fragments.HelpFragment;
import com.privolio.pptz.fragments.HomeFragment;
import com.privolio.pptz.fragments.SchoolFragment;

/**
 * The launcher. Holds the five pages in one container and shows one of them at a time; the pages
 * switch between each other through the static fields.
 */
public class HomePagerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so each onCreate overwrites it with the newest activity's manager. Pages switched
     * through it act on that activity.
     */
    public static FragmentManager fm;
    /**
     * Reassigned on every onCreate. The order home, school, all, help, download is the order that
     * the tabs and onClick index by.
     */
    public static Fragment home, school, all, help, download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_pager);
        fm = getSupportFragmentManager();
        home = new HomeFragment();
        school = new SchoolFragment();
        all = new AllFragment();
        help = new HelpFragment();
        download = new DownloadFragment();
        // All five are added before any is hidden, in one commit, so home is the only visible page
        // on start.
        fm.beginTransaction().add(R.id.home_container, home).add(R.id.home_container, school)
                .add(R.id.home_container, all).add(R.id.home_container, help).add(R.id.home_container, download)
                .show(home).hide(school).hide(all).hide(help).hide(download).commit();
        ViewGroup tabs = findViewById(R.id.home_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Tab i shows page i and hides the other four.
        int tab = ((ViewGroup) v.getParent()).indexOfChild(v);
        // Indexes match the tab bar's children. For example, the third child gives 2 and shows
        // all.
        Fragment[] pages = {home, school, all, help, download};
        // One transaction covers all five pages, so no frame shows two pages or none.
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i == tab) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
        }
        transaction.commit();
    }
}

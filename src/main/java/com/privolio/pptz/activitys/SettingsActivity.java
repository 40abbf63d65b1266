/*
 * Offers a single logout button that deletes the token from the "ppt" preferences and finishes the
 * screen. The uid stays in the preferences.
 */
package com.privolio.pptz.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.privolio.pptz.R;

/**
 * Settings: its one entry logs out and closes the screen.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.settings_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the token is removed. apply makes the removal visible to later reads at
                // once.
                getSharedPreferences("ppt", MODE_PRIVATE).edit().remove("token").apply();
                finish();
            }
        });
    }
}

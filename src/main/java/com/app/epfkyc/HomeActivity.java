/*
 * Inflates activity_home, then sets two click listeners that each start a screen with an explicit
 * intent, and attaches a vertical list whose rows come from FaqRecyclerAdapter; the listeners and
 * the list share no state.
 */
package com.app.epfkyc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Launcher screen: opens the two screens and lists the FAQ.
 */
public class HomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below, or they find no views and
        // return null.
        setContentView(R.layout.activity_home);

        // open the portal screen
        findViewById(R.id.btn_check_kyc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, MainActivity.class));
            }
        });
        // open the why kyc screen
        findViewById(R.id.btn_why_kyc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, WhyKycActivity.class));
            }
        });

        // FAQ list
        RecyclerView recyclerView = findViewById(R.id.faq_list);
        // A RecyclerView with no layout manager lays out no rows, so the layout manager is set
        // along with the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FaqRecyclerAdapter(this));
    }
}

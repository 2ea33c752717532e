/*
 * Shows the static explanation screen from its layout, with no other logic.
 */
package com.app.epfkyc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class WhyKycActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_why_kyc);


    }
}

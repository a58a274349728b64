/*
 * Activity that only displays the no-connection layout, with no logic or state of its own.
 */
package com.elrero.hive.speedup;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class No_Internet_Con extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no__internet__con);
    }
}

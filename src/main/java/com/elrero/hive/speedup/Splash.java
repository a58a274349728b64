/*
 * Shows a splash screen that types out a slogan, then after 4500 ms starts SpeedUp and finishes
 * itself so back does not return here.
 */
package com.elrero.hive.speedup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {

    public TypeWriter typeWriter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        typeWriter = (TypeWriter) findViewById(R.id.trp);

        typeWriter.setCharacterDelay(150);
        typeWriter.animateText("Your success is our dream...");

        // At 150 ms per character, the 28-character slogan is complete on its 29th tick, 4350 ms
        // in, just before this 4500 ms handover.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(Splash.this, SpeedUp.class);
                startActivity(intent);
                finish();

            }
        },4500);
    }
}

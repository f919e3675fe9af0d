package com.renbevio.message_to_unknownnumber;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renbevio.message_to_unknownnumber.utils.Utils;

/**
 * Explains how to use the app. The page that opened it has finished, so its button opens the main
 * screen again.
 */
public class TutorialClass extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.changeLang(Utils.getSelectedLanguage(this), this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        findViewById(R.id.btnStart).setOnClickListener(view -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}

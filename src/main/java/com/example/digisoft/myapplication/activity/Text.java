/*
 * Displays the HTML from the txt extra as styled text, under a toolbar whose up arrow behaves like
 * back.
 */
package com.example.digisoft.myapplication.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.digisoft.myapplication.R;

/**
 * Shows the HTML text passed in the "txt" extra.
 */
public class Text extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.txt)).setText(Html.fromHtml(getIntent().getStringExtra("txt")));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes back through onBackPressed, returning to whichever screen started this one
        // rather than a fixed parent.
        onBackPressed();
        return true;
    }
}

/*
 * Shows privacy-policy text passed as HTML in the "privacy_policy" intent extra. Html.fromHtml
 * renders it into a TextView under a toolbar titled "Privacy Policy", and the up arrow is routed
 * to onBackPressed.
 */
package com.example.digisoft.myapplication.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.digisoft.myapplication.R;

public class Privacy_policy extends AppCompatActivity {
    TextView txt_privacy;

    String privacy_policy;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Privacy Policy");
        txt_privacy = findViewById(R.id.txt_privacy);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        privacy_policy = getIntent().getStringExtra("privacy_policy");

        // Html.fromHtml turns the markup into styled text, so tags such as <b> or <p> appear as
        // formatting rather than as literal text.
        txt_privacy.setText(Html.fromHtml(privacy_policy));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        final int id = item.getItemId();

        // The up arrow is treated like the back key, and returning true marks the event as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            {
                onBackPressed();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

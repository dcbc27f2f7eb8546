/*
 * Shows one image, taken from the "thumbnails" intent extra, in a zoomable view under a bold-font
 * toolbar titled "Panchang". onCreate loads the image with Glide, and when the extra equals
 * "empty" in any letter case it also opens a non-cancellable dialog whose OK button closes the
 * activity. The toolbar's up arrow behaves like the back button.
 */
package com.example.digisoft.myapplication.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.TouchImageView;

public class Panchang extends AppCompatActivity {
    public Toolbar toolbar;
    TextView toolbar_title;
    TouchImageView thumbnails;
    Button btn_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panchang);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        toolbar_title.setTypeface(myTypeface);
        toolbar_title.setText("Panchang");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The call sits inside try, so any exception it throws is only printed and the screen
        // still builds.
        try {
            SD.deleteCache(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        thumbnails = findViewById(R.id.thumbnails);
        // Lets the user pinch-zoom up to four times the base scale.
        thumbnails.setMaxZoom(4f);

        String imgurl = getIntent().getStringExtra("thumbnails");
        Log.w("panchang", "uuuuu " + imgurl);

        // The comparison ignores case, so "EMPTY" or "Empty" also opens the dialog. The Glide load
        // below runs in either case.
        if (imgurl.equalsIgnoreCase("empty")) {
            showdialog();
        }
        try {
            // Glide shows drawable bd until the image arrives, loads a half-size thumbnail first,
            // cross-fades over 2000 ms, and caches both source and transformed data on disk
            // (DiskCacheStrategy.ALL).
            Glide.with(this)
                    .load(imgurl)
                    .thumbnail(0.5f)
                    .crossFade(2000)
                    .placeholder(R.drawable.bd)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(thumbnails);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The dialog is non-cancellable, so back presses and outside touches are ignored. Its OK
     * button is the only way out, and it both dismisses the dialog and finishes the activity.
     */
    private void showdialog() {
        final AlertDialog dialog = new AlertDialog.Builder(Panchang.this).create();
        dialog.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.layout_custom_dialog_panchang, null);
        dialog.setView(dialogLayout);

        btn_ok = dialogLayout.findViewById(R.id.dialogButtonOK);
        // Showing a dialog on an activity that is finishing can fail with a window error, so the
        // dialog is skipped in that case.
        if (!isFinishing()) {
            dialog.show();
        }
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                finish();

            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        final int id = item.getItemId();

        // android.R.id.home is the up arrow enabled in onCreate. It is handled as a back press and
        // reported as consumed.
        if (item.getItemId() == android.R.id.home)
        {

                super.onBackPressed();

            return true;

        }

        return super.onOptionsItemSelected(item);


    }
}

/*
 * Opens the document named by the "link" intent extra inside a WebView, through Google's embedded
 * gview viewer, with the "title" extra as the toolbar title. The WebView stays hidden behind a
 * progress bar until the inner Callback's onPageFinished reveals it. onReceivedError hides both
 * and shows a non-cancellable dialog that either reloads the same viewer URL or closes the
 * activity. Back and the up arrow step back through WebView history before leaving the activity.
 */
package com.example.digisoft.myapplication.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.digisoft.myapplication.R;

public class Webactivity extends AppCompatActivity {
    WebView wv;
    ProgressBar progressbar;
    ImageView nodata;
    String url;
    String title;
    TextView toolbar_title;
    Typeface myTypeface;
    /**
     * Kept as a field so that the button listeners created inside onReceivedError can dismiss it.
     */
    AlertDialog dialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webactivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        toolbar_title.setTypeface(myTypeface);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressbar = findViewById(R.id.progressbar);
        progressbar.setVisibility(View.VISIBLE);


        Intent intent = getIntent();
        url = intent.getStringExtra("link");
        title = intent.getStringExtra("title");
        toolbar_title.setText(title);

        wv = findViewById(R.id.web_view);
        // The WebView stays hidden until onPageFinished, so only the progress bar shows while the
        // page loads.
        wv.setVisibility(View.GONE);
        WebSettings browserSettings = wv.getSettings();
        wv.getSettings().setPluginState(WebSettings.PluginState.ON);

        browserSettings.setJavaScriptEnabled(true);
        // A wide viewport with overview mode fits the page to the screen width. Pinch zoom stays
        // on, while the on-screen zoom buttons are hidden.
        browserSettings.setUseWideViewPort(true);
        browserSettings.setLoadWithOverviewMode(true);
        browserSettings.setBuiltInZoomControls(true);
        browserSettings.setDisplayZoomControls(false);
        // the document is shown through Google's embedded viewer
        Log.w("pdf_link", "https://docs.google.com/gview?embedded=true&url=" + url);
        // The raw link goes in as the viewer's url parameter. The retry button rebuilds the same
        // string.
        wv.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
        // Callback receives the load events that switch the screen between the progress bar, the
        // page and the error dialog.
        wv.setWebViewClient(new Callback());


    }

    @Override
    public void onBackPressed() {
        // Navigation inside the viewer is undone first, and back leaves the activity only when no
        // history remains. For example, after following one link, the first press returns to the
        // document and the second closes it.
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // The up arrow does the same as onBackPressed. Every other item is also reported as
        // handled, because the method returns true in every case.
        if (item.getItemId() == android.R.id.home) {
            if (wv.canGoBack()) {
                wv.goBack();
            } else {
                super.onBackPressed();
            }
        }

        return true;
    }


    private class Callback extends WebViewClient {
        int ip = 0;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning false lets the WebView load every link itself instead of passing it to
            // another app.
            return (false);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Every finished load reveals the WebView and hides the progress bar, whichever URL it
            // was.
            super.onPageFinished(view, url);
            wv.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.GONE);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            wv.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
            if (nodata != null) {
                nodata.setVisibility(View.VISIBLE);
            }
            // Skips the dialog if the activity is already finishing, because showing it then can
            // fail.
            if (!isFinishing()) {
                try {
                    dialog2 = new AlertDialog.Builder(Webactivity.this).create();
                    dialog2.setCancelable(false);

                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.layout_custom_dialog, null);
                    dialog2.setView(dialogLayout);

                    // dialogButtonretry reloads the page, and dialogButtonOK closes the activity.
                    Button btn_retry = dialogLayout.findViewById(R.id.dialogButtonretry);
                    Button btn_ok = dialogLayout.findViewById(R.id.dialogButtonOK);


                    btn_retry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retry dismisses the dialog, starts the viewer load again and shows
                            // the progress bar. The WebView stays hidden until onPageFinished.
                            dialog2.dismiss();
                            wv.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
                            if (nodata != null) {
                                nodata.setVisibility(View.GONE);
                            }
                            progressbar.setVisibility(View.VISIBLE);
                        }
                    });

                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // OK dismisses the dialog and closes the activity.
                            dialog2.dismiss();
                            finish();
                        }
                    });

                    dialog2.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


        }
    }
}

/*
 * Shows one complete list of granth items, chosen by the "mode" extra that Granth's view-more
 * buttons send. The items come from the static lists on JsonParseGranth that Granth has already
 * filled; this screen makes no request of its own for them. Mode "video" in any letter case shows
 * list_granth_video and taps open VideoPlayer. Mode "Books" shows list_granth_text and taps open
 * Webactivity. With any other mode no adapter is set, so no items are shown.
 */
package com.example.digisoft.myapplication.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.adapter.Adapter_menu_video_audio;
import com.example.digisoft.myapplication.model.Model_god_home;
import com.example.digisoft.myapplication.util.GridSpacingItemDecoration;
import com.example.digisoft.myapplication.util.JsonParseGranth;
import com.example.digisoft.myapplication.util.SD;

public class GranthViewmore extends AppCompatActivity {
    RecyclerView recycler_gods_home;
    Adapter_menu_video_audio adapter_menu_video_audio;
    /**
     * Read once in onCreate and used for the toolbar title, the choice of list and the tap
     * handling. The extra must be passed; if it is missing, mode is null and the equalsIgnoreCase
     * calls below throw.
     */
    String mode;
    TextView toolbar_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_granth_viewmore);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mode=getIntent().getStringExtra("mode");
        toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        toolbar_title.setTypeface(font);
        // The title shows the mode exactly as passed, for example "Video" or "Books".
        toolbar_title.setText(mode);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recycler_gods_home=(RecyclerView)findViewById(R.id.recycler_gods_home);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_gods_home.setLayoutManager(linearLayoutManager);
        recycler_gods_home.setItemAnimator(new DefaultItemAnimator());
        recycler_gods_home.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        recycler_gods_home.setNestedScrollingEnabled(false);
        // The two checks are separate ifs that compare without regard to case, so "Video" from
        // Granth matches the first check and not the second.
        if(mode.equalsIgnoreCase("video")) {
            adapter_menu_video_audio = new Adapter_menu_video_audio(getApplicationContext(), JsonParseGranth.list_granth_video);
            adapter_menu_video_audio.notifyDataSetChanged();
            recycler_gods_home.setAdapter(adapter_menu_video_audio);
        }
        if(mode.equalsIgnoreCase("Books")) {
            adapter_menu_video_audio = new Adapter_menu_video_audio(getApplicationContext(),JsonParseGranth.list_granth_text );
            adapter_menu_video_audio.notifyDataSetChanged();
            recycler_gods_home.setAdapter(adapter_menu_video_audio);
        }
        // The tap position indexes the same static list that the adapter was given, so the item
        // opened is the one shown in that row. Without a connection only a toast appears.
        recycler_gods_home.addOnItemTouchListener(new Adapter_menu_video_audio.RecyclerTouchListener(getApplicationContext(), recycler_gods_home, new Adapter_menu_video_audio.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (!SD.isInternetAvailable(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    if(mode.equalsIgnoreCase("video")) {
                        try {
                            Model_god_home model_god_home =JsonParseGranth.list_granth_video.get(position);
                            Intent intent = new Intent(getApplicationContext(), VideoPlayer.class);
                            intent.putExtra("youtube_id", model_god_home.getVid_id());
                            intent.putExtra("title", model_god_home.getTitle());
                            intent.putExtra("desc", model_god_home.getDesc());
                            intent.putExtra("category", "GURU");
                            intent.putExtra("id", model_god_home.getId());
                            startActivity(intent);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    // Unlike the book tap in Granth, this one also passes "desc" and "category" to
                    // Webactivity.
                    if(mode.equalsIgnoreCase("Books")) {
                        try {
                            Model_god_home model_god_home =JsonParseGranth.list_granth_text.get(position);
                            Intent intent = new Intent(getApplicationContext(), Webactivity.class);
                            intent.putExtra("link", model_god_home.getVid_id());
                            intent.putExtra("title", model_god_home.getTitle());
                            intent.putExtra("desc", model_god_home.getDesc());
                            intent.putExtra("category", "GURU");
                            intent.putExtra("id", model_god_home.getId());
                            startActivity(intent);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }
    /**
     * For example, 3 dp on a screen of density 2 gives 6 px after Math.round.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen the way the back button does.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

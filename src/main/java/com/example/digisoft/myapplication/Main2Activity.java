/*
 * Builds the home feed from lists that JsonParse already holds. It turns feed taps, search,
 * toolbar items and launch extras into a new activity or a fragment placed in home_frame. Every
 * fragment goes through show, which adds a back stack entry; onBackStackChanged reads the entry
 * count to hide or show the feed, set the title and toggle the up arrow, and the up item pops one
 * entry. Network calls go through get, and each response is handed to a JsonParse helper before
 * the static list it fills is read. The toolbar and title views are static fields, assigned in
 * onCreate before any method here writes to them.
 */
package com.example.digisoft.myapplication;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.digisoft.myapplication.activity.Calendar;
import com.example.digisoft.myapplication.activity.Event;
import com.example.digisoft.myapplication.activity.Granth;
import com.example.digisoft.myapplication.activity.Panchang;
import com.example.digisoft.myapplication.activity.Privacy_policy;
import com.example.digisoft.myapplication.activity.Rashi;
import com.example.digisoft.myapplication.activity.VideoPlayer;
import com.example.digisoft.myapplication.adapter.Adapter_Festival;
import com.example.digisoft.myapplication.adapter.Adapter_cat1;
import com.example.digisoft.myapplication.adapter.Adapter_fav;
import com.example.digisoft.myapplication.fragment.GodsData;
import com.example.digisoft.myapplication.fragment.Gurus;
import com.example.digisoft.myapplication.fragment.GurusData;
import com.example.digisoft.myapplication.fragment.Menu_list;
import com.example.digisoft.myapplication.fragment.SearchFragnment;
import com.example.digisoft.myapplication.fragment.Singers;
import com.example.digisoft.myapplication.fragment.SingersData;
import com.example.digisoft.myapplication.model.Model_gods;
import com.example.digisoft.myapplication.util.JsonParse;
import com.example.digisoft.myapplication.util.JsonParseSearch;
import com.example.digisoft.myapplication.util.JsonparseGods;
import com.example.digisoft.myapplication.util.JsonparseMenu;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * The hub: the home feed that Download's call filled, the toolbar menu into the other screens,
 * and home_frame, where the pages and lists are shown over the feed.
 */
public class Main2Activity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener {
    /**
     * Static views reassigned on each onCreate; show and onBackStackChanged write titles through
     * toolbarTitle.
     */
    public static Toolbar toolbar;
    public static TextView toolbarTitle;
    public static ViewPager viewpager12;
    /**
     * Container the feed sections are inflated into, in the order section is called.
     */
    LinearLayout lin_home;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // The built-in title is hidden; toolbarTitle shows the current title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // The listener is registered first, then this call applies the state at once: with no
        // entries the feed shows, the title is app_name and there is no up arrow. After a
        // recreation, the restored back stack count is read the same way.
        onBackStackChanged();

        lin_home = findViewById(R.id.lin_home);
        // Sections appear top to bottom in this order, and one whose list is null or empty adds
        // nothing. Video and event lists use the wide festival cards, the people lists use the fav
        // cards, and the kind string decides what a tap opens.
        section("Featured Videos", "video", JsonParse.list_slider, new Adapter_Festival(this, JsonParse.list_slider));
        section("Festivals", "video", JsonParse.list0, new Adapter_Festival(this, JsonParse.list0));
        section("Favourites", "fav", JsonParse.list_fav, new Adapter_fav(this, JsonParse.list_fav));
        section("Gurus", "guru", JsonParse.list1, new Adapter_fav(this, JsonParse.list1));
        section("Gods", "god", JsonParse.list2, new Adapter_fav(this, JsonParse.list2));
        section("Singers", "singer", JsonParse.list3, new Adapter_fav(this, JsonParse.list3));
        section("Menu", "menu", JsonParse.list4, new Adapter_cat1(this, JsonParse.list4));
        section("Events", "event", JsonParse.list_event, new Adapter_Festival(this, JsonParse.list_event));

        ((EditText) findViewById(R.id.edt_search)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                get("API/search_webservice.php?action=Search&keyword=" + URLEncoder.encode(v.getText().toString()), new Response.Listener<String>() {
                    public void onResponse(String response) {
                        try {
                            new JsonParseSearch(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The search page is shown even when parsing threw JSONException.
                        show(SearchFragnment.newInstance(), null, "Search");
                    }
                });
                // Returning true consumes every editor action, so each press of the action key
                // starts a new request.
                return true;
            }
        });

        // Opened from a shared link: cat is gd, gr or sn.
        if (savedInstanceState == null) {
            Intent i = getIntent();
            // This runs only on a fresh start, so a recreated activity does not push the page
            // again over its restored back stack. With no cat extra, String.valueOf turns the null
            // into the text "null", which page rejects, so only the feed shows.
            page(String.valueOf(i.getStringExtra("cat")), i.getStringExtra("catid"), i.getStringExtra("name"));
        }
    }

    /** The feed shows while no page is open over it. */
    public void onBackStackChanged() {
        boolean home = getSupportFragmentManager().getBackStackEntryCount() == 0;
        // The feed is GONE while a page is open, so the fragment in home_frame is what the user
        // sees.
        findViewById(R.id.home_feed).setVisibility(home ? View.VISIBLE : View.GONE);
        if (home) {
            // Only the home title is restored here; a page's title is set by show when the page
            // opens.
            toolbarTitle.setText(R.string.app_name);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(!home);
    }

    /** One horizontal list of the feed, shown when it has rows; the list is tagged with its kind. */
    private void section(String title, final String kind, final ArrayList<Model_fav> list, RecyclerView.Adapter adapter) {
        // A missing or empty list adds no header either, so a feed without data shows no sections.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Inflated with attachToRoot false, so the view takes lin_home's layout params but is
        // added only once, by the addView below.
        View view = getLayoutInflater().inflate(R.layout.layout_home_section, lin_home, false);
        ((TextView) view.findViewById(R.id.txt_section)).setText(title);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_section);
        recyclerView.setTag(kind);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new Adapter_cat1.RecyclerTouchListener(this, recyclerView, new Adapter_cat1.ClickListener() {
            public void onClick(View view, int position) {
                // position indexes the same list the adapter shows, so the tapped card's model is
                // the one opened.
                open(kind, list.get(position));
            }

            public void onLongClick(View view, int position) {
            }
        }));
        lin_home.addView(view);
    }

    /**
     * Chooses by kind: video and event start activities, menu opens a category list, and any other
     * kind goes to page. For fav, the model's video_mode is used as the page kind; for example, a
     * favourite with video_mode "gr" opens GurusData, while an unknown mode opens nothing.
     */
    private void open(String kind, Model_fav model) {
        if (kind.equals("video")) {
            Intent intent = new Intent(getApplicationContext(), VideoPlayer.class);
            intent.putExtra("youtube_id", model.getVideo_id());
            intent.putExtra("title", model.getTitle());
            intent.putExtra("desc", model.getDescription());
            // Every video opened from the feed is sent with category GURU, whatever list it came
            // from.
            intent.putExtra("category", "GURU");
            intent.putExtra("id", model.getId());
            startActivity(intent);
        } else if (kind.equals("event")) {
            Intent intent = new Intent(getApplicationContext(), Event.class);
            intent.putExtra("guru_id", model.getId());
            intent.putExtra("category", model.getVideo_mode());
            intent.putExtra("banner", model.getThumb_url());
            startActivity(intent);
        } else if (kind.equals("menu")) {
            // The model's category names the list to open and becomes the toolbar title.
            menuList(model.getCategory());
        } else {
            page(kind.equals("fav") ? model.getVideo_mode() : kind, model.getId(), model.getTitle());
        }
    }

    /** The god, guru or singer page; kind as the feed (god, guru, singer) or a shared link (gd, gr, sn) names it. */
    private void page(String kind, String id, String name) {
        Fragment fragment;
        // The kind is lowercased first, so "GD" or "God" also match.
        switch (kind.toLowerCase()) {
            case "god": case "gd": fragment = new GodsData(); break;
            case "guru": case "gr": fragment = new GurusData(); break;
            case "singer": case "sn": fragment = new SingersData(); break;
            // Any other kind, including the "null" of a launch without extras, opens nothing and
            // leaves the back stack unchanged.
            default: return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        bundle.putString("item", "1");
        show(fragment, bundle, name);
    }

    private void menuList(String category) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        show(new Menu_list(), bundle, category);
    }

    /**
     * The bundle may be null, as it is for search, Gurus and Singers. The fragment replaces
     * whatever is in home_frame and joins the back stack, so back or the up item returns to the
     * previous page, or to the feed once the stack is empty. The title is set before commit, so it
     * changes as soon as the call is made.
     */
    private void show(Fragment fragment, Bundle bundle, String title) {
        fragment.setArguments(bundle);
        toolbarTitle.setText(title);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.home_frame, fragment).commit();
    }

    /**
     * Prepends SD.common to the relative path and queues the request on Volley_Image's shared
     * queue. The listener runs only on success; every failure just shows a toast, so callers never
     * hear of errors.
     */
    private void get(String path, Response.Listener<String> listener) {
        StringRequest request = new StringRequest(SD.common + path, listener, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
            }
        });
        Volley_Image.getInstance(this).getRequestQueue().add(request);
    }

    /** A dialog listing the gods or the menu categories; a tap opens that page. */
    private void choose(String title, final ArrayList<Model_gods> list, final boolean gods) {
        // Labels are built first, so the dialog rows and the tap handler read the same array; the
        // tapped index i is also the index into list.
        final String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = gods ? list.get(i).getGodName() : list.get(i).getCategory();
        }
        new AlertDialog.Builder(this).setTitle(title).setItems(names, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                if (gods) {
                    // The god's name doubles as the page title.
                    page("god", list.get(i).getId(), names[i]);
                } else {
                    menuList(names[i]);
                }
            }
        }).show();
    }

    /**
     * One MenuCategory request serves both the Menu and the Privacy items, and policy picks what
     * to do with the parsed result. When policy is set and no privacy entries were parsed, nothing
     * opens.
     */
    private void menuCategories(final boolean policy) {
        get("API/menu_webservice.php?action=MenuCategory", new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    new JsonparseMenu(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!policy) {
                    choose("Menu", JsonparseMenu.menu_list, false);
                } else if (JsonparseMenu.privacy_policy.size() > 0) {
                    Intent intent = new Intent(getApplicationContext(), Privacy_policy.class);
                    // Only the first privacy entry's description is passed on.
                    intent.putExtra("privacy_policy", JsonparseMenu.privacy_policy.get(0).getDescription());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Pops one page; if the stack becomes empty, onBackStackChanged brings the feed
                // back.
                getSupportFragmentManager().popBackStack();
                return true;
            case R.id.home_gods:
                get("API/god_webservice.php?action=GodList", new Response.Listener<String>() {
                    public void onResponse(String response) {
                        try {
                            new JsonparseGods(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        choose("Gods", JsonparseGods.god_list, true);
                    }
                });
                return true;
            case R.id.home_gurus:
                show(new Gurus(), null, "Gurus");
                return true;
            case R.id.home_singers:
                show(new Singers(), null, "Singers");
                return true;
            case R.id.home_menu:
                menuCategories(false);
                return true;
            case R.id.home_privacy:
                menuCategories(true);
                return true;
            case R.id.home_panchang:
                // Panchang receives JsonParse.panchang as its thumbnails extra.
                startActivity(new Intent(getApplicationContext(), Panchang.class).putExtra("thumbnails", JsonParse.panchang));
                return true;
            case R.id.home_calendar:
                startActivity(new Intent(getApplicationContext(), Calendar.class));
                return true;
            case R.id.home_rashi:
                startActivity(new Intent(getApplicationContext(), Rashi.class));
                return true;
            case R.id.home_granth:
                startActivity(new Intent(getApplicationContext(), Granth.class));
                return true;
        }
        // Items not listed above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}

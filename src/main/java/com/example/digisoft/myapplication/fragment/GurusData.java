/*
 * Hosts one guru's page. It reads the guru id, name and an item flag from its arguments into
 * public static fields that the tab fragments read. It builds a six-tab TabLayout kept in step
 * with a ViewPager whose pages are created by the inner PagerAdapter. The toolbar shows the guru
 * name, and the action bar's up arrow is shown unless item is "dont". onDetach hides the arrow
 * again and logs the time elapsed since onCreateView.
 */
package com.example.digisoft.myapplication.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.digisoft.myapplication.Main2Activity;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.util.SD;
import com.google.android.material.tabs.TabLayout;

/**
 * guru_id, guru_name and item are static, so every tab fragment shares them, and they are replaced
 * whenever another GurusData creates its view.
 */
public class GurusData extends Fragment {

    TabLayout tab_layout;

    ViewPager viewpager_singer;
    public static String guru_name;
    public static String guru_id;
    public static String item;
    /**
     * onCreateView sets start_time, and onDetach stores the elapsed milliseconds in exit_time.
     */
    long start_time = 0, exit_time = 0;

    public GurusData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gurus_data, container, false);
        // The arguments must carry "id", "name" and "item" strings. With no arguments bundle the
        // call throws, and a missing "item" makes the equalsIgnoreCase check below throw.
        guru_id = this.getArguments().getString("id");
        guru_name = this.getArguments().getString("name");
        item = this.getArguments().getString("item");
        start_time = System.currentTimeMillis();
        Main2Activity.toolbarTitle.setText(GurusData.guru_name);

        if (!item.equalsIgnoreCase("dont")) {
            AppCompatActivity activity = ((AppCompatActivity) getActivity());
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tab_layout = view.findViewById(R.id.tab_layout);
        viewpager_singer = view.findViewById(R.id.viewpager_singer);

        tab_layout.addTab(tab_layout.newTab().setText("Home"));
        tab_layout.addTab(tab_layout.newTab().setText("Video"));
        tab_layout.addTab(tab_layout.newTab().setText("Audio"));
        tab_layout.addTab(tab_layout.newTab().setText("Event"));
        tab_layout.addTab(tab_layout.newTab().setText("Wallpaper"));
        tab_layout.addTab(tab_layout.newTab().setText("About"));

        // The page count comes from the six tabs added above, so the tab labels, getItem and
        // getPageTitle must all keep the same order.
        final GurusData.PagerAdapter adapter = new GurusData.PagerAdapter
                (getChildFragmentManager(), tab_layout.getTabCount());
        viewpager_singer.setAdapter(adapter);
        // The page listener moves the tab indicator on a swipe, and the tab listener below moves
        // the pager on a tap, so the two stay in step either way.
        viewpager_singer.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_layout));
        tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager_singer.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Publishes this pager on Main2Activity. It stays there until something reassigns that
        // field.
        Main2Activity.viewpager12 = viewpager_singer;
        return view;
    }

    @Override
    public void onDetach() {
        // Any failure here is only printed, and super.onDetach still runs afterwards.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            // For example, a page created at 10000 ms and detached at 25000 ms gives 15000, which
            // SD.formatTime turns into the logged text.
            exit_time = (System.currentTimeMillis() - start_time);
            Log.w("time_check", " " + SD.formatTime(exit_time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetach();
    }

    /**
     * FragmentPagerAdapter keeps each created page in the child FragmentManager and calls getItem
     * only for a position that has no fragment yet.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        int mNumOfTabs;

        public PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 5 follow the tab order from onCreateView; position 5 creates the
            // GurusAbout tab.
            switch (position) {
                case 0:
                    return new GurusHome();
                case 1:
                    return new GurusVideo();
                case 2:
                    return new Gurusaudio();
                case 3:
                    return new GurusEvent();
                case 4:
                    return new GurusWallpaper();
                case 5:
                    return new GurusAbout();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles repeat the tab labels in the same order.
            switch (position) {
                case 0:
                    return "Home";
                case 1:
                    return "Video";
                case 2:
                    return "Audio";
                case 3:
                    return "Event";
                case 4:
                    return "Wallpaper";
                case 5:
                    return "About";
                default:
                    return null;
            }
        }
    }
}

/*
 * Hosts the six tabbed pages for one god. It reads name, id and item from the fragment arguments
 * into static fields that child pages such as GodsAbout read, and sets the activity's toolbar
 * title. It links a TabLayout and a ViewPager in both directions and hands the pager to
 * Main2Activity.viewpager12. The up arrow is shown unless item is "dont" and is hidden again in
 * onDetach.
 */
package com.example.digisoft.myapplication.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.digisoft.myapplication.Main2Activity;
import com.example.digisoft.myapplication.R;
import com.google.android.material.tabs.TabLayout;

public class GodsData extends Fragment {
    TabLayout tab_layout;
    public ViewPager viewpager_singer;
    /**
     * Static so that child fragments can read them directly; creating another GodsData overwrites
     * them for every page that reads them later.
     */
    static String god_name,god_id,item;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gods_data,container,false);

        // The arguments must be present. A missing "item" key gives null, which throws at the
        // equalsIgnoreCase check just below.
        god_name =getArguments().getString("name");
        god_id =getArguments().getString("id");
        item =getArguments().getString("item");

        Main2Activity.toolbarTitle.setText(god_name);
        if (!item.equalsIgnoreCase("dont")){
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tab_layout = (TabLayout)view.findViewById(R.id.tab_layout);
        viewpager_singer = (ViewPager)view.findViewById(R.id.viewpager_singer);
        Log.w("backstack_countGD", String.valueOf(getFragmentManager().getBackStackEntryCount()));


        // This tab order must match the cases in getItem and getPageTitle, and the tab count
        // becomes the adapter's page count, so a new tab needs a case in both switches.
        tab_layout.addTab(tab_layout.newTab().setText("Home"));
        tab_layout.addTab(tab_layout.newTab().setText("Video"));
        tab_layout.addTab(tab_layout.newTab().setText("Audio"));
        tab_layout.addTab(tab_layout.newTab().setText("Temple"));
        tab_layout.addTab(tab_layout.newTab().setText("Wallpaper"));
        tab_layout.addTab(tab_layout.newTab().setText("About"));

        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(),tab_layout.getTabCount());
        viewpager_singer.setAdapter(adapter);
        // Swiping the pager selects the matching tab, and the listener below moves the pager when
        // a tab is tapped, so the two stay in sync.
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
        Main2Activity.viewpager12 = viewpager_singer;
        return view;
    }

    /**
     * Hides the up arrow on detach even when item was "dont" and the arrow was never turned on
     * here.
     */
    @Override
    public void onDetach() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        super.onDetach();
    }

    public class PagerAdapter extends FragmentPagerAdapter {
        /**
         * Set from the tab count; each position below this count must have a case in getItem, or
         * it returns null.
         */
        int mNumOfTabs;
        public PagerAdapter(FragmentManager fm, int tabCount) {
            super(fm);
            mNumOfTabs = tabCount;
        }
        @Override
        public Fragment getItem(int position) {
            switch (position){
                case 0:
                    return new GodsHome();
                case 1:
                    return new GodsVideo();
                case 2:
                    return new GodsAudio();
                case 3:
                    return new GodsTemple();
                case 4:
                    return new GodsWallpaper();
                case 5:
                    return new GodsAbout();
            }
            return null;
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position){
                case 0:
                    return "Home";
                case 1:
                    return "Video";
                case 2:
                    return "Audio";
                case 3:
                    return "Temple";
                case 4:
                    return "Wallpaper";
                case 5:
                    return "About";
            }
            return null;
        }
    }
}

/*
 * Hosts a singer's page as six tabs in a ViewPager. The name, id and item arguments are copied
 * into static fields that the child pages read, and the toolbar title is set to the name. The
 * pager is published through Main2Activity.viewpager12. Tab taps and page swipes are kept in step
 * in both directions, and the Up arrow turned on here is turned off again in onDetach.
 */
package com.example.digisoft.myapplication.fragment;

import android.os.Bundle;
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
import com.google.android.material.tabs.TabLayout;

public class SingersData extends Fragment {

    /**
     * Static so the tab fragments can read the current singer without their own arguments; the
     * fields hold the values of whichever SingersData was created last.
     */
    static String singer_id,singer_name,item;
    TabLayout tab_layout;
    ViewPager viewpager_singer;
    public SingersData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_singers_data, container, false);
        // The arguments must hold these keys, and item must not be null, because equalsIgnoreCase
        // is called on it. Any item other than "dont" (case-insensitive) turns on the action bar's
        // Up arrow.
        singer_name = getArguments().getString("name");
        singer_id = getArguments().getString("id");
        item = getArguments().getString("item");

        Main2Activity.toolbarTitle.setText(singer_name);
        if (!item.equalsIgnoreCase("dont"))
        {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        tab_layout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewpager_singer = (ViewPager) view.findViewById(R.id.viewpager_singer);
        // The tab order must match PagerAdapter.getItem and getPageTitle, since pages are matched
        // to tabs by index.
        tab_layout.addTab(tab_layout.newTab().setText("Home"));
        tab_layout.addTab(tab_layout.newTab().setText("Video"));
        tab_layout.addTab(tab_layout.newTab().setText("Audio"));
        tab_layout.addTab(tab_layout.newTab().setText("Event"));
        tab_layout.addTab(tab_layout.newTab().setText("Wallpaper"));
        tab_layout.addTab(tab_layout.newTab().setText("About"));

        // Uses the child fragment manager so the pages belong to this fragment; the count passed
        // in is the six tabs just added.
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), tab_layout.getTabCount());
        viewpager_singer.setAdapter(adapter);
        // Swipes move the tab indicator; the tab listener below moves the pager when a tab is
        // tapped.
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
     * Maps positions 0 to 5 to new page fragments, in the same order as the tabs; positions
     * outside that range return null from getItem and getPageTitle.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        int mNumOfTabs;

        public PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return new SingersHome();
                case 1:
                    return new SingersVideo();
                case 2:
                    return new SingersAudio();
                case 3:
                    return new SingersEvent();
                case 4:
                    return new SingersWallpaper();
                case 5:
                    return new SingersAboutUs();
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


            }
            return null;
        }
    }
    /**
     * Turns the Up arrow off again, whether or not onCreateView turned it on.
     */
    @Override
    public void onDetach() {

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        super.onDetach();
    }
}

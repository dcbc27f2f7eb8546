/*
 * Shows a temple's page with four tabs, and fills one child frame with the fragment of the chosen
 * tab. The temple id, name and image come from the arguments and are kept in static fields. The
 * toolbar title is set to the temple name. The listener is added before the tabs, so adding the
 * first tab selects it and loads the About fragment at once.
 */
package com.example.digisoft.myapplication.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.digisoft.myapplication.Main2Activity;
import com.example.digisoft.myapplication.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A temple's page with the tabs About, Facts, History and Gallery. A tab's fragment is made when
 * the tab is chosen, as Facts and History show the temple info that About has loaded by then.
 */
public class AboutTemple extends Fragment {
    /**
     * Static, so the values outlive this fragment and are overwritten each time another temple's
     * page is opened.
     */
    public static String temple_id, temple_name, img;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_temple, container, false);
        // getArguments must be set by the caller; without them these lines throw
        // NullPointerException.
        temple_id = getArguments().getString("id");
        temple_name = getArguments().getString("name");
        img = getArguments().getString("img");
        Main2Activity.toolbarTitle.setText(temple_name);

        TabLayout tab_layout = (TabLayout) view.findViewById(R.id.tab_layout);
        // Registered before addTab, because TabLayout selects the first tab added and the listener
        // must already be present to load it.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The array order must match the titles below: the tab position indexes it, for
                // example position 2, History, gives Temple_history.
                Fragment[] tabs = {new Temple_ab(), new Temple_fact(), new Temple_history(), new Tepmle_gallery()};
                // Uses the child fragment manager so the tab content lives inside this fragment's
                // temple_frame and is replaced on every selection.
                getChildFragmentManager().beginTransaction().replace(R.id.temple_frame, tabs[tab.getPosition()]).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        for (String title : new String[]{"About", "Facts", "History", "Gallery"}) {
            tab_layout.addTab(tab_layout.newTab().setText(title));
        }
        return view;
    }
}

/*
 * Reuses Adapter_fav's binding and changes only the row layout, so festivals, videos and events
 * appear as wide cards.
 */
package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.Model_fav;
import com.example.digisoft.myapplication.R;

import java.util.ArrayList;

/**
 * Wide banner cards (festivals, videos, events).
 */
public class Adapter_Festival extends Adapter_fav {

    public Adapter_Festival(Context mContext, ArrayList<Model_fav> fav_list) {
        super(mContext, fav_list);
        // Set after super, replacing the layout_fav that Adapter_fav's constructor assigned.
        layout = R.layout.layout_festival;
    }
}

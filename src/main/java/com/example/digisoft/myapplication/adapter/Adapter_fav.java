/*
 * Adapts Model_fav lists to Adapter_god_video's binding, showing layout_fav cards with thumb_url
 * as the image and title as the caption.
 */
package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.Model_fav;
import com.example.digisoft.myapplication.R;

import java.util.ArrayList;

/**
 * Cards of a horizontal list: image and title.
 */
public class Adapter_fav extends Adapter_god_video {

    public Adapter_fav(Context mContext, ArrayList<Model_fav> fav_list) {
        super(mContext, fav_list);
        // Subclasses such as Adapter_Festival assign layout again after this constructor, which
        // replaces this value.
        layout = R.layout.layout_fav;
    }

    @Override
    String thumb(Object item) {
        return ((Model_fav) item).getThumb_url();
    }

    @Override
    String title(Object item) {
        return ((Model_fav) item).getTitle();
    }
}

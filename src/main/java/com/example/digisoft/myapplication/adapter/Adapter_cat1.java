/*
 * Keeps Adapter_fav's layout_fav card and thumb_url image, and changes only the caption, which
 * comes from getCategory instead of getTitle.
 */
package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.Model_fav;

import java.util.ArrayList;

/**
 * Cards of the menu categories: image and category name.
 */
public class Adapter_cat1 extends Adapter_fav {

    public Adapter_cat1(Context mContext, ArrayList<Model_fav> fav_list) {
        super(mContext, fav_list);
    }

    @Override
    String title(Object item) {
        return ((Model_fav) item).getCategory();
    }
}

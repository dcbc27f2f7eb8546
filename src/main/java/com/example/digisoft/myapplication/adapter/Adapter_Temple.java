/*
 * Feeds Model_godTemple items to Adapter_god_video's binding, with getThumb used unchanged as the
 * image URL and the temple name as the caption; the layout is left as the base class sets it.
 */
package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.model.Model_godTemple;

import java.util.ArrayList;

/**
 * Rows of a god's temples.
 */
public class Adapter_Temple extends Adapter_god_video {

    public Adapter_Temple(Context mContext, ArrayList<Model_godTemple> temple_list) {
        super(mContext, temple_list);
    }

    @Override
    String thumb(Object item) {
        return ((Model_godTemple) item).getThumb();
    }

    @Override
    String title(Object item) {
        return ((Model_godTemple) item).getTample_name();
    }
}

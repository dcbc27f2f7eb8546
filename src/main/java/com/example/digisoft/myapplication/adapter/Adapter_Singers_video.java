package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.model.Model_singers_video;
import com.example.digisoft.myapplication.util.SD;

import java.util.ArrayList;

/**
 * Rows of a singer's bhajan, katha or kirtan videos; the parser keeps thumb as a bare file name.
 */
public class Adapter_Singers_video extends Adapter_god_video {

    public Adapter_Singers_video(Context mContext, ArrayList<Model_singers_video> list) {
        super(mContext, list);
    }

    @Override
    String thumb(Object item) {
        return SD.common + "Thumbnails/" + ((Model_singers_video) item).getThumb();
    }

    @Override
    String title(Object item) {
        return ((Model_singers_video) item).getVid_title();
    }
}

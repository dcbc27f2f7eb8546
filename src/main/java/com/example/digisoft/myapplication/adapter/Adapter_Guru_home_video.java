/*
 * Feeds Model_guru_home items to Adapter_god_video's binding, using the god home photo tile
 * layout, getThumb unchanged as the image URL and the video title as the caption.
 * Adapter_Guru_home_audio reuses all of this and overrides only title.
 */
package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.model.Model_guru_home;

import java.util.ArrayList;

/**
 * Video tiles of a guru's or singer's home page; Adapter_Guru_home_audio shows audio titles instead.
 */
public class Adapter_Guru_home_video extends Adapter_god_video {

    public Adapter_Guru_home_video(Context mContext, ArrayList<Model_guru_home> home_list) {
        super(mContext, home_list);
        layout = R.layout.layout_god_home_photo;
    }

    @Override
    String thumb(Object item) {
        return ((Model_guru_home) item).getThumb();
    }

    @Override
    String title(Object item) {
        return ((Model_guru_home) item).getVid_title();
    }
}

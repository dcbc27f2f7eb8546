package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.model.Model_guru_video;
import com.example.digisoft.myapplication.util.SD;

import java.util.ArrayList;

/**
 * Video rows of a guru's Bhajan, Katha or Kirtan list; the fragment plays a tapped video.
 */
public class Adapter_Guru_video extends Adapter_god_video {

    public Adapter_Guru_video(Context mContext, ArrayList<Model_guru_video> list) {
        super(mContext, list);
    }

    @Override
    String thumb(Object item) {
        return SD.common + "Thumbnails/" + ((Model_guru_video) item).getThumb();
    }

    @Override
    String title(Object item) {
        return ((Model_guru_video) item).getVid_title();
    }
}

package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.model.Model_singer_audio;
import com.example.digisoft.myapplication.util.SD;

import java.util.ArrayList;

/**
 * Audio grid cells of a guru's or singer's audio tab; the fragment plays a tapped track.
 */
public class Adapter_Singer_audio extends Adapter_god_video {

    public Adapter_Singer_audio(Context mContext, ArrayList<Model_singer_audio> list) {
        super(mContext, list);
        layout = R.layout.layout_singer_audio;
    }

    @Override
    String thumb(Object item) {
        return SD.common + "Thumbnails/" + ((Model_singer_audio) item).getThumb();
    }

    @Override
    String title(Object item) {
        return ((Model_singer_audio) item).getTitle();
    }
}

package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.model.Model_god_audio;
import com.example.digisoft.myapplication.util.SD;

import java.util.ArrayList;

/**
 * Grid cells of a god's audio tab; the thumb is a bare file name under Thumbnails/.
 */
public class Adapter_god_audio extends Adapter_god_video {

    public Adapter_god_audio(Context mContext, ArrayList<Model_god_audio> audio_list) {
        super(mContext, audio_list);
        layout = R.layout.layout_singer_audio;
    }

    @Override
    String thumb(Object item) {
        return SD.common + "Thumbnails/" + ((Model_god_audio) item).getThumb();
    }

    @Override
    String title(Object item) {
        return ((Model_god_audio) item).getTitle();
    }
}

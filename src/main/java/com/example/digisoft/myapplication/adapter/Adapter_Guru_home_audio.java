package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.model.Model_guru_home;

import java.util.ArrayList;

/**
 * Audio tiles of a guru's or singer's home page; the fragment plays a tapped track.
 */
public class Adapter_Guru_home_audio extends Adapter_Guru_home_video {

    public Adapter_Guru_home_audio(Context mContext, ArrayList<Model_guru_home> home_list) {
        super(mContext, home_list);
    }

    @Override
    String title(Object item) {
        return ((Model_guru_home) item).getAudio_title();
    }
}

package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.model.Model_god_home;

import java.util.ArrayList;

/**
 * Audio tiles of a god's home page; the fragment plays a tapped track.
 */
public class Adapter_God_home_audio extends Adapter_God_home_photo_wallpaper {

    public Adapter_God_home_audio(Context mContext, ArrayList<Model_god_home> audio_list) {
        super(mContext, audio_list);
    }
}

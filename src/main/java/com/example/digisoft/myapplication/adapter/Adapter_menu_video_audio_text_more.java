package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.model.Model_god_home;

import java.util.ArrayList;

/**
 * The full list of one menu mode; its rows are those of the menu screen's lists.
 */
public class Adapter_menu_video_audio_text_more extends Adapter_menu_video_audio {

    public Adapter_menu_video_audio_text_more(Context mContext, ArrayList<Model_god_home> list) {
        super(mContext, list);
    }
}

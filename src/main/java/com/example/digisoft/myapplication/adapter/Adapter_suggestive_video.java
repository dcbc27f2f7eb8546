package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.model.Model_god_video;

import java.util.ArrayList;

/**
 * Rows (thumbnail and title) of the videos suggested under the player.
 */
public class Adapter_suggestive_video extends Adapter_god_video {

    public Adapter_suggestive_video(Context mContext, ArrayList<Model_god_video> list) {
        super(mContext, list);
    }
}

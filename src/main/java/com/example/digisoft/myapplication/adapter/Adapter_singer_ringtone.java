package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.fragment.SingersAudio;
import com.example.digisoft.myapplication.model.Model_singer_audio;

import java.util.ArrayList;

/**
 * Ringtone rows of a singer: the guru ringtone rows, on while SingersAudio's ringtone tab is.
 */
public class Adapter_singer_ringtone extends Adapter_guru_ringtone {

    public Adapter_singer_ringtone(Context mContext, ArrayList<Model_singer_audio> singers_list) {
        super(mContext, singers_list);
    }

    @Override
    protected boolean tabIsOn() {
        return SingersAudio.singer_song == 2;
    }
}

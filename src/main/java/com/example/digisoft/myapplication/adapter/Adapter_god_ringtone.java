/*
 * Lists a god's ringtones using the caller-tune adapter's row binding and preview player, then
 * hides each row's caller-tune button. The static killMediaPlayer only forwards to the inherited
 * killMediaPlayer2.
 */
package com.example.digisoft.myapplication.adapter;

import android.content.Context;
import android.view.View;

import com.example.digisoft.myapplication.model.Model_god_audio;

import java.util.ArrayList;

/**
 * A god's ringtones: row previews on the caller-tune adapter's player, without the dial button.
 */
public class Adapter_god_ringtone extends Adapter_god_callertune {

    public Adapter_god_ringtone(Context mContext, ArrayList<Model_god_audio> list) {
        super(mContext, list);
        tab = 2;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // This runs after the superclass bind, so the hide is the last setting for the button on
        // every row, recycled rows included.
        holder.img_callertune.setVisibility(View.GONE);
    }

    public static void killMediaPlayer() {
        killMediaPlayer2();
    }
}

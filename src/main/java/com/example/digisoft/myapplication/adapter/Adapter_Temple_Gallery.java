package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.model.Model_guru;

import java.util.ArrayList;

/**
 * Grid cells of a temple's gallery: the event rows' image and name, as cells.
 */
public class Adapter_Temple_Gallery extends Adapter_gurus_Event {

    public Adapter_Temple_Gallery(Context mContext, ArrayList<Model_guru> gallery_list) {
        super(mContext, gallery_list);
        layout = R.layout.layout_singer_audio;
    }
}

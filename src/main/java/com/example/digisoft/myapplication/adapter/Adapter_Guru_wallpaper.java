package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.model.Model_guru_wallpaper;
import com.example.digisoft.myapplication.util.SD;

import java.util.ArrayList;

/**
 * Wallpaper rows of a god, guru or singer; img_file is a path under the server root.
 */
public class Adapter_Guru_wallpaper extends Adapter_god_video {

    public Adapter_Guru_wallpaper(Context mContext, ArrayList<Model_guru_wallpaper> list) {
        super(mContext, list);
        layout = R.layout.layout_guru_wallpaper;
    }

    @Override
    String thumb(Object item) {
        return SD.common + ((Model_guru_wallpaper) item).getImg_file();
    }

    @Override
    String title(Object item) {
        return ((Model_guru_wallpaper) item).getTitle();
    }
}

/*
 * Shows a temple's gallery items in the inherited full-screen pager, taking each Model_guru's
 * thumb as the image URL and its name as the caption.
 */
package com.example.digisoft.myapplication.fragment;

import com.example.digisoft.myapplication.model.Model_guru;

/**
 * Full-screen pager over a temple's gallery.
 */
public class GalleryView extends God_wallpaper_slide {

    public static GalleryView newInstance() {
        return new GalleryView();
    }

    @Override
    protected String imageUrl(Object item) {
        return ((Model_guru) item).getThumb();
    }

    @Override
    protected String title(Object item) {
        return ((Model_guru) item).getName();
    }
}

package com.example.digisoft.myapplication.fragment;

import com.example.digisoft.myapplication.Model_fav;

/**
 * The full-screen slide over search results, whose "images" are Model_fav items.
 */
public class Search_wallpaper_slide extends God_wallpaper_slide {

    public static Search_wallpaper_slide newInstance() {
        return new Search_wallpaper_slide();
    }

    @Override
    protected String imageUrl(Object item) {
        return ((Model_fav) item).getThumb_url();
    }

    @Override
    protected String title(Object item) {
        return ((Model_fav) item).getTitle();
    }
}

/*
 * Shows a full-screen dialog with a ViewPager over the list passed as the "images" argument,
 * opened at the "position" argument. The inner adapter inflates one page per item and fills it
 * through imageUrl and title, which default to Model_god_home and are overridden for other models.
 * Pages are added to and removed from the pager container by hand, and each page view is its own
 * key object.
 */
package com.example.digisoft.myapplication.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.model.Model_god_home;

import java.util.ArrayList;

/**
 * Full-screen pager over the "images" argument, opened at "position". Subclasses show other
 * models by overriding imageUrl and title.
 */
public class God_wallpaper_slide extends DialogFragment {

    /**
     * Items are untyped; their class must match what imageUrl and title cast to, or building a
     * page throws ClassCastException.
     */
    ArrayList<?> images;
    public ViewPager viewPager;

    public static God_wallpaper_slide newInstance() {
        return new God_wallpaper_slide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is created, so the fullscreen theme without a title
        // bar applies.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wallpaper_slide, container, false);
        // The caller must put a Serializable ArrayList under "images"; a missing argument makes
        // getCount fail on null.
        images = (ArrayList<?>) getArguments().getSerializable("images");
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        viewPager.setAdapter(new SlideAdapter());
        // Jumps straight to the requested page with no scroll animation; ViewPager clamps a
        // position outside the list to the nearest page.
        viewPager.setCurrentItem(getArguments().getInt("position"), false);
        return v;
    }

    protected String imageUrl(Object item) {
        return ((Model_god_home) item).getThumb();
    }

    protected String title(Object item) {
        return ((Model_god_home) item).getTitle();
    }

    private class SlideAdapter extends PagerAdapter {

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching, and then added explicitly, because PagerAdapter leaves
            // adding the page to the container up to this method.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_wallpaper_slide, container, false);
            ImageView image = (ImageView) view.findViewById(R.id.image_preview);
            TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
            Object item = images.get(position);
            txt_title.setText(title(item));
            // Glide is bound to the fragment, so the loads stop when the dialog goes away;
            // placeholder bd shows until each image arrives.
            Glide.with(God_wallpaper_slide.this).load(imageUrl(item)).thumbnail(0.5f).crossFade()
                    .placeholder(R.drawable.bd).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
            container.addView(view);
            // The view is both the page and its key, which isViewFromObject checks by identity.
            return view;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Called for pages the pager drops as they scroll out of its offscreen range, removing
            // the view that instantiateItem added.
            container.removeView((View) object);
        }
    }
}

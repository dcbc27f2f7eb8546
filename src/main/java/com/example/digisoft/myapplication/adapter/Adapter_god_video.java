/*
 * Binds rows of a thumbnail image and a caption from a list of untyped items. The overridable
 * thumb and title methods turn each item into the image URL and the caption text. The overridable
 * layout field picks the row layout, so subclasses reuse the same binding for other models. The
 * nested listener types only narrow the singers adapter's listener types under this class's name.
 */
package com.example.digisoft.myapplication.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.model.Model_god_video;

import java.util.ArrayList;

/**
 * Rows of a god's videos. The app's other image-and-title lists extend it, showing their models
 * through thumb and title on their own row layout; an item without a title shows no caption.
 */
public class Adapter_god_video extends RecyclerView.Adapter<Adapter_god_video.MyViewHolder> {
    private Context mContext;
    /**
     * Items are held as Object and cast in thumb and title, so the item type must match those
     * methods or binding a row throws ClassCastException.
     */
    ArrayList<?> list;
    /**
     * Read at each inflation, so a subclass constructor that replaces it changes every row that is
     * created afterwards.
     */
    int layout = R.layout.layout_menu_video_audio;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        TextView txt_title;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
        }
    }

    public Adapter_god_video(Context mContext, ArrayList<?> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * The default reading for Model_god_video items; subclasses override this and title for their
     * own models.
     */
    String thumb(Object item) {
        return ((Model_god_video) item).getThumb();
    }

    String title(Object item) {
        return ((Model_god_video) item).getVid_title();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Object item = list.get(position);
        String title = title(item);
        // Visibility is set in both directions because holders are recycled: a holder that showed
        // a title and is rebound to an item with a null title must hide the caption again.
        holder.txt_title.setVisibility(title == null ? View.GONE : View.VISIBLE);
        // Html.fromHtml renders any markup in the title, so a title such as "a &amp; b" shows as
        // "a & b".
        if (title != null) holder.txt_title.setText(Html.fromHtml(title));
        // Placeholder bd shows until the image arrives, and a half-size thumbnail loads first;
        // caching both source and result on disk makes scrolling back reuse the files.
        Glide.with(mContext).load(thumb(item)).thumbnail(0.5f).crossFade().placeholder(R.drawable.bd)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Adds no methods; it exists so callers can name the listener through this adapter.
     */
    public interface ClickListener extends Adapter_singers.ClickListener {
    }

    public static class RecyclerTouchListener extends Adapter_singers.RecyclerTouchListener {
        public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
            super(context, recyclerView, clickListener);
        }
    }
}

/*
 * Plays a short preview of a guru's ringtone from each row, one clip at a time, on a single static
 * MediaPlayer. A tap stops and resets the player, loads the row's file asynchronously and shows a
 * spinner; the prepared listener starts playback and restores the button. The static
 * selectedPosition, selectedFile and holder1 fields record which row owns the clip, and bind uses
 * them to choose the play or pause icon. All instances, including the singer subclass, share this
 * player and state, so the listeners from the most recent bind are the ones that act.
 */
package com.example.digisoft.myapplication.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.fragment.Gurusaudio;
import com.example.digisoft.myapplication.model.Model_singer_audio;

import java.util.ArrayList;

/**
 * Ringtone rows of a guru: previews one row at a time on its own player, as the caller-tune rows
 * do, without the dial dialog.
 */
public class Adapter_guru_ringtone extends RecyclerView.Adapter<Adapter_guru_ringtone.MyViewHolder> {
    private Context mContext;
    /**
     * Static and shared by every instance, so starting a clip in one list stops a clip playing in
     * any other list.
     */
    public static MediaPlayer player = new MediaPlayer();
    /**
     * Index of the row whose clip is loaded, or -1 for none, and that clip's file, so another list
     * does not take the row at the same index for it.
     */
    static int selectedPosition = -1;
    static String selectedFile;
    ArrayList<Model_singer_audio> singers_list;
    /**
     * The row whose clip is loaded. Static like the player, so the listeners of whichever adapter
     * bound last update that row.
     */
    static MyViewHolder holder1;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title;
        ProgressBar progressBar;
        ImageView img_play;

        public MyViewHolder(View view) {
            super(view);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            progressBar = (ProgressBar) view.findViewById(R.id.songProgress);
            img_play = (ImageView) view.findViewById(R.id.img_play);
            view.findViewById(R.id.img_callertune).setVisibility(View.GONE);
        }
    }

    public Adapter_guru_ringtone(Context mContext, ArrayList<Model_singer_audio> singers_list) {
        this.mContext = mContext;
        this.singers_list = singers_list;
    }

    /** The preview plays only while the ringtone tab is on. */
    protected boolean tabIsOn() {
        // Subclasses override this with their own screen's tab flag, as the singer ringtone
        // adapter does.
        return Gurusaudio.song == 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position, and a row's icon and spinner state stays with that row.
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_callertune, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Both checks are needed: row 3 of another list with a different file has the same index
        // but shows play, because the file does not match.
        if (selectedPosition == position && TextUtils.equals(selectedFile, singers_list.get(position).getAudio_file())) {
            holder.img_play.setBackgroundResource(R.drawable.pause_r);
        } else {
            holder.img_play.setBackgroundResource(R.drawable.play_r);
        }
        // The listeners are set again on the shared player at every bind, so they always point at
        // the adapter and mContext that bound most recently.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // When the tab is off, the clip stays prepared but does not start, and the spinner
                // is left in place.
                if (tabIsOn()) {
                    player.start();
                    updateUI();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                try {
                    // holder1 is still null if nothing has been selected yet; the catch absorbs
                    // that.
                    holder1.img_play.setBackgroundResource(R.drawable.play_r);
                } catch (Exception e) {
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // A stop from killMediaPlayer while loading also reports an error; that row is
                // already unselected.
                if (selectedPosition != -1) {
                    selectedPosition = -1;
                    updateUI();
                    // Rebinds every row, so the failed row goes back to the play icon now that the
                    // selection is cleared.
                    notifyDataSetChanged();
                    Toast.makeText(mContext, "Try Again Or Check Network", Toast.LENGTH_SHORT).show();
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener as well.
                return true;
            }
        });
        holder.img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row that already owns the clip only pauses or resumes it; no reload
                // happens.
                if (selectedPosition == position && TextUtils.equals(selectedFile, singers_list.get(position).getAudio_file())) {
                    if (player.isPlaying()) {
                        player.pause();
                        holder.img_play.setBackgroundResource(R.drawable.play_r);
                    } else {
                        player.start();
                        holder.img_play.setBackgroundResource(R.drawable.pause_r);
                    }
                } else {
                    try {
                        // Brings back the previous row's button and hides its spinner before
                        // holder1 is moved to this row.
                        if (selectedPosition != -1) {
                            updateUI();
                        }
                        // MediaPlayer accepts setDataSource only in the Idle state, which reset
                        // reaches, so stop, reset, setDataSource and prepareAsync must run in this
                        // order.
                        player.stop();
                        player.reset();
                        player.setDataSource(singers_list.get(position).getAudio_file());
                        // prepareAsync returns at once; playback starts later in onPrepared, and a
                        // network failure reaches onError.
                        player.prepareAsync();
                        // The spinner replaces the button until onPrepared or onError calls
                        // updateUI.
                        holder.img_play.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        // If setDataSource throws, these assignments are skipped: the selection
                        // and icon stay as they were, but the player has already been reset.
                        selectedPosition = position;
                        selectedFile = singers_list.get(position).getAudio_file();
                        holder1 = holder;
                        // Rebinds every row so the previously selected row switches back to the
                        // play icon.
                        notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            }
        });
        holder.txt_title.setText(singers_list.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return singers_list.size();
    }

    /**
     * Touches only the row in holder1; when there is no such row yet, the NullPointerException is
     * swallowed.
     */
    private void updateUI() {
        try {
            holder1.progressBar.setVisibility(View.GONE);
            holder1.img_play.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    public static void killMediaPlayer() {
        try {
            // The selection is cleared before stop, so the error that stop can report while a clip
            // is loading finds -1 and shows no toast.
            selectedPosition = -1;
            player.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

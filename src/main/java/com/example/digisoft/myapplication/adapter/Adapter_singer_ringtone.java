package com.example.digisoft.myapplication.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.fragment.SingersAudio;
import com.example.digisoft.myapplication.model.Model_singer_audio;

import java.util.ArrayList;

/**
 * Ringtone rows of a singer, each with a preview on one shared player (as Adapter_singer_callertune).
 */
public class Adapter_singer_ringtone extends RecyclerView.Adapter<Adapter_singer_ringtone.MyViewHolder> {

    public static MediaPlayer player = new MediaPlayer();
    static int selectedPosition = -1;
    ArrayList<Model_singer_audio> singers_list;
    MyViewHolder holder1;
    private Context mContext;

    public Adapter_singer_ringtone(Context context, ArrayList<Model_singer_audio> list) {
        this.mContext = context;
        this.singers_list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_singer_ringtone, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.img_play.setBackgroundResource(selectedPosition == position ? R.drawable.pause_r : R.drawable.play_r);
        holder.txt_title.setText(singers_list.get(position).getTitle());

        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Plays only while the ringtone tab is on.
                if (SingersAudio.singer_song == 2) {
                    player.start();
                    updateUI();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    holder1.img_play.setBackgroundResource(R.drawable.play_r);
                } catch (Exception e) {
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return true;
            }
        });

        holder.img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPosition == position) {
                    if (player.isPlaying()) {
                        player.pause();
                        holder.img_play.setBackgroundResource(R.drawable.play_r);
                    } else {
                        player.start();
                        holder.img_play.setBackgroundResource(R.drawable.pause_r);
                    }
                } else {
                    try {
                        if (selectedPosition != -1) {
                            updateUI();
                        }
                        player.stop();
                        player.reset();
                        player.setDataSource(singers_list.get(position).getAudio_file());
                        player.prepareAsync();
                        holder.img_play.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        selectedPosition = position;
                        holder1 = holder;
                        notifyDataSetChanged();
                    } catch (Exception ex) {
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return singers_list.size();
    }

    private void updateUI() {
        try {
            holder1.progressBar.setVisibility(View.GONE);
            holder1.img_play.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
        }
    }

    public static void killMediaPlayer() {
        try {
            selectedPosition = -1;
            player.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per row, so the holder kept by the click listener stays its row's.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_play;
        TextView txt_title;
        ProgressBar progressBar;

        public MyViewHolder(View view) {
            super(view);
            txt_title = view.findViewById(R.id.txt_title);
            progressBar = view.findViewById(R.id.songProgress);
            img_play = view.findViewById(R.id.img_play);
        }
    }
}

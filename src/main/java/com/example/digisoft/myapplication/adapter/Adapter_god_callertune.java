/*
 * Lists a god's caller tunes with a preview button and a caller-tune button on each row. Preview
 * uses one static MediaPlayer and the static selectedPosition, both shared by every instance of
 * this adapter, so starting a row in any list resets what was playing before. Tapping a new row
 * resets the player and prepares the file asynchronously, and the prepared, completion and error
 * callbacks then repaint through holder1. The caller-tune button checks the three operator codes
 * and opens a dialog whose options start the dialer. killMediaPlayer2 lets other code stop preview
 * and clear the selection.
 */
package com.example.digisoft.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.fragment.GodsAudio;
import com.example.digisoft.myapplication.model.Model_god_audio;

import java.util.ArrayList;

/**
 * A god's caller tunes: one shared preview player with a play/pause button per row, and a dialog
 * that opens the dialer with an operator's code. Adapter_god_ringtone shows ringtones with it.
 */
public class Adapter_god_callertune extends RecyclerView.Adapter<Adapter_god_callertune.MyViewHolder> {
    private Context mContext;
    /**
     * Static, so one player is created with the class and reused by every adapter instance and by
     * killMediaPlayer2.
     */
    public static MediaPlayer player = new MediaPlayer();
    /** Row whose audio is loaded in the player; -1 means none. */
    static int selectedPosition = -1;
    ArrayList<Model_god_audio> list;
    /** Holder of the row last chosen for playback; the player callbacks update it. */
    MyViewHolder holder1;
    /**
     * Kept so that an operator tap can dismiss the dialog after it starts the dialer.
     */
    AlertDialog alertDialogAndroid;
    /** GodsAudio.god_song of this adapter's tab: a prepared preview starts only while it is shown. */
    int tab = 1;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title;
        ProgressBar progressBar;
        ImageView img_play, img_callertune;

        public MyViewHolder(View view) {
            super(view);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            progressBar = (ProgressBar) view.findViewById(R.id.songProgress);
            img_play = (ImageView) view.findViewById(R.id.img_play);
            img_callertune = (ImageView) view.findViewById(R.id.img_callertune);
        }
    }

    public Adapter_god_callertune(Context mContext, ArrayList<Model_god_audio> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /** One view type per row, so a row's holder is never handed to another position. */
    @Override
    public int getItemViewType(int position) {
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
        final Model_god_audio model_god_audio = list.get(position);
        // Only the row at selectedPosition shows pause; after a selection change,
        // notifyDataSetChanged repaints every row by this rule.
        holder.img_play.setBackgroundResource(selectedPosition == position ? R.drawable.pause_r : R.drawable.play_r);
        holder.txt_title.setText(model_god_audio.getTitle());
        // Every bind replaces the player's listeners with new ones from this adapter. The
        // callbacks work through holder1 and the shared fields, not through the holder being
        // bound, so it does not matter which row registered them last.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // A preview that finishes loading while another tab is shown is not started.
                if (GodsAudio.god_song == tab) {
                    player.start();
                    updateUI();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Only the icon goes back to play; selectedPosition keeps the row, so the next tap
                // on it calls start, which plays again from the beginning after completion.
                if (holder1 != null) {
                    holder1.img_play.setBackgroundResource(R.drawable.play_r);
                }
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener. The row is unselected, so its next tap loads the source again.
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // A stop from killMediaPlayer2 while loading also reports an error; that row is
                // already unselected.
                if (selectedPosition != -1) {
                    selectedPosition = -1;
                    updateUI();
                    notifyDataSetChanged();
                    Toast.makeText(mContext, "Try Again Or Check Network", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        holder.img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the same row toggles pause and resume without reloading the file.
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
                        // Restores the previously chosen row's button in case that row was still
                        // showing its spinner.
                        updateUI();
                        // reset returns the player to idle so that setDataSource is allowed;
                        // prepareAsync loads without blocking, and onPrepared starts playback.
                        player.reset();
                        player.setDataSource(model_god_audio.getAudio_file());
                        player.prepareAsync();
                        // The spinner replaces the button until the prepared or error callback
                        // calls updateUI.
                        holder.img_play.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        selectedPosition = position;
                        holder1 = holder;
                        // Repaints so the old row shows play and this row shows pause.
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        holder.img_callertune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty treats null and "" alike, so a code missing from the data
                // counts as absent.
                if (TextUtils.isEmpty(model_god_audio.getAirtel()) && TextUtils.isEmpty(model_god_audio.getVodafone()) && TextUtils.isEmpty(model_god_audio.getIdea())) {
                    Toast.makeText(mContext, "This caller tune not available right now", Toast.LENGTH_SHORT).show();
                } else {
                    showdialog(model_god_audio);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Offers each operator that has a code; a tap opens the dialer with it. */
    private void showdialog(Model_god_audio model_god_audio) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_callertune_dialog, null);
        dialOption(mView, R.id.lin_voda_main, R.id.lin_vodafone, model_god_audio.getVodafone());
        dialOption(mView, R.id.lin_airtel_main, R.id.lin_airtel, model_god_audio.getAirtel());
        dialOption(mView, R.id.lin_idea_main, R.id.lin_idea, model_god_audio.getIdea());
        alertDialogAndroid = new AlertDialog.Builder(mContext).setView(mView).create();
        alertDialogAndroid.show();
    }

    /**
     * Hides an operator's group when its code is empty. A tap on the option opens the dialer with
     * the code filled in rather than placing a call, and Uri.fromParts encodes characters such as
     * # that appear in the code.
     */
    private void dialOption(View dialog, int main, int option, final String number) {
        dialog.findViewById(main).setVisibility(TextUtils.isEmpty(number) ? View.GONE : View.VISIBLE);
        dialog.findViewById(option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
                alertDialogAndroid.dismiss();
            }
        });
    }

    /**
     * Switches the last chosen row from spinner back to its button; before any row is chosen it
     * does nothing.
     */
    private void updateUI() {
        if (holder1 != null) {
            holder1.progressBar.setVisibility(View.GONE);
            holder1.img_play.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, so a screen can stop preview without holding an adapter. Rows are not repainted
     * here; their icons follow selectedPosition at their next bind. Any exception from stop is
     * printed and swallowed.
     */
    public static void killMediaPlayer2() {
        selectedPosition = -1;
        try {
            player.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

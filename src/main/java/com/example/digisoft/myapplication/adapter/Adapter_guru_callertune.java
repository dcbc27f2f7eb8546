/*
 * A RecyclerView adapter that lists singer audio rows, plays one row at a time through a shared
 * static MediaPlayer, and opens a dial dialog for a row's caller tune numbers. Tapping a new row's
 * play icon stops and resets the player, loads the row's file and prepares it asynchronously,
 * showing a spinner until onPrepared starts playback and updateUI swaps the icon back. Playback
 * state lives in static fields (selectedPosition, selectedFile, holder1), so it is shared by every
 * instance of the adapter, and killMediaPlayer2 clears it from outside. RecyclerTouchListener
 * turns touches on rows into click and long-click callbacks.
 */
package com.example.digisoft.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.fragment.Gurusaudio;
import com.example.digisoft.myapplication.model.Model_singer_audio;

import java.util.ArrayList;

public class Adapter_guru_callertune extends RecyclerView.Adapter<Adapter_guru_callertune.MyViewHolder> {
    private Context mContext;
    /**
     * One player for every instance and for killMediaPlayer2, so starting a row in any list stops
     * what was playing before.
     */
    public static MediaPlayer player = new MediaPlayer();
    /**
     * Row whose audio is loaded in the player; -1 means no row, so every row shows the play icon.
     * With it the row's file, so another list does not take the row at the same index for it.
     */
    static int selectedPosition = -1;
    static String selectedFile;
    /**
     * Rows indexed by adapter position; getItemCount and every click handler read from it.
     */
    ArrayList<Model_singer_audio> singers_list;
    /**
     * Holder of the row last chosen for playback; the player callbacks update this holder, not the
     * one being bound. Static like the player, so the listeners of whichever adapter bound last
     * update that row.
     */
    static MyViewHolder holder1;
    /**
     * Dialog from the latest showdialog call; the dial listeners dismiss it after starting the
     * dialer.
     */
    AlertDialog alertDialogAndroid;
    /**
     * Views of the latest dialog: the *_main wrappers are made visible when their number exists,
     * and the inner layouts take the clicks.
     */
    LinearLayout lin_airtel, lin_vodafone, lin_idea, lin_airtel_main, lin_vodafone_main, lin_idea_main;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        TextView txt_title;
        ProgressBar progressBar;
        ImageView img_play, img_callertune;


        public MyViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            progressBar = (ProgressBar) view.findViewById(R.id.songProgress);
            img_play = (ImageView) view.findViewById(R.id.img_play);
            img_callertune = (ImageView) view.findViewById(R.id.img_callertune);


        }
    }


    public Adapter_guru_callertune(Context mContext, ArrayList<Model_singer_audio> singers_list) {
        this.mContext = mContext;
        this.singers_list = singers_list;

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, and RecyclerView pools holders per type, so a holder
        // is only ever reused for the same position.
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
        final Model_singer_audio model_singer_audio = singers_list.get(position);
        // Pause shows only when both index and file match; for example, with selectedPosition 2,
        // row 2 of another list with a different file still shows play.
        if (selectedPosition == position && TextUtils.equals(selectedFile, model_singer_audio.getAudio_file())) {
            holder.img_play.setBackgroundResource(R.drawable.pause_r);
        } else {
            holder.img_play.setBackgroundResource(R.drawable.play_r);
        }
        // Every bind replaces the player's listeners, so the last bound row's closures are active;
        // they act on holder1 and the static state rather than on this holder.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Playback begins only when Gurusaudio.song is 1; otherwise the source stays
                // prepared and the spinner stays visible.
                if (Gurusaudio.song == 1) {
                    player.start();
                    updateUI();
                }
            }
        });

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                try {
                    // Completion leaves the row selected, so its next tap takes the same-row
                    // branch and start() plays it again from the beginning. Any exception here is
                    // ignored and the icon is left as it was.
                    holder1.img_play.setBackgroundResource(R.drawable.play_r);
                } catch (Exception e) {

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
                // Same row and file: toggle pause and resume without reloading the source.
                if (selectedPosition == position && TextUtils.equals(selectedFile, model_singer_audio.getAudio_file())) {
                    if (player != null && player.isPlaying()) {
                        player.pause();
                        holder.img_play.setBackgroundResource(R.drawable.play_r);
                    } else {
                        if (player != null) {
                            player.start();
                            holder.img_play.setBackgroundResource(R.drawable.pause_r);
                        }

                    }
                } else {
                    try {
                        if (selectedPosition != -1) {
                            // holder1 still points at the previously chosen row, so this hides
                            // that row's spinner before the new load starts.
                            updateUI();
                        }
                        // stop then reset returns the player to its idle state, the only state in
                        // which setDataSource is allowed.
                        player.stop();
                        player.reset();
                        player.setDataSource(singers_list.get(position).getAudio_file());

                        // prepareAsync returns at once; the icon is hidden and the spinner shown
                        // until onPrepared calls updateUI on holder1.
                        player.prepareAsync();
                        holder.img_play.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        selectedPosition = position;
                        selectedFile = model_singer_audio.getAudio_file();
                        holder1 = holder;
                        // Rebinds every row so the previous row flips to play. Bind changes only
                        // the icon background, not visibility, so the new row keeps its spinner.
                        notifyDataSetChanged();

                    } catch (Exception e) {

                    }
                }

            }
        });
        try {
            // A null title leaves the text as inflated; since holders are never shared across
            // positions, no stale title from another row can show.
            if (model_singer_audio.getTitle() != null) {
                holder.txt_title.setText(model_singer_audio.getTitle());
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        holder.img_callertune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Reads the row again at click time, using the position captured at bind.
                    Model_singer_audio model_singer_audio = singers_list.get(position);
                    // No number for any of the three operators gives a toast; one or more opens
                    // the dialog.
                    if (TextUtils.isEmpty(model_singer_audio.getAirtel()) && TextUtils.isEmpty(model_singer_audio.getVodafone()) && TextUtils.isEmpty(model_singer_audio.getIdea())) {
                        Toast.makeText(mContext, "This caller tune not available right now", Toast.LENGTH_SHORT).show();
                    } else {
                        showdialog(position);

                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return singers_list.size();
    }

    /**
     * Shows the dial options whose numbers are set for the row at position; the layout fields
     * are reassigned on each call.
     */
    private void showdialog(final int position) {
        // Null parent, since the dialog supplies its own container for the view.
        final View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_callertune_dialog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(mView);
        lin_vodafone = (LinearLayout) mView.findViewById(R.id.lin_vodafone);
        lin_airtel = (LinearLayout) mView.findViewById(R.id.lin_airtel);
        lin_idea = (LinearLayout) mView.findViewById(R.id.lin_idea);
        lin_vodafone_main = (LinearLayout) mView.findViewById(R.id.lin_voda_main);
        lin_airtel_main = (LinearLayout) mView.findViewById(R.id.lin_airtel_main);
        lin_idea_main = (LinearLayout) mView.findViewById(R.id.lin_idea_main);
        try {
            Model_singer_audio model_singer_audio = singers_list.get(position);
            // A wrapper is only ever switched to visible here, never hidden, so with an empty
            // number it keeps the visibility the layout gives it.
            if (!TextUtils.isEmpty(model_singer_audio.getIdea())) {
                lin_idea_main.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(model_singer_audio.getVodafone())) {
                lin_vodafone_main.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(model_singer_audio.getAirtel())) {
                lin_airtel_main.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }

        lin_vodafone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Model_singer_audio model_singer_audio = singers_list.get(position);
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. Uri.fromParts puts the number in as the tel scheme-specific part.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.fromParts("tel", model_singer_audio.getVodafone(), null));
                    mContext.startActivity(intent);
                    // alertDialogAndroid is assigned before show() below, so by the time of any
                    // click it refers to this dialog.
                    alertDialogAndroid.dismiss();
                } catch (Exception e) {

                }


            }
        });
        lin_airtel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Model_singer_audio model_singer_audio = singers_list.get(position);

                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.fromParts("tel", model_singer_audio.getAirtel(), null));
                    mContext.startActivity(intent);
                    alertDialogAndroid.dismiss();
                } catch (Exception e) {

                }

            }
        });
        lin_idea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Model_singer_audio model_singer_audio = singers_list.get(position);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.fromParts("tel", model_singer_audio.getIdea(), null));
                    mContext.startActivity(intent);
                    alertDialogAndroid.dismiss();
                } catch (Exception e) {

                }
            }
        });


        // Stored in the field so the three dial listeners above can dismiss it.
        alertDialogAndroid = alert.create();

        alertDialogAndroid.show();
    }


    /**
     * Swaps the spinner back to the play icon on holder1; any exception, such as holder1 being
     * null, is ignored.
     */
    private void updateUI() {
        try {
            holder1.progressBar.setVisibility(View.GONE);
            holder1.img_play.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * Static, so callers outside the adapter can stop audio. It clears the selection and stops the
     * player, but it does not reset the player or redraw rows, so the icons change only on the
     * next bind.
     */
    public static void killMediaPlayer2() {
        if (player != null) {
            try {
                selectedPosition = -1;

                player.stop();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Callbacks that RecyclerTouchListener invokes with the touched child view and its position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report true on the up
                    // event of a tap, which onInterceptTouchEvent treats as a click.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Finds the row under the press point; presses over empty space are ignored.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Short-circuit order means events are passed to the detector only when a child lies
            // under them and a listener exists.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Never intercepts, so the row's own views, such as the play and caller tune icons,
            // still receive the touch; for the same reason onTouchEvent is never called.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }


    }

}

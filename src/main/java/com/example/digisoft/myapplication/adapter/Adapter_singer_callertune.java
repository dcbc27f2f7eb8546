/*
 * Shows a list of audio items as rows with a play or pause button, a loading spinner, a title and
 * a caller tune button. A single static MediaPlayer plays one clip at a time for every adapter
 * instance, and the static selectedPosition, selectedFile and selectedHolder record which row it
 * belongs to. Tapping play on a new row resets the player, prepares the clip asynchronously and
 * rebinds the list; the prepared listener then starts playback and swaps the spinner back for the
 * button. The caller tune button opens a dialog with one row per operator that has a code, and
 * tapping a row opens the dialer with that code. RecyclerTouchListener forwards taps and long
 * presses on child rows to a ClickListener.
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
import com.example.digisoft.myapplication.fragment.SingersAudio;
import com.example.digisoft.myapplication.model.Model_singer_audio;

import java.util.ArrayList;

public class Adapter_singer_callertune extends RecyclerView.Adapter<Adapter_singer_callertune.MyViewHolder> {

    /**
     * Created when the class loads and never replaced here, so each new clip goes through stop and
     * reset before setDataSource.
     */
    public static MediaPlayer player = new MediaPlayer();
    /**
     * Index of the row whose clip is loaded, or -1 for none, and that clip's file, so another list
     * does not take the row at the same index for it; being static, they outlive the adapter
     * instance.
     */
    static int selectedPosition = -1;
    static String selectedFile;
    /**
     * Held by reference; the position captured at bind time indexes into it again when a click
     * listener runs later.
     */
    ArrayList<Model_singer_audio> singers_list;
    /**
     * These dialog row views are reassigned on every showdialog call, so they always refer to the
     * last dialog built.
     */
    LinearLayout lin_airtel;
    LinearLayout lin_airtel_main;
    /**
     * Each dialer listener dismisses whichever dialog this field holds at tap time, which is the
     * dialog created last.
     */
    AlertDialog alertDialogAndroid;
    LinearLayout lin_vodafone, lin_idea;
    LinearLayout lin_vodafone_main;

    LinearLayout lin_idea_main;
    /**
     * The row whose clip is loaded. Static like the player, so the listeners of whichever adapter
     * bound last update that row.
     */
    static MyViewHolder selectedHolder;
    private Context mContext;


    public Adapter_singer_callertune(Context context, ArrayList<Model_singer_audio> list) {
        this.mContext = context;
        this.singers_list = list;
    }

    @Override
    public Adapter_singer_callertune.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_callertune, parent, false);
        return new Adapter_singer_callertune.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Adapter_singer_callertune.MyViewHolder holder, final int position) {
        // The pause icon needs both the index and the file to match. For example, with
        // selectedPosition 2 holding another list's clip, row 2 here still shows play.
        final Model_singer_audio album = singers_list.get(position);

        if (selectedPosition == position && TextUtils.equals(selectedFile, album.getAudio_file())) {

            holder.img_play.setBackgroundResource(R.drawable.pause_r);

        } else {
            holder.img_play.setBackgroundResource(R.drawable.play_r);
        }

        // These listeners are registered again on every bind, but they only use the static
        // selectedHolder, so whichever bind set them last behaves the same.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                // Playback starts only when SingersAudio.singer_song is 1. Otherwise the clip
                // stays prepared but not started, and the spinner stays visible because updateUI
                // is not called.
                if (SingersAudio.singer_song == 1) {
                    player.start();
                    updateUI();
                }

            }

        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    // selectedHolder is null until a row has been tapped; the catch covers a
                    // completion before that.
                    selectedHolder.img_play.setBackgroundResource(R.drawable.play_r);
                } catch (Exception e) {

                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // A clip that fails gives its row the play button back, and with no row selected
                // the next tap loads it again. A stop from killMediaPlayer2 while loading also
                // reports an error; that row is already unselected. Returning true marks the error
                // as handled, so MediaPlayer does not go on to call the completion listener.
                if (selectedPosition != -1) {
                    selectedPosition = -1;
                    updateUI();
                    notifyDataSetChanged();
                    Toast.makeText(mContext, "Try Again Or Check Network", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        // A tap on the selected row only toggles between pause and start without reloading. A tap
        // on any other row loads that row's clip from scratch.
        holder.img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectedPosition == position && TextUtils.equals(selectedFile, album.getAudio_file())) {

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
                        // Restores the play icon on the previous row's holder before
                        // selectedHolder is pointed at the new row.
                        if (selectedPosition != -1) {
                            updateUI();
                        }

                        // reset returns the player to its idle state, which setDataSource needs
                        // before it accepts a new source.
                        player.stop();
                        player.reset();
                        player.setDataSource(singers_list.get(position).getAudio_file());
                        // prepareAsync returns at once, and onPrepared runs later. Until then the
                        // button is hidden and the spinner shown.
                        player.prepareAsync();
                        holder.img_play.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);

                        // If setDataSource or prepareAsync throws, the catch skips these lines, so
                        // the selection keeps its previous values.
                        selectedPosition = position;
                        selectedFile = album.getAudio_file();

                        selectedHolder = holder;
                        // Rebinding every row turns the previous row's icon back to play and gives
                        // this row the pause icon, since both now go through the check at the top
                        // of onBindViewHolder.
                        notifyDataSetChanged();
                    } catch (Exception ex) {

                    }

                }


            }
        });


        try {


            // A null title leaves the text view as it is. Because getItemViewType gives each
            // position its own type, that can only be text bound earlier for this same position.
            if (album.getTitle() != null) {
                holder.txt_title.setText(album.getTitle());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        holder.img_callertune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Model_singer_audio model_singer_audio = singers_list.get(position);

                    // TextUtils.isEmpty counts both null and "" as empty, so the dialog opens only
                    // if at least one operator has a non-empty code.
                    if (TextUtils.isEmpty(model_singer_audio.getAirtel()) && TextUtils.isEmpty(model_singer_audio.getVodafone())
                            && TextUtils.isEmpty(model_singer_audio.getIdea())) {
                        Toast.makeText(mContext, "This caller tune not available right now", Toast.LENGTH_SHORT).show();
                    } else {
                        showdialog(position);
                    }

                } catch (Exception ex) {

                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return singers_list.size();
    }

    /**
     * Builds a dialog with one row per operator that has a code for the item at position.
     * Tapping a row opens the dialer with that operator's code.
     */
    private void showdialog(final int position) {
        // The parent is null because the dialog hosts the view. The view is inflated fresh on each
        // call, so rows shown for one item do not carry into the next dialog.
        final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_callertune_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setView(dialogView);

        lin_vodafone = dialogView.findViewById(R.id.lin_vodafone);
        lin_airtel = dialogView.findViewById(R.id.lin_airtel);
        lin_idea = dialogView.findViewById(R.id.lin_idea);


        lin_vodafone_main = dialogView.findViewById(R.id.lin_voda_main);
        lin_airtel_main = dialogView.findViewById(R.id.lin_airtel_main);
        lin_idea_main = dialogView.findViewById(R.id.lin_idea_main);

        try {
            Model_singer_audio model_callertune_dials = singers_list.get(position);

            // only the operator rows that have a code are shown
            if (!TextUtils.isEmpty(model_callertune_dials.getIdea())) {
                lin_idea_main.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(model_callertune_dials.getVodafone())) {
                lin_vodafone_main.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(model_callertune_dials.getAirtel())) {
                lin_airtel_main.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {

        }

        lin_vodafone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Model_singer_audio model_callertune_dials = singers_list.get(position);
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call. Uri.fromParts encodes the code, so characters such as # and * reach
                    // the dialer intact.
                    Intent i = new Intent(Intent.ACTION_DIAL);
                    i.setData(Uri.fromParts("tel", model_callertune_dials.getVodafone(), null));
                    mContext.startActivity(i);
                    // If startActivity throws, for example when no app handles ACTION_DIAL, the
                    // catch skips the dismiss and the dialog stays open.
                    alertDialogAndroid.dismiss();
                } catch (Exception ex) {

                }

            }
        });

        // Same flow as the row above, using this operator's code.
        lin_airtel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Model_singer_audio model_callertune_dials = singers_list.get(position);
                    Intent i = new Intent(Intent.ACTION_DIAL);
                    i.setData(Uri.fromParts("tel", model_callertune_dials.getAirtel(), null));
                    mContext.startActivity(i);
                    alertDialogAndroid.dismiss();

                } catch (Exception ex) {

                }

            }
        });

        // Same flow again, using the third operator's code.
        lin_idea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Model_singer_audio model_callertune_dials = singers_list.get(position);
                    Intent i = new Intent(Intent.ACTION_DIAL);
                    i.setData(Uri.fromParts("tel", model_callertune_dials.getIdea(), null));
                    mContext.startActivity(i);
                    alertDialogAndroid.dismiss();
                } catch (Exception ex) {

                }

            }
        });


        // The listeners read alertDialogAndroid only when tapped, and by then it has been assigned
        // here.
        alertDialogAndroid = alertDialogBuilder.create();
        alertDialogAndroid.show();

    }

    /**
     * Hides the spinner and shows the button on selectedHolder. The catch covers a null
     * selectedHolder before any row has been tapped.
     */
    private void updateUI() {
        try {
            selectedHolder.progressBar.setVisibility(View.GONE);
            selectedHolder.img_play.setVisibility(View.VISIBLE);
        } catch (Exception ex) {

        }
    }

    /**
     * Unselects before stopping, so the error listener sees -1 and does nothing further. The
     * player is stopped but not reset or released, and icons already on screen keep their drawable
     * until the next bind.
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
     * Returning the position gives each row its own view type, so RecyclerView reuses a holder
     * only for the same position. For example, a holder made for row 3 is never bound to row 5.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Receives the view under the finger and its adapter position, for a tap or a long press.
     */
    public static interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private ClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {

            this.clickListener = clickListener;

            // onSingleTapUp returns true so that gestureDetector.onTouchEvent reports true on a
            // completed tap. That true value is what triggers the onClick call in
            // onInterceptTouchEvent.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // findChildViewUnder returns null when the press lands between rows, and then
                    // no callback fires.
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

            // Because the checks short-circuit, the detector only receives events that land over a
            // child and only when a listener is set.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {

                clickListener.onClick(child, rv.getChildPosition(child));

            }
            // Returning false never claims the gesture, so scrolling and the rows' own click
            // listeners keep working alongside this listener.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Looks up the row's views once, so binding only sets values and listeners on them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        ImageView img_play, img_callertune;
        TextView txt_title;
        ProgressBar progressBar;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            txt_title = view.findViewById(R.id.txt_title);
            progressBar = view.findViewById(R.id.songProgress);
            img_play = view.findViewById(R.id.img_play);
            img_callertune = view.findViewById(R.id.img_callertune);
        }
    }
}

/*
 * Shows the history text of the first entry in the static JsonparseGod_temple_about.about_temples
 * list, rendered from HTML. It makes no request and relies on that list having been filled
 * earlier, for example by Temple_ab's download.
 */
package com.example.digisoft.myapplication.fragment;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.util.JsonparseGod_temple_about;

/**
 * A simple {@link Fragment} subclass.
 */
public class Temple_history extends Fragment {
    TextView txt_history;

    public Temple_history() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_temple_history, container, false);
        txt_history = (TextView) rootView.findViewById(R.id.txt_history);
        // An empty list makes get(0) throw; the exception is logged and the text view keeps its
        // layout value.
        try {
            Log.w("check120", " " + JsonparseGod_temple_about.about_temples.get(0).getHistory());
            txt_history.setText(Html.fromHtml(JsonparseGod_temple_about.about_temples.get(0).getHistory()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

}

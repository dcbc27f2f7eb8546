/*
 * Shows the fact text of the first entry in the static JsonparseGod_temple_about.about_temples
 * list, rendered from HTML. It downloads nothing itself, so it shows text only if that list was
 * already filled, as Temple_ab's download does.
 */
package com.example.digisoft.myapplication.fragment;

import android.os.Bundle;
import android.text.Html;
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
public class Temple_fact extends Fragment {
    TextView txt_fact;

    public Temple_fact() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_temple_fact, container, false);
        txt_fact = (TextView) rootView.findViewById(R.id.txt_fact);
        // An empty list makes get(0) throw; the exception is ignored and the text view keeps its
        // layout value.
        try {
            txt_fact.setText(Html.fromHtml(JsonparseGod_temple_about.about_temples.get(0).getFact()));
        } catch (Exception e) {
        }
        return rootView;
    }

}

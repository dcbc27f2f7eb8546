/*
 * A text view that loads a font file from the app's assets in each of its constructors and applies
 * it, so instances made in code or inflated from layout XML all draw with that font.
 */
package com.example.digisoft.myapplication.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class Custom_text extends AppCompatTextView {
    private Context c;
    public Custom_text(Context c)
    {
        super(c);
        this.c=c;
        // A new Typeface is built from assets on every construction; createFromAsset throws if the
        // font file is missing from the assets.
        Typeface tf=Typeface.createFromAsset(c.getAssets(),"fonts/Poppins-Medium.ttf");
        this.setTypeface(tf);
    }



    public Custom_text(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        c = context;
        Typeface tf=Typeface.createFromAsset(context.getAssets(),"fonts/Poppins-Medium.ttf");
        this.setTypeface(tf);
    }

    public Custom_text(Context context, AttributeSet attrs) {
        super(context, attrs);
        c = context;
        Typeface tf=Typeface.createFromAsset(context.getAssets(),"fonts/Poppins-Medium.ttf");
        this.setTypeface(tf);
    }
}

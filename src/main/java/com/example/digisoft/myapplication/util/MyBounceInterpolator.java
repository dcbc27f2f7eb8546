/*
 * Interpolator giving a damped cosine bounce, 1 − e^(−t/amplitude)·cos(frequency·t), which starts
 * at 0 for t=0 and settles toward 1.
 */
package com.example.digisoft.myapplication.util;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    double mAmplitude = 1;
    double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // For example, amplitude 0.2 and frequency 20 at t=1 give e^−5 ≈ 0.0067 and cos(20) ≈
        // 0.408, so the result is about 0.997.
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}

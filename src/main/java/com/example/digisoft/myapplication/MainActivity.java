package com.example.digisoft.myapplication;

import android.content.Intent;

import com.example.digisoft.myapplication.activity.LoginTask;

/**
 * The sign-in screen as the start shows it: it goes on to Download.
 */
public class MainActivity extends LoginTask {

    @Override
    protected void next() {
        startActivity(new Intent(getApplicationContext(), Download.class));
        finish();
    }
}

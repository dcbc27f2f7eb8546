/*
 * Signs the user in through SocialSignIn with the typed name and e-mail, stores the account in
 * shared preferences and then calls next. Skip calls next without storing anything. Here next only
 * finishes, and subclasses such as MainActivity override it to go on to another screen.
 */
package com.example.digisoft.myapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.signin.SocialSignIn;

/**
 * The sign-in screen. Opened by a like, follow or notify button it returns to that screen.
 */
public class LoginTask extends AppCompatActivity {
    EditText edt_name, edt_mail;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_task);
        edt_name = findViewById(R.id.edt_name);
        edt_mail = findViewById(R.id.edt_mail);

        // Both sign-in buttons share this listener; the clicked view's id decides the saved
        // status, "google" for btn_google and "facebook" for any other.
        View.OnClickListener signIn = new View.OnClickListener() {
            public void onClick(View v) {
                SocialSignIn account = SocialSignIn.signIn(edt_name.getText().toString(), edt_mail.getText().toString());
                // A null account ends the attempt with a prompt and stores nothing.
                if (account == null) {
                    Toast.makeText(getApplicationContext(), "Please enter your e-mail", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Mode 0 is private to the app; apply writes in the background, so next runs
                // without waiting for the disk.
                getSharedPreferences(SD.BD_pref, 0).edit()
                        .putString(SD.login_status, v.getId() == R.id.btn_google ? "google" : "facebook")
                        .putString(SD.login_name, account.name)
                        .putString(SD.login_mail, account.email).apply();
                next();
            }
        };
        findViewById(R.id.btn_google).setOnClickListener(signIn);
        findViewById(R.id.btn_facebook).setOnClickListener(signIn);
        findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                next();
            }
        });
    }

    protected void next() {
        finish();
    }
}

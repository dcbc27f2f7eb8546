/*
 * Shows a splash layout, records a first-launch flag in private shared preferences, and then waits
 * two seconds on a background thread. After the wait it logs the stored user details and chooses
 * the next screen from the stored login status. onPause finishes the activity, so the splash does
 * not stay underneath the screen that replaces it.
 */
package com.example.digisoft.myapplication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {
    SharedPreferences pref;
    SharedPreferences.Editor edit;

    /**
     * Name of the private preferences file that every read and write in this class uses.
     */
    public static String BD_pref = "BhaktiDarshan";


    /**
     * These strings are preference keys, not stored values. The code looks up
     * pref.getString(login_status, ""), so renaming any of them orphans data that was saved under
     * the old key.
     */
    public static String login_status = "nothing1";
    public static String login_skip = "nothing2";
    public static String login_name = "nothing3";
    public static String login_mail = "nothing4";
    public static String device_id = "nothing5";


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        pref = getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();
        // Written as true on every launch, not only the first. apply() saves asynchronously,
        // without waiting for the disk write.
        edit.putBoolean("my_first_time", true).apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            // Lets the window draw past the screen limits, so the splash layout can extend behind
            // the system bars. The flag is applied only on KitKat and later.
            w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // The sleep runs on its own thread so the two-second wait does not block the UI thread.
        Thread th = new Thread() {

            @Override
            public void run() {
                try {
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }finally {
                    Log.w("userdetails", pref.getString(login_status,"")+" "+pref.getString(login_mail,"")+
                            " "+pref.getString(login_name,"")+" "+pref.getString(device_id,""));

                    // A missing status defaults to "" and matches none of the three prefixes, so
                    // it leads to MainActivity. A stored value such as "g1" leads to Download.
                    if(pref.getString(login_status,"").startsWith("f") || pref.getString(login_status,"").startsWith("g") || pref.getString(login_status,"").startsWith("p") ) {
                        Intent im_f = new Intent(getApplicationContext(), Download.class);
                        startActivity(im_f);
                    }
                    else {
                        Intent im_g = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(im_g);
                    }
                }



            }

        };

        th.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause runs once the next activity comes to the front, so finishing here means pressing
        // Back there does not return to the splash.
        finish();
    }
}

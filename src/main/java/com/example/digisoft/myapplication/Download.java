/*
 * Acts as an entry screen: it reads an optional link carrying a name and category values, sends
 * the device's saved login state to the server, then opens Main2Activity with those values.
 * onCreate fills the name, catId and cat fields and loads the preferences before calling login, so
 * the request and the later intent both see them. Any successful response leads to openHome, which
 * forwards the three fields and closes this screen. A network error instead shows a dialog whose
 * retry button repeats login and whose OK button closes the screen.
 */
package com.example.digisoft.myapplication;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.digisoft.myapplication.util.JsonParse;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;

import java.net.URLEncoder;

import org.json.JSONException;

public class Download extends AppCompatActivity
{
    /**
     * Holds "none" when the activity was not opened from a usable link; the same holds for catId
     * and cat.
     */
    String name="none";
    String catId="none";
    String cat="none";
    JsonParse jsonparse;
    Button btn_ok;
    TextView txt_bd;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    /**
     * Keys into the preference file named by BD_pref; the request reads status, name and mail from
     * these keys.
     */
    public static String BD_pref = "BhaktiDarshan";
    public static String login_mail = "nothing4";
    public static String login_name = "nothing3";
    public static String login_skip = "nothing2";
    public static String login_status = "nothing1";
    Button dialogButtonretry;

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        if (getIntent().getData() != null)
        {
            String Data=getIntent().getData().toString();
            // For a link like host/path?Ram+Katha=12&m=Bhajan, splitting on "=" gives
            // "host/path?Ram+Katha", "12&m" and "Bhajan".
            String[] separated = Data.split("=");
            // A link without a name and two values keeps the defaults.
            if (separated.length > 2 && separated[0].split("\\?|\\&").length > 1)
            {
                name=separated[0];
                catId=separated[1];
                cat=separated[2];
                // The first piece is split again on "?" or "&"; the guard above ensures index 1
                // exists, so "Ram+Katha" is taken and its plus signs become spaces.
                String[] separated1 = name.split("\\?|\\&");
                name=separated1[1];
                name = name.replace("+", " ");
                // Strips the "&m" that the "=" split leaves on the second value, turning "12&m"
                // into "12".
                catId = catId.replace("&m", "");
                Log.w("valuse"," "+catId+" "+cat+" "+name);
            }
        }

        // Must run before login(), which reads the stored values through pref.
        pref = getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();

        txt_bd=(TextView)findViewById(R.id.txt_bd);
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/Poppins-Bold.ttf");
        txt_bd.setTypeface(custom_font);

        login();
    }

    private void login() {
        String m_androidId = Settings.Secure.getString(getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Status, name and email are URL-encoded. Unset values default to a single space.
        String url = SD.common + "API/user_login.php?action=l0ginStatus&deviceID=" + m_androidId + "&social_name=" + URLEncoder.encode(pref.getString(login_status, " ")) +"&name=" + URLEncoder.encode(pref.getString(login_name, " ")) + "&email=" + URLEncoder.encode(pref.getString(login_mail, " "));
        Log.w("login_url",url);
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("login_response",response);

                try {
                    // A parse failure is only logged; the flow still continues to openHome.
                    jsonparse=new JsonParse(response);
                }catch (JSONException e)
                {
                    e.printStackTrace();
                }
                openHome();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Skips the dialog if the activity is already closing, since showing it would then
                // be pointless.
                if (!isFinishing()) {
                    showdialog();
                }
            }
        });
        // The request runs asynchronously, so onCreate returns before either listener fires.
        Volley_Image.getInstance(this).getRequestQueue().add(request);
    }

    private void openHome() {
        Intent intent=new Intent(getApplicationContext(), Main2Activity.class);
        intent.putExtra("name",name);
        intent.putExtra("cat",cat);
        intent.putExtra("catid",catId);
        startActivity(intent);
        // Closing this screen keeps the back button from returning to it from the home screen.
        finish();

    }

    private void showdialog() {
        //custom alert dialog

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // Not cancelable, so the user must choose retry or OK.
        dialog.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View dialogLayout = inflater.inflate(R.layout.layout_custom_dialog, null);
        dialog.setView(dialogLayout);



        btn_ok=dialogLayout.findViewById(R.id.dialogButtonOK);
        dialogButtonretry=dialogLayout.findViewById(R.id.dialogButtonretry);
        dialogButtonretry.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Each retry sends a fresh request; a further failure builds and shows a new
                // dialog.
                login();
            }
        });

        dialog.show();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }
}

package com.example.digisoft.myapplication.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.example.digisoft.myapplication.AppTestBase;
import com.example.digisoft.myapplication.Main2Activity;
import com.example.digisoft.myapplication.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs in a sandbox of its own (the instrumented class makes it differ from the others), so no
 * temple gallery has been answered yet, as in a fresh start of the app.
 */
@Config(instrumentedPackages = "com.example.digisoft.myapplication.util.Jsonparse_Temple_gallery")
public class TempleGalleryFirstAnswerTest extends AppTestBase {

    @Test
    public void leavingTheGalleryBeforeAnyAnswerIsSafe() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("id", "0"); // no such temple: the gallery's request fails
        args.putString("name", "Temple");
        args.putString("img", "");
        AboutTemple page = new AboutTemple();
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_frame, page).commitNow();
        TabLayout tabs = page.getView().findViewById(R.id.tab_layout);
        tabs.getTabAt(3).select();
        idleUntil(() -> "Try Again Or Check Network".equals(ShadowToast.getTextOfLatestToast()), 10000);

        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getChildFragmentManager().findFragmentById(R.id.temple_frame) instanceof Temple_ab);
    }
}

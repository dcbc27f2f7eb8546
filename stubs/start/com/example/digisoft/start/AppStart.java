package com.example.digisoft.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.digisoft.myapplication.AppTestBase;
import com.example.digisoft.myapplication.Main2Activity;
import com.example.digisoft.myapplication.MainActivity;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.Splash;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.stubserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host does: the content server stand-in, then Splash, following each screen
 * the app opens until the home screen; prints each screen's text and saves it under target/start/.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dcontent.port=8080]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        if (System.getProperty("content.port") != null) {
            server.close();
            server = ContentServer.start(Integer.getInteger("content.port"));
            SD.common = server.baseUrl();
        }
        System.out.println("Content server: " + SD.common);
        Activity activity = Robolectric.buildActivity(Splash.class).setup().get();
        for (int n = 1; ; n++) {
            show(activity, n);
            if (activity instanceof Main2Activity) return;
            if (activity instanceof MainActivity) {
                ((TextView) activity.findViewById(R.id.edt_name)).setText("Devotee");
                ((TextView) activity.findViewById(R.id.edt_mail)).setText("devotee@example.com");
                activity.findViewById(R.id.btn_google).performClick();
            }
            Intent[] next = new Intent[1];
            idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 15_000);
            activity.finish();
            activity = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        }
    }

    private static void show(Activity activity, int n) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // images arrive, Glide's crossFade ends
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        texts(root, text);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + text);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/" + n + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void texts(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) text.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), text);
        }
    }
}

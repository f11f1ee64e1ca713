package com.callenia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.callenia.component_main.view.MainActivity;
import com.callenia.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start example (not part of the test run): starts the API server stand-in, launches the
 * launcher activity through MyApplication, prints the texts of the screen it shows and of the
 * screen the app goes on to, and writes a PNG of each under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        ApiServer server = AppTestSupport.startServer();
        try {
            Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            show("main screen", main, "target/start-main.png");
            // A first start has no login: the server answers 101 and the app opens WeChat login.
            show("next screen", AppTestSupport.startNext(), "target/start-next.png");
        } finally {
            server.stop();
        }
    }

    private static void show(String what, Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + what + ": " + activity.getClass().getName());
        for (String text : AppTestSupport.texts(root)) {
            System.out.println("   " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + png);
    }
}

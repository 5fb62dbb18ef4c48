package com.pm.hsd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** Screens' tests: the server replacement on 127.0.0.1, a logged-out user, waits and pictures. */
@RunWith(HsdTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void startServer() {
        ApiServer.start(16203, 16204);
        logOut();
    }

    @After
    public void logOut() {
        SWUserInfo user = SWUserInfo.getInstance();
        user.cleanUserInfo(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (answers of the server come back there). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    /** Draws a window (an activity's or a dialog's decor view) to target/screens/name.png. */
    public static void picture(View decor, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}

/*
 * Runs the app once under Robolectric against a local server and dumps its first screen. The
 * server's base URL is published through the system property the network helper reads, and this
 * happens before any activity exists, so the app's first requests reach it. The launcher activity
 * is not named here: it is resolved from a MAIN/LAUNCHER intent. The main looper then runs for
 * about two seconds so that answers arrive before the view tree is printed and drawn to a bitmap.
 */
package cn.jalnera.miaoji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appserver.AppServer;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (its host here), not a test: `mvn test -Dtest=StartApp`.
 * Starts the app server stand-in on loopback, points the app at it, creates the application and
 * the launcher activity that the manifest names, prints what the screen shows and saves a PNG of
 * it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppServer server = new AppServer();
        // Port 0 lets the server take a free port, and baseUrl reports the port it took.
        server.start(0);
        System.setProperty(BaseOkGoUtils.SERVER_PROPERTY, server.baseUrl());
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Takes the first activity that matches; get(0) throws if the manifest declares no
            // launcher.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, PackageManager.MATCH_ALL).get(0);
            Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, main).setup().get();
            // 100 rounds of idle plus a 20 ms sleep give about two seconds of wall time, letting
            // network threads post their answers to the main looper.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View screen = activity.getWindow().getDecorView();
            System.out.println("Screen of " + type.getName() + ":");
            print(screen, "  ");
            // The size comes from the layout done by setup(); createBitmap rejects a width or
            // height of zero.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            // Creates target/ when it is missing, so the PNG can be written on a fresh checkout.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            // Stops the server even when the launcher lookup, drawing or writing throws.
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is the app package's 0x7f are named; framework ids and NO_ID
        // (-1) are left unnamed, because an id the app's resources don't hold can't be resolved.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        // A view with neither a name nor text prints nothing, but its children are still visited
        // one indent deeper.
        if (id != null || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName()
                    + (id != null ? " #" + id : "") + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

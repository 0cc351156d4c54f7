package com.melnerio.consumer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * The app's start command: boots the MAIN/LAUNCHER activity of the manifest under Robolectric (the host), with the
 * stand-in server running, and follows the app's own start: each activity an activity starts is run in turn, until
 * one starts nothing (the first screen that waits for the user). Prints each screen (activity and visible texts) and
 * saves a PNG of it in target/screens/. Not a test (no "Test" in the name): run with mvn test -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StubServer server = StubServer.start();
        try {
            Context ctx = RuntimeEnvironment.getApplication();
            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            // A manifest without a LAUNCHER activity fails at once.
            assertNotNull("no LAUNCHER activity in the manifest", intent);
            File dir = new File("target/screens");
            dir.mkdirs();
            // The cap of ten screens ends the walk even when screens keep starting each other.
            for (int step = 1; intent != null && step <= 10; step++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                // setup() takes the activity through create, start, resume and visible.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
                // Runs work posted to the main thread during start-up, so the dump sees what it
                // set.
                shadowOf(Looper.getMainLooper()).idle();
                Activity activity = controller.get();
                System.out.println("Screen " + step + ": " + cls.getName());
                View root = activity.getWindow().getDecorView();
                dump(root, "  ");
                save(root, new File(dir, step + "-" + cls.getSimpleName() + ".png"));
                // This takes the intent off the queue. Null, meaning nothing was started, ends the
                // loop.
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            // Stopped even when a screen throws.
            server.stop();
        }
    }

    private static void save(View root, File out) throws Exception {
        // A fixed 480x800 px layout gives every PNG the same size, whatever size the tree last
        // had.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // 4 bytes a pixel: 480 × 800 × 4 = 1,536,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("  saved " + out.getPath());
    }

    /** Prints the visible texts of the view tree. */
    private static void dump(View v, String indent) {
        // A hidden view hides its whole subtree, including children that are marked visible.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Children keep the same indent, so the output is a flat list in tree order.
                dump(g.getChildAt(i), indent);
            }
        }
    }
}

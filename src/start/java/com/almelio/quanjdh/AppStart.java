/*
 * main runs the one test through JUnitCore, prints each failure's trace, and exits with 0 only
 * when none failed. The test finds the launcher from the package manager's launch intent and
 * brings it to the resumed state. It then lets two seconds of queued main-thread work run before
 * reporting and drawing what is on screen.
 */
package com.almelio.quanjdh;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test): runs the app as Android does, with Robolectric as the host. The
 * Application that the manifest names starts, then the activity that it names as launcher; the
 * main looper runs for two seconds; the screen's activity, dialog and texts are printed and the
 * screen is drawn into target/screen.png.
 * <p>
 * mvn -q test-compile exec:exec@start [-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        int failures = 0;
        for (Failure failure : new JUnitCore().run(AppStart.class).getFailures()) {
            System.err.println(failure.getTrace());
            failures++;
        }
        // A non-zero exit code lets the calling build see that the start failed.
        System.exit(failures == 0 ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + application.getClass().getName());
        // The launch intent comes from the manifest's launcher entry; without such an entry it is
        // null and the next line throws.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the launcher's own onCreate
        // hooks run here.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Advances a simulated clock by two seconds and runs the posted and delayed main-looper
        // tasks due by then, such as LaunchActivity's 1000 ms step, without waiting in real time.
        shadowOf(application.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The latest intent any activity started, or null; the printed activity is still the
        // launcher even if it has finished.
        Intent next = shadowOf(application).getNextStartedActivity();
        System.out.println("Activity: " + activity.getClass().getSimpleName()
                + (next == null ? "" : ", which opened " + next.getComponent().getShortClassName()));
        printTexts(activity.getWindow().getDecorView());
        // The latest dialog created anywhere, reported only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + dialog.getClass().getSimpleName());
            printTexts(dialog.getWindow().getDecorView());
        }

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The bitmap is display-sized; the window is drawn first, then, if a dialog shows, a black
        // layer at alpha 0x80 (128 of 255) and the dialog over it.
        Bitmap screen = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        draw(activity.getWindow().getDecorView(), canvas, metrics.widthPixels, metrics.heightPixels);
        if (dialog != null && dialog.isShowing()) {
            canvas.drawARGB(0x80, 0, 0, 0);
            draw(dialog.getWindow().getDecorView(), canvas, metrics.widthPixels, metrics.heightPixels);
        }
        // The path is relative to the working directory, and the target folder must exist or
        // FileOutputStream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    /**
     * Lays the view out within the screen, centred, and draws it.
     */
    private static void draw(View view, Canvas canvas, int width, int height) {
        // AT_MOST lets a view be smaller than the screen: on a 1080x1920 screen a 900x600 dialog
        // is centred at (90, 660).
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        canvas.save();
        canvas.translate((width - view.getMeasuredWidth()) / 2f, (height - view.getMeasuredHeight()) / 2f);
        view.draw(canvas);
        canvas.restore();
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; the rest print depth-first, one per line, indented two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

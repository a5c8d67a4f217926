package com.almelio.quanjdh;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almelio.quanjdh.activity.LineActivity;
import com.almelio.quanjdh.model.serach.Pois;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.model.AdData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import tianditu.TiandituServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the Tianditu stand-in behind the JVM's proxy setting, the main looper,
 * the texts on screen, and the app's ad list.
 */
public final class Support {
    /**
     * Shared static state, set by startTianditu. It is null until then.
     */
    private static TiandituServer tianditu;

    private Support() {
    }

    public static void startTianditu() throws IOException {
        // Port 0 lets the system pick a free port.
        tianditu = TiandituServer.start(0);
        proxyToTianditu();
    }

    public static void proxyToTianditu() {
        proxyTo(tianditu.getPort());
    }

    /**
     * Clearing the proxy makes later classes connect directly.
     */
    public static void stopTianditu() throws IOException {
        tianditu.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Only http.* properties are set, so only plain-HTTP connections take the proxy.
     */
    public static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    public static void idle(long millis) {
        // Advances the paused main looper's clock and runs whatever falls due, with no real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the condition holds, as answers arrive from other threads.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The 10 s limit is wall time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round runs 20 ms of looper time, then sleeps 10 ms of real time so worker
            // threads can post their answers.
            idle(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets answers that are to show nothing arrive, then runs the main looper.
     */
    public static void settle() {
        try {
            // A fixed 0.5 s wait. An answer that arrives later than that is not seen.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle(100);
    }

    /**
     * The texts of the shown TextViews under view, in order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * The texts of each row of the list, laid out whole as on a tall screen.
     */
    public static List<List<String>> rows(RecyclerView list) {
        // Measuring at exactly 1080x10000 makes RecyclerView bind every row that fits in 10000 px.
        // getChildCount counts only those rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden and gone views are skipped, along with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Taps the text, as a finger does: on its nearest clickable view.
     */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        // Climbs parents until it reaches a clickable view, so the text or one of its ancestors
        // must be clickable.
        while (!view.isClickable()) {
            ViewParent parent = view.getParent();
            view = (View) parent;
        }
        view.performClick();
    }

    /**
     * Depth-first search that returns the first exact match, or null when there is none.
     */
    public static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * LineActivity as SearchActivity opens it: from Tiananmen to Beijing station, on a tab.
     */
    public static LineActivity openLine(int position) {
        LineActivity line = Robolectric.buildActivity(LineActivity.class, lineIntent(position)).setup().get();
        Support.idle(100);
        return line;
    }

    /**
     * The intent that SearchActivity opens LineActivity with.
     */
    public static Intent lineIntent(int position) {
        return new Intent().putExtra("latitude", 39.90882).putExtra("longitude", 116.39747)
                .putExtra("position", position).putExtra("pois", Support.pois("北京站", "116.42710,39.90290"));
    }

    public static Pois pois(String name, String lonlat) {
        // name and lonlat go into the JSON as they are, so they must hold no quote or backslash.
        return new Gson().fromJson("{\"name\":\"" + name + "\",\"address\":\"北京市\",\"lonlat\":\"" + lonlat + "\"}", Pois.class);
    }

    /**
     * Sets the app's ad list, as its JSON would give it.
     */
    public static void adList(String json) {
        // The TypeToken keeps the List<AdData> element type for Gson.
        CApplication.getInstance().setAdDataList(new Gson().fromJson(json, new TypeToken<List<AdData>>() {
        }.getType()));
    }

    /**
     * The app's ad list with the named entries on and the device switch open: what lets an entry
     * show.
     */
    public static void adsOn(String... names) {
        List<String> entries = new ArrayList<>();
        for (String name : names) {
            // One entry per name with appStatus and status at 1. adNo and sceneNo are built from
            // the name, for example "插屏" gives "p-插屏".
            entries.add("{\"name\":\"" + name + "\",\"adNo\":\"p-" + name + "\",\"sceneNo\":\"s-" + name + "\",\"appStatus\":1,\"status\":1}");
        }
        CApplication.getInstance().isAliyunDeviceOpen = true;
        adList("[" + String.join(",", entries) + "]");
    }
}

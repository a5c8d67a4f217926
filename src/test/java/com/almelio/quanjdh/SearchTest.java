/*
 * Checks SearchActivity and SearchActivity2: typing a word, searching by button or keyboard
 * action, and what a tapped result does. The TiandituServer is started for the class with the JVM
 * proxy pointed at it, so search requests get its answers. open gives both activities the same
 * extras: latitude 39.90882, longitude 116.39747 and position 2. search sets the word in
 * edt_earch, triggers it and returns the rv_list RecyclerView. That list's adapter stays null
 * until results arrive, so the tests wait on it.
 */
package com.almelio.quanjdh;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.almelio.quanjdh.activity.LineActivity;
import com.almelio.quanjdh.activity.SearchActivity;
import com.almelio.quanjdh.activity.SearchActivity2;
import com.almelio.quanjdh.model.serach.Pois;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void startTianditu() throws Exception {
        Support.startTianditu();
    }

    @AfterClass
    public static void stopTianditu() throws Exception {
        Support.stopTianditu();
    }

    private static <T extends Activity> T open(Class<T> type) {
        Intent intent = new Intent().putExtra("latitude", 39.90882).putExtra("longitude", 116.39747).putExtra("position", 2);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * keyboard true sends IME_ACTION_SEARCH to the field; false clicks tv_search instead.
     */
    private static RecyclerView search(Activity activity, String word, boolean keyboard) {
        ((EditText) activity.findViewById(R.id.edt_earch)).setText(word);
        if (keyboard) {
            ((EditText) activity.findViewById(R.id.edt_earch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            activity.findViewById(R.id.tv_search).performClick();
        }
        return activity.findViewById(R.id.rv_list);
    }

    @Test
    public void aWordListsItsPlacesAndATapOpensTheRoute() {
        SearchActivity activity = open(SearchActivity.class);
        RecyclerView list = search(activity, "公园", false);
        // A set adapter marks the answer. The idle that follows lays out the rows so texts and
        // click can find them.
        Support.waitFor(() -> list.getAdapter() != null);
        Support.idle(100);
        // 公园 returns exactly three places.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(Support.texts(list).containsAll(Arrays.asList("天坛公园", "北海公园", "朝阳公园")));

        Support.click(list, "北海公园");
        Intent line = shadowOf(activity).getNextStartedActivity();
        assertEquals(LineActivity.class.getName(), line.getComponent().getClassName());
        // The tapped result goes to LineActivity as the pois extra. position and latitude are
        // passed on from this screen's own intent.
        assertEquals("北海公园", ((Pois) line.getSerializableExtra("pois")).getName());
        assertEquals("116.38910,39.92530", ((Pois) line.getSerializableExtra("pois")).getLonlat());
        assertEquals(2, line.getIntExtra("position", -1));
        assertEquals(39.90882, line.getDoubleExtra("latitude", 0), 1e-9);
        // The search screen finishes once the route screen is started.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theKeyboardSearchesAndAnEmptyWordShowsNothing() {
        SearchActivity activity = open(SearchActivity.class);
        RecyclerView list = search(activity, "", true);
        // settle waits 500 ms and then runs the looper, giving any answer time to arrive. A null
        // adapter after that shows the empty word produced no list.
        Support.settle();
        assertNull(list.getAdapter());
        search(activity, "西站", true);
        Support.waitFor(() -> list.getAdapter() != null);
        // The same screen can search again after an empty word; 西站 returns one place.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void thePlacePickedInSearchActivity2ComesBack() {
        SearchActivity2 activity = open(SearchActivity2.class);
        RecyclerView list = search(activity, "国贸", true);
        Support.waitFor(() -> list.getAdapter() != null);
        Support.idle(100);
        // SearchActivity2 returns the tapped place as its result with RESULT_OK and finishes; it
        // does not start LineActivity.
        Support.click(list, "国贸");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("国贸", ((Pois) shadowOf(activity).getResultIntent().getSerializableExtra("pois")).getName());
        assertTrue(activity.isFinishing());
    }
}

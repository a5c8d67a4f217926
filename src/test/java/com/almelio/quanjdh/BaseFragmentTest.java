/*
 * Checks that BaseFragment runs initData once per fragment, and only when the fragment first
 * becomes visible, in three cases: added shown, added hidden and then shown, and controlled by the
 * deprecated user-visible hint. Each test adds a Tab, which counts initData calls, to one
 * Robolectric-hosted FragmentActivity. It then reads the count after lifecycle or visibility
 * changes. The host is built per test instance, so every test starts with a fresh fragment
 * manager.
 */
package com.almelio.quanjdh;

import androidx.fragment.app.FragmentActivity;

import com.calbevik.common.base.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * Concrete BaseFragment whose only behaviour is counting initData calls in loads; the other
     * hooks do nothing, so loads reflects initData alone.
     */
    public static class Tab extends BaseFragment {
        int loads;

        @Override
        protected int setLayout() {
            return R.layout.fragment_main2;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
            loads++;
        }

        @Override
        protected void initClick() {
        }
    }

    /**
     * setup() has already created, started and resumed the activity, so fragments added later move
     * straight to the resumed state.
     */
    private final ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();

    /**
     * commitNow applies the transaction synchronously, so the assertions right after it see the
     * fragment's lifecycle already run; hiding in the same transaction keeps the fragment from
     * ever being shown before the test shows it.
     */
    private Tab add(Tab tab, boolean hidden) {
        if (hidden) {
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).hide(tab).commitNow();
        } else {
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        }
        return tab;
    }

    @Test
    public void aShownTabLoadsOnceThroughPauseAndResume() {
        Tab tab = add(new Tab(), false);
        assertEquals(1, tab.loads);
        // A full pause-stop-start-resume cycle re-runs the fragment's lifecycle callbacks; loads
        // staying at 1 shows the load follows first visibility, not each resume.
        host.pause().stop().start().resume();
        assertEquals(1, tab.loads);
    }

    @Test
    public void aHiddenTabLoadsWhenFirstShownOnly() {
        Tab tab = add(new Tab(), true);
        assertEquals(0, tab.loads);
        host.get().getSupportFragmentManager().beginTransaction().show(tab).commitNow();
        assertEquals(1, tab.loads);
        // Hiding and showing again must not reload.
        host.get().getSupportFragmentManager().beginTransaction().hide(tab).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().show(tab).commitNow();
        assertEquals(1, tab.loads);
    }

    @Test
    @SuppressWarnings("deprecation")
    public void aTabHintedInvisibleLoadsWhenTheHintTurnsVisible() {
        Tab tab = new Tab();
        // The hint is set before the fragment is attached, so it enters invisible and loads stays
        // 0 even though the transaction shows it.
        tab.setUserVisibleHint(false);
        add(tab, false);
        assertEquals(0, tab.loads);
        tab.setUserVisibleHint(true);
        assertEquals(1, tab.loads);
        tab.setUserVisibleHint(false);
        tab.setUserVisibleHint(true);
        assertEquals(1, tab.loads);
    }
}

/*
 * Checks MainActivity's bottom navigation and its settings tab under Robolectric. open sets up the
 * activity and runs 100 ms of main looper time. fragment then looks up a fragment of a given class
 * in the support FragmentManager and returns null when none has been added. Taps go through
 * Support.click, which finds a TextView by its exact text and clicks its nearest clickable
 * ancestor. iconOf reports which drawable resource a tab's icon was created from, so the test can
 * check both fragment visibility and the selection icons.
 */
package com.almelio.quanjdh;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.almelio.quanjdh.activity.AboutActivity;
import com.almelio.quanjdh.fragment.MainFragment1;
import com.almelio.quanjdh.fragment.MainFragment2;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.dialog.TopDialogUtil;
import com.next.easynavigation.view.EasyNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Support.idle(100);
        return main;
    }

    /**
     * Returns the first fragment that isInstance accepts, so a subclass also matches. null means
     * no such fragment is in the manager.
     */
    private static Fragment fragment(MainActivity main, Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void theBottomBarSwitchesTheTwoTabs() {
        // Before the activity is built, sets the app's ad list to one entry named 插屏 with the
        // device switch open, so the tabs are tested with that entry active.
        Support.adsOn("插屏");
        MainActivity main = open();
        EasyNavigationBar bar = main.findViewById(R.id.navigationBar);
        assertTrue(fragment(main, MainFragment1.class).isVisible());
        assertNull("the second tab is made when it is first shown", fragment(main, MainFragment2.class));
        assertEquals(R.mipmap.icon_main_press_1_bg, iconOf(bar, "首页"));

        // The first switch to 我的 adds MainFragment2, so the looper is run before its visibility is
        // checked.
        Support.click(bar, "我的");
        Support.idle(100);
        assertTrue(fragment(main, MainFragment2.class).isVisible());
        assertTrue(fragment(main, MainFragment1.class).isHidden());
        assertEquals(R.mipmap.icon_main_normal_1_bg, iconOf(bar, "首页"));
        assertEquals(R.mipmap.icon_main_press_2_bg, iconOf(bar, "我的"));

        // Switching back is checked without running the looper, so reshowing MainFragment1 and
        // hiding MainFragment2 must take effect within the click.
        Support.click(bar, "首页");
        assertTrue(fragment(main, MainFragment1.class).isVisible());
        assertTrue(fragment(main, MainFragment2.class).isHidden());
    }

    /**
     * Expects the icon to be child 0 of the parent of the tab's title TextView.
     * getCreatedFromResId gives the resource id the drawable was loaded from, e.g.
     * icon_main_press_1_bg while 首页 is selected.
     */
    private static int iconOf(EasyNavigationBar bar, String title) {
        ViewGroup tab = (ViewGroup) Support.find(bar, title).getParent();
        return shadowOf(((ImageView) tab.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theSettingsTabOpensTheAgreementsAndAbout() {
        MainActivity main = open();
        // Dismisses any top dialog from TopDialogUtil first, so the taps below reach the settings
        // view.
        TopDialogUtil.getInstance().dimissTopDialog();
        Support.click(main.findViewById(R.id.navigationBar), "我的");
        Support.idle(100);
        View settings = fragment(main, MainFragment2.class).getView();

        // The agreement rows start WebActivity with title and url extras only; these URLs differ
        // from the ones behind the launch dialog's links.
        Support.click(settings, "用户协议");
        Intent agreement = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertEquals("http://policy-02.example/prod-api/privacy/index/0227", agreement.getStringExtra("url"));

        Support.click(settings, "隐私政策");
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertEquals("http://policy-01.example/prod-api/privacy/index/0226", privacy.getStringExtra("url"));

        Support.click(settings, "关于我们");
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // AboutActivity is built from the started intent so its texts can be read. Support.texts
        // collects only visible TextViews, in view order.
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertTrue(Support.texts(aboutActivity.getWindow().getDecorView()).contains("版本号：V1.0.3  沪ICP备2024102328号-21A"));
        assertTrue(Support.texts(aboutActivity.getWindow().getDecorView()).contains("关于我们"));
    }
}

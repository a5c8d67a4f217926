/*
 * Drives WelcomeActivity through its privacy dialog under Robolectric. launch builds a fresh
 * activity; each test takes the newest dialog from ShadowDialog and clicks its buttons or links.
 * Support.idle runs 1.5 s of main looper time so that delayed work can fire before the started
 * intent is checked. The first test relies on the answer being kept between launches in the same
 * test: the second launch shows no dialog and goes straight to MainActivity.
 */
package com.almelio.quanjdh;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.almelio.quanjdh.activity.WelcomeActivity;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.view.dialog.PrivacyPolicyDialog;
import com.daimajia.numberprogressbar.NumberProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * setup runs create, start and resume, so the dialog and the progress bar are already up when
     * this returns.
     */
    private WelcomeActivity launch() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        return controller.get();
    }

    @Test
    public void agreeingOpensMainAndLaterLaunchesSkipTheDialog() {
        WelcomeActivity welcome = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog && dialog.isShowing());
        // 1.5 s of looper time lets the progress bar move, yet no activity may start while the
        // dialog still waits for an answer.
        Support.idle(1500);
        assertNull("nothing goes on before the answer", shadowOf(welcome).getNextStartedActivity());
        assertTrue(((NumberProgressBar) welcome.findViewById(R.id.npb_welcome)).getProgress() > 0);

        // Agreeing is the submit button; after the same delay MainActivity must have been started
        // and the welcome screen must be finishing.
        dialog.findViewById(com.calbevik.common.R.id.btn_submit).performClick();
        Support.idle(1500);
        // getNextStartedActivity removes the intent it returns, so each check sees only what was
        // started since the previous one.
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        WelcomeActivity second = launch();
        // What agreeing stored is still present, so the newest dialog known to ShadowDialog is not
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Support.idle(1500);
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheApp() {
        WelcomeActivity welcome = launch();
        // Disagreeing finishes the activity right away, with no looper time.
        ShadowDialog.getLatestDialog().findViewById(com.calbevik.common.R.id.tv_disagree).performClick();
        assertTrue(welcome.isFinishing());
        Support.idle(1500);
        // Even after the delay nothing is started, so no timer opens MainActivity once the user
        // has declined.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void eachLinkOpensItsPage() {
        WelcomeActivity welcome = launch();
        TextView message = ShadowDialog.getLatestDialog().findViewById(com.calbevik.common.R.id.tv_message);
        // The links are the ClickableSpans in the message text, and exactly two are expected. The
        // loop below pairs them by index with titles and urls.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] titles = {"《用户协议》", "《隐私政策》"};
        String[] urls = {"http://service-02.example/prod-api/privacy/index/0227", "http://service-01.example/prod-api/privacy/index/0226"};
        // Each click starts a WebActivity. Building it from that intent checks the title it shows
        // and the URL its WebView last loaded.
        for (int i = 0; i < 2; i++) {
            links[i].onClick(message);
            Intent intent = shadowOf(welcome).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            assertEquals(titles[i], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(urls[i], shadowOf(web.<android.webkit.WebView>findViewById(com.calbevik.common.R.id.webview1)).getLastLoadedUrl());
        }
    }
}

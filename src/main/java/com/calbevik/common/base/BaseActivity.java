/*
 * Subclasses fill in the hooks. Because setView runs before setClick and setData, those two can
 * use the views setView found. On each resume the activity records itself as CApplication's
 * current one. When CApplication's foreground flag is set and the subclass allows ads, it clears
 * the flag and loads a splash ad that covers the content view once loaded. The toClass overloads
 * start another screen, with optional extras or a request code.
 */
package com.calbevik.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;

/**
 * Base activity: runs setLayout, setView, setClick and setData in onCreate, and on a return from
 * the background shows the hot-start splash ad of the placement the subclass names.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set at the start of onCreate, before any hook runs, so every hook may use it.
     */
    protected Context mContext;
    private ATSplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(setLayout());
        setView();
        setClick();
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so CApplication points at the BaseActivity resumed last.
        CApplication.getInstance().activity = this;
        // isForeground is raised when the app went to the background, so it marks a hot start.
        if (CApplication.getInstance().isForeground() && isShowAd()) {
            // The flag is cleared before the ad loads, so only the first screen resumed after a
            // return shows the splash; a screen whose isShowAd is false leaves the flag set for
            // the next screen that allows ads.
            CApplication.getInstance().setForeground(false);
            showHotStartSplash();
        }
    }

    private void showHotStartSplash() {
        splashAd = new ATSplashAd(this, getPlacementId(), new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                // Shows as soon as it loads, even after a timeout, over the window's content view
                // with the subclass's scenario.
                splashAd.show(BaseActivity.this, (ViewGroup) findViewById(android.R.id.content), getScenarioId());
            }

            @Override
            public void onNoAdError(AdError adError) {
                // A failed load is only logged under the subclass's placement name, and the screen
                // stays as it is.
                Log.e("splash", getPlacementName() + ": " + adError.getFullErrorInfo());
            }
        });
        splashAd.loadAd();
    }

    protected abstract int setLayout();

    protected abstract void setView();

    protected abstract void setData();

    protected abstract void setClick();

    /**
     * Read only when isShowAd is true and a hot start is pending, so screens without the ad may
     * return null.
     */
    protected abstract String getPlacementId();

    protected abstract String getScenarioId();

    protected abstract String getPlacementName();

    protected abstract boolean isShowAd();

    /**
     * The result type is inferred from the assignment, so callers write no cast; the result is
     * null when the id is not in the layout.
     */
    protected <T extends View> T fvbi(int id) {
        return findViewById(id);
    }

    /**
     * The title bar's back control closes the screen.
     */
    protected void setBack() {
        // Needs an img_back view in the layout, as setTitle needs tv_title.
        fvbi(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    protected void setTitle(String title) {
        ((TextView) fvbi(R.id.tv_title)).setText(title);
    }

    public void toClass(Class<? extends BaseActivity> cls) {
        toClass(cls, (Bundle) null);
    }

    public void toClass(Class<? extends BaseActivity> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // Extras are copied into the intent only when a bundle is given.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void toClass(Class<? extends BaseActivity> cls, int requestCode) {
        // The result comes back in this activity's onActivityResult with the same requestCode; no
        // extras are sent.
        startActivityForResult(new Intent(this, cls), requestCode);
    }
}

package com.calveria.apartment.v2.vendor;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.PageNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app browser: loads the page under the caller's title, and back with no history
 * closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @Test
    public void pageIsLoadedUnderTheGivenTitleAndBackCloses() {
        // as any screen opens a link (the home banner, an ad, a protocol)
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PageNavigator.openBrowserWithTitle(screen, "https://www.example.com/steward", "管家服务");
        Intent intent = shadowOf(screen).getNextStartedActivity();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView web = (WebView) browser.findViewById(R.id.prob_webview);
        assertEquals("https://www.example.com/steward", shadowOf(web).getLastLoadedUrl());
        assertEquals("管家服务", browser.getTitleBar().getTitleCtv().getText().toString());

        browser.getTitleBar().getLeftCtv().performClick();
        assertTrue(browser.isFinishing());
    }
}

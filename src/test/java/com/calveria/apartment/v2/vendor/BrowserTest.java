package com.calveria.apartment.v2.vendor;

import android.content.Intent;
import android.webkit.WebView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.PageNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G14 the in-app browser: loads the page under the caller's title, and back with no history
 * closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @Test
    public void pageIsLoadedUnderTheGivenTitleAndBackCloses() {
        PageNavigator.openBrowserWithTitle(RuntimeEnvironment.getApplication(), "https://www.example.com/steward", "管家服务");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView web = (WebView) browser.findViewById(R.id.prob_webview);
        assertEquals("https://www.example.com/steward", shadowOf(web).getLastLoadedUrl());
        assertEquals("管家服务", browser.getTitleBar().getTitleCtv().getText().toString());

        browser.getTitleBar().getLeftCtv().performClick();
        assertTrue(browser.isFinishing());
    }
}

/*
 * Checks that the help entry opens a screen with the help title whose WebView last loaded
 * ConstantUtils.HELP_URL.
 */
package com.pm.hsd.activity.My;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.pm.hsd.R;
import com.pm.hsd.utils.ConstantUtils;

import org.junit.Test;

/** The me tab's helpUs opens HelpActivity, which loads HELP_URL in its WebView. */
public class HelpActivityTest extends MeTabTestCase {

    @Test
    public void helpLoadsTheHelpPage() throws Exception {
        logIn("13700004007");
        HelpActivity screen = startFromMeTab(R.id.helpUs, HelpActivity.class);
        assertEquals("帮助", ((TextView) screen.findViewById(R.id.title_name_1)).getText().toString());
        // The URL is read from Robolectric's WebView shadow, which records it without fetching the
        // page.
        assertEquals(ConstantUtils.HELP_URL, shadowOf((WebView) screen.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }
}

/*
 * Checks under Robolectric that the activity loads the bundled page through its bridge, and that
 * the page served to the WebView has the bridge script injected.
 */
package com.velnetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import com.getcapacitor.Bridge;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsTheBundledPageWithTheBridge() throws Exception {
        // Registers a fake system WebView package before the activity is created, so setup finds
        // one installed.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120";
        ShadowWebView.setCurrentWebViewPackage(webView);

        // setupActivity runs the activity through create, start and resume, so the bridge and its
        // WebView exist by the assertions.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Bridge bridge = activity.getBridge();
        assertEquals("https://localhost", shadowOf(bridge.getWebView()).getLastLoadedUrl());
        assertNotNull(shadowOf(bridge.getWebView()).getJavascriptInterface("androidBridge"));

        String page;
        // The asset passes through the local server's injection stream, so the title check shows
        // the original page survives and the nativeBridge check shows the script was added.
        try (InputStream in = bridge.getLocalServer().getJavaScriptInjectedStream(activity.getAssets().open("public/index.html"))) {
            page = new String(in.readAllBytes());
        }
        assertTrue(page.contains("<title>Velnetix</title>"));
        assertTrue(page.contains("var nativeBridge"));
    }
}

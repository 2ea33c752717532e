/*
 * Robolectric tests for MainActivity, which shows the EPF member portal in a WebView. They cover
 * the toolbar and progress dialog shown on start, the path with no network, the chain of scripts
 * injected as pages finish, loading links in place, and closing the dialog on pause. ShadowWebView
 * records loaded URLs and evaluated scripts but does not run them, so the tests call WebViewClient
 * callbacks themselves.
 */
package com.app.epfkyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The activity is expected to load this URL first; the staging test adds path suffixes to it
     * to act as later pages.
     */
    private static final String PORTAL = "https://unifiedportal-mem.epfindia.gov.in/memberinterface/";

    @Test
    public void withNetworkShowsBarDialogAndLoadsPortal() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Toolbar toolbar = activity.findViewById(R.id.toolbarweb);
        assertEquals("Check EPF KYC", toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());

        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please Wait....Connecting to Server", shadowOf(dialog).getMessage().toString());

        WebView webView = activity.findViewById(R.id.web_view);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(PORTAL, shadowOf(webView).getLastLoadedUrl());

        // The navigation icon is drawn as an ImageButton child of the toolbar, so clicking each
        // such child presses the back arrow, which must finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) child.performClick();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkToastsAndLoadsNothing() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Cleared before setup so that the connectivity check in onCreate finds no active network.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = controller.setup().pause().get();
        assertEquals("please app Network!", ShadowToast.getTextOfLatestToast());
        WebView webView = activity.findViewById(R.id.web_view);
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pageScriptsFollowTheStages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        WebView webView = activity.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(webView);
        WebViewClient client = shadow.getWebViewClient();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();

        // The shadow never loads pages, so onPageFinished is called directly with each URL in
        // turn.
        client.onPageFinished(webView, PORTAL);
        assertTrue(shadow.getLastEvaluatedJavascript().contains("getElementById('navBar')"));
        // Calling the recorded callback completes the first script, and that completion must
        // dismiss the progress dialog.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        assertFalse(dialog.isShowing());

        String stage0 = shadow.getLastEvaluatedJavascript();
        // A page outside the sequence must not run a new script; assertSame shows the last
        // evaluated script is still the same object.
        client.onPageFinished(webView, PORTAL + "forgotPassword");
        assertSame(stage0, shadow.getLastEvaluatedJavascript());

        // The home page moves the flow to its next stage, a script that names
        // viewKYCRegistrationForm; its callback is completed so the flow can go on.
        client.onPageFinished(webView, PORTAL + "home");
        assertTrue(shadow.getLastEvaluatedJavascript().contains("viewKYCRegistrationForm"));
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(null);

        // The form page brings the third script. After its callback, another page leaves that
        // script as the last one, so no further stage follows.
        client.onPageFinished(webView, PORTAL + "kyc/viewKYCRegistrationForm");
        String stage2 = shadow.getLastEvaluatedJavascript();
        assertTrue(stage2.contains("navbar-header"));
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(null);

        client.onPageFinished(webView, PORTAL + "other");
        assertSame(stage2, shadow.getLastEvaluatedJavascript());
    }

    @Test
    public void linkLoadsInSameWebView() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        WebView webView = activity.findViewById(R.id.web_view);
        // A true result means the client handled the URL itself and loaded it into this WebView,
        // rather than passing it to another app.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, PORTAL + "login"));
        assertEquals(PORTAL + "login", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pauseClosesProgressDialog() {
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        // No dialog is created after the one from onCreate, so the latest dialog is that progress
        // dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

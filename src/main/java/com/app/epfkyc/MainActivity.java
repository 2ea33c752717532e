/*
 * Opens the member portal in a WebView with the site's menus, banners and footer hidden, and
 * steers the user to the KYC registration form. onCreate checks connectivity, sets up the toolbar,
 * a cancellable progress dialog and the WebView, then loads the start page. A counter shared by
 * the page-finish callbacks moves through stages: hide the page chrome, follow the KYC form link,
 * then hide the form's header, with each stage advancing the counter from its script callback.
 * With no network only a toast is shown, and neither the WebView nor the dialog is created.
 */
package com.app.epfkyc;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {
    private String URL = "https://unifiedportal-mem.epfindia.gov.in/memberinterface/";
    private WebView webView;
    private ProgressDialog progressDialog;
    /**
     * Stage counter for onPageFinished: 0 before the first page, 1 after its elements are hidden,
     * 2 after the KYC link is followed, 3 once the form header is hidden; pages finishing at 3 or
     * later are left untouched.
     */
    private int count=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // When offline, setup stops here, so webView and progressDialog stay null, which is why
        // onPause checks for null.
        if(!isNetworkAvailable()){
            Toast.makeText(this, "please app Network!", Toast.LENGTH_LONG).show();
        }else{
            // set toolbar
            Toolbar topToolBar = findViewById(R.id.toolbarweb);
            setSupportActionBar(topToolBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // back key press
            topToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            topToolBar.setTitle("Check EPF KYC");

            // For webview
            webView = findViewById(R.id.web_view);

            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait....Connecting to Server");
            // The user can close the dialog with back or an outside tap without waiting for the
            // page.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.show();

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true); // set whether zoom in and out will work or not.
            webView.getSettings().setLoadWithOverviewMode(true); // using this with setUseWideViewPort, the webview automatically resize to the needed screen size.

            webView.getSettings().setUseWideViewPort(true);  // Set The whole Page Display
            webView.setInitialScale(120);  // first time loading Page display size in mobile,Set perfectly View

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // open the requested url inside this webview
                    view.loadUrl(url);
                    // Handled here, so the WebView does not also carry on with this navigation.
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onPageFinished(final WebView view, String url) {
                    // The count==1 test comes first but only matches after the first page's
                    // callback has run. Example: the start page finishes with count 0, its
                    // elements are hidden and count becomes 1; the next portal page that is not a
                    // forgot-password page runs the link script and count becomes 2; the KYC form
                    // then finishes with count 2 and its header is hidden. A non-matching page at
                    // count 1 leaves the counter unchanged.
                    if(count==1 && url.contains("mem.epfindia.gov.in/memberinterface") && !url.contains("forgotPassword")){
                        // The script uses a $ selector to find the anchor whose href contains the
                        // KYC registration form path and navigates to it, which starts another
                        // page load.
                        webView.evaluateJavascript("javascript:(function(){var a=\n$(\"[href*='memberinterface/kyc/viewKYCRegistrationForm']\");\n window.location.assign(a.attr('href'));})();", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                // The counter advances inside the callback, so the next stage is
                                // only reached after the script has run.
                                count++;
                                progressDialog.dismiss();
                            }
                        });
                    }else if(count==0){
                        // Elements are hidden in order by id or class index; if one is absent,
                        // that lookup throws and the statements after it do not run.
                        webView.evaluateJavascript("javascript:(function() { document.getElementById('navBar').style.display='none';console.log('0000'); document.getElementsByClassName('top-bar')[0].style.display='none';console.log('1111'); document.getElementById('memberAlert').style.display='none';console.log('2222'); document.getElementsByClassName('col-md-9 pad-left-0')[0].style.display='none';console.log('3333'); document.getElementsByClassName('collapse navbar-collapse main-nav')[0].style.display='none';console.log('4444'); document.getElementsByClassName('col-md-12 content-pad-0')[0].style.display='none';console.log('5555'); document.getElementsByClassName('col-md-5 pad-left-0')[0].style.display='none'; console.log('6666');document.getElementsByClassName('col-md-4 pad-left-0')[0].style.display='none'; console.log('7777');document.getElementsByClassName('col-md-12 content-pad-0 shadow')[2].style.display='none'; console.log('8888');document.getElementsByClassName('col-md-12 bck-header-1')[0].style.display='none';console.log('9999'); document.getElementById('footer').style.display='none'; console.log('1001');})()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                count++;

                                // These checks cover a dialog that the user or onPause has already
                                // closed.
                                if(progressDialog!=null && progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                            }
                        }) ;
                    }else if(count ==2){
                        webView.evaluateJavascript("javascript:(function() { document.getElementsByClassName('navbar-header col-lg-12 col-md-12 col-sm-12 col-xs-12 content-pad-0')[0].style.display='none';console.log('11100')})()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                count++;
                                progressDialog.dismiss();
                            }
                        });
                    }
                }
            });
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

            // loading url
            webView.loadUrl(URL);
        }

    }

    // to check internet connectivity
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means no network is active and counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onPause() {
        // The dialog is closed before pausing so it is not left attached to an activity leaving
        // the foreground.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        super.onPause();
    }
}

/*
 * Shows a web page whose URL comes from the intent extra "webView", with JavaScript and zoom
 * controls turned on. A banner ad sits in lay_adBanner, and the interstitial object prepared by
 * ChaptersOfSubjects is shown once. A loading dialog stays up until the page finishes. Back first
 * steps through the WebView's history.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads.AdmobAds;
import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.AlertDialogCreate;
import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.R;

public class WebViewActivity extends AppCompatActivity  {
    WebView webView;
    AlertDialogCreate alertDialogCreate;
    private AdmobAds bannerAdmobAds;

    RelativeLayout lay_adBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        webView = findViewById(R.id.webview);
        lay_adBanner = findViewById(R.id.lay_adBanner);
        bannerAdmobAds = new AdmobAds(this, lay_adBanner);
        // This reads the static ChaptersOfSubjects.admobAds. If it is null, the exception is
        // caught and ignored and the page still loads.
        AdMobInterstitialShow();
        //new object of AlertDialog
        alertDialogCreate = new AlertDialogCreate(this);
        alertDialogCreate.AlertDialogShow();
        // Retrieve the data from the intent
        String url = getIntent().getStringExtra("webView");

        // Enable javascript
        webView.getSettings().setJavaScriptEnabled(true);

        //Enable zoom
        webView.getSettings().setBuiltInZoomControls(true);

        //Load the website into the web view
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                // Closes the loading dialog opened in onCreate once the page has finished loading.
                alertDialogCreate.AlertDialogDismiss();
            }
        });
    }
    private void AdMobInterstitialShow() {
        try {
            ChaptersOfSubjects.admobAds.Show();
            // Replaces the shown instance with a new one built for this activity, so the next page
            // opened uses a fresh object.
            ChaptersOfSubjects.admobAds = new AdmobAds(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back one page in the WebView history and leaves the activity only when there is no
        // earlier page.
        if(webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }


    }

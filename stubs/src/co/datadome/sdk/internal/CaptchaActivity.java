/*
 * Stand-in for the bot-protection SDK's captcha screen (not the SDK), written from the app's
 * calls: it shows the captcha page with the given cookie, and once the page sets a new
 * "datadome" cookie it broadcasts co.datadome.sdk.CAPTCHA_RESULT with that cookie and closes.
 * Going back closes it with a broadcast that has no cookie.
 */
package co.datadome.sdk.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class CaptchaActivity extends Activity {
    private static final String ACTION_CAPTCHA_RESULT = "co.datadome.sdk.CAPTCHA_RESULT";
    private static final String COOKIE_NAME = "datadome=";

    private String initialCookie;
    private boolean resultSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String captchaUrl = getIntent().getStringExtra("captcha_url");
        initialCookie = getIntent().getStringExtra("cookie");
        if (captchaUrl == null) {
            sendResult(null);
            finish();
            return;
        }
        if (initialCookie != null) {
            CookieManager.getInstance().setCookie(captchaUrl, initialCookie);
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                String cookie = captchaCookie(CookieManager.getInstance().getCookie(url));
                if (cookie != null && !cookie.equals(initialCookie)) {
                    sendResult(cookie);
                    finish();
                }
            }
        });
        setContentView(webView);
        webView.loadUrl(captchaUrl);
    }

    @Override
    public void onBackPressed() {
        sendResult(null);
        super.onBackPressed();
    }

    private void sendResult(String cookie) {
        if (resultSent) {
            return;
        }
        resultSent = true;
        Intent result = new Intent(ACTION_CAPTCHA_RESULT);
        if (cookie != null) {
            result.putExtra("cookie", cookie);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }

    /** The "datadome=..." part of a Cookie header, or null when it has none. */
    private static String captchaCookie(String cookies) {
        if (cookies == null) {
            return null;
        }
        for (String part : cookies.split(";")) {
            String cookie = part.trim();
            if (cookie.startsWith(COOKIE_NAME)) {
                return cookie;
            }
        }
        return null;
    }
}

/*
 * Routes link taps in a WebView: http and https addresses go to a view intent, mailto: links go to
 * FeedbackMailer, and every other address stays in the WebView. The client also calls the listener
 * each time a page becomes visible. Both branches of each method run the same steps, so kind does
 * not change what the client does.
 */
package app.ui.compose2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.cast.Q5_2;

import app.callbacks.ActionCallback;
import app.common.FeedbackMailer;
import app.strings.StringUtils;

public final class LinkWebViewClient extends WebViewClient {
    public final int kind;
    /**
     * Called with no arguments after every onPageCommitVisible.
     */
    public final ActionCallback listener;
    /**
     * Used to start the view activity and passed to the mailer; it is held for the client's
     * lifetime.
     */
    public final Context context;

    public LinkWebViewClient(ActionCallback listener, Context context, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.context = context;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageCommitVisible(WebView webView, String str) {
        switch (this.kind) {
            // The base handling runs first and the listener is called after it.
            case 0:
                super.onPageCommitVisible(webView, str);
                this.listener.invoke();
                break;
            default:
                super.onPageCommitVisible(webView, str);
                this.listener.invoke();
                break;
        }
    }

    // Opens web links outside the WebView and hands valid mailto: addresses to the mailer.
    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.kind) {
            case 0: {
                // A null request, or a request with a null Uri, becomes the empty string. The
                // empty string has length 0, so the http branch cannot take it.
                String url = null;
                if (webResourceRequest != null) {
                    Uri uri = webResourceRequest.getUrl();
                    if (uri != null) {
                        url = uri.toString();
                    }
                }
                if (url == null) {
                    url = "";
                }
                int length = url.length();
                Context context = this.context;
                if (length > 0 && StringUtils.startsWith(url, "http", false)) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    return true;
                } else if (StringUtils.startsWith(url, "mailto:", false)) {
                    // For "mailto:name@host" the mailto: text is replaced with nothing, leaving
                    // "name@host". Mail is sent only if Q5_2.E returns true for that text;
                    // otherwise control falls through to return false.
                    String address = StringUtils.replace(url, "mailto:", "");
                    if (Q5_2.E(address)) {
                        FeedbackMailer.INSTANCE.getClass();
                        // The two trailing arguments are passed as empty strings.
                        FeedbackMailer.sendEmail(context, address, "", "");
                        return true;
                    }
                }
                break;
            }
            // Runs the same steps as case 0.
            default: {
                String url = null;
                if (webResourceRequest != null) {
                    Uri uri = webResourceRequest.getUrl();
                    if (uri != null) {
                        url = uri.toString();
                    }
                }
                if (url == null) {
                    url = "";
                }
                int length = url.length();
                Context context = this.context;
                if (length > 0 && StringUtils.startsWith(url, "http", false)) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    return true;
                } else if (StringUtils.startsWith(url, "mailto:", false)) {
                    String address = StringUtils.replace(url, "mailto:", "");
                    if (Q5_2.E(address)) {
                        FeedbackMailer.INSTANCE.getClass();
                        FeedbackMailer.sendEmail(context, address, "", "");
                        return true;
                    }
                }
                break;
            }
        }
        // Returning false lets the WebView load the address itself. This happens for unmatched
        // schemes and for a mailto: address that fails the check.
        return false;
    }
}

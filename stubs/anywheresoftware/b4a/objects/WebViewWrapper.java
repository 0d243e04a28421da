// Stand-in for the B4A WebView: raises PageFinished(url) when a page is loaded.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    public void Initialize(final BA ba, String eventName) {
        final String e = eventName.toLowerCase(BA.cul) + "_pagefinished";
        // JavaScript starts off here, which is Android's default, while B4A's WebView enables it
        // by default.
        final WebView w = new WebView(ctx(ba));
        w.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) { ba.raiseEvent(w, e, url); }
        });
        init(ba, w, eventName);
    }
    public void setJavaScriptEnabled(boolean b) { getObject().getSettings().setJavaScriptEnabled(b); }
    public void LoadHtml(String html) { getObject().loadDataWithBaseURL(null, html, "text/html", "UTF-8", null); }
    public void LoadUrl(String url) { getObject().loadUrl(url); }
}

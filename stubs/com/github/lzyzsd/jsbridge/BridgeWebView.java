/*
 * Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd:jsbridge, not served): a WebView whose
 * pages get window.WebViewJavascriptBridge with callHandler(name, data, callback) and
 * send(data, callback), as with the real bridge. A call reaches, on the main thread, the handler
 * registered under that name (or the default handler when there is no name or none registered);
 * what the handler passes to its CallBackFunction goes to the page's callback. The page side is a
 * small script injected when a page finishes loading, over the @JavascriptInterface
 * onPageCall(handlerName, data, callbackId), which is public so that tests can call it as a page
 * would.
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var cbs={},n=0;"
            + "function call(name,data,cb){var id=null;if(cb){id='cb_'+(++n);cbs[id]=cb;}"
            + NATIVE_NAME + ".onPageCall(name,typeof data==='string'?data:JSON.stringify(data),id);}"
            + "window.WebViewJavascriptBridge={callHandler:call,"
            + "send:function(data,cb){call(null,data,cb);},"
            + "_respond:function(id,data){var cb=cbs[id];delete cbs[id];if(cb){cb(data);}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, NATIVE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** A page's call: handled on the main thread; callbackId (may be null) names the page's callback. */
    @JavascriptInterface
    public void onPageCall(final String handlerName, final String data, final String callbackId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = handlerName == null ? null : messageHandlers.get(handlerName);
                if (handler == null) {
                    handler = defaultHandler;
                }
                if (handler != null) {
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (callbackId != null) {
                                evaluateJavascript("WebViewJavascriptBridge._respond(" + JSONObject.quote(callbackId)
                                        + "," + JSONObject.quote(answer) + ");", null);
                            }
                        }
                    });
                }
            }
        });
    }
}

// Stand-in for Capacitor's Android core: the WebView, and the way between the page and the plugins.
package com.getcapacitor;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import com.getcapacitor.annotation.CapacitorPlugin;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class Bridge {
    private final Activity activity;
    private final WebView webView;
    final Map<String, Plugin> plugins = new HashMap<>();

    Bridge(Activity activity, List<Class<? extends Plugin>> pluginClasses) {
        this.activity = activity;
        for (Class<? extends Plugin> pluginClass : pluginClasses) {
            try {
                Plugin plugin = pluginClass.getDeclaredConstructor().newInstance();
                plugin.bridge = this;
                plugin.name = pluginClass.getAnnotation(CapacitorPlugin.class).name();
                plugins.put(plugin.name, plugin);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "androidBridge");
        // This stub loads the asset straight from a file URL, while Capacitor serves the app's web
        // assets through its own local server URL.
        webView.loadUrl("file:///android_asset/public/index.html");
    }

    public Activity getActivity() {
        return activity;
    }

    public WebView getWebView() {
        return webView;
    }

    /** The page's {"pluginId", "methodName", "callbackId"}. */
    @JavascriptInterface
    public void postMessage(String message) {
        try {
            JSONObject call = new JSONObject(message);
            Plugin plugin = plugins.get(call.getString("pluginId"));
            Method method = plugin == null ? null : plugin.getClass().getMethod(call.getString("methodName"), PluginCall.class);
            if (method != null && method.isAnnotationPresent(PluginMethod.class)) {
                // In this stub the method runs at once on the caller's thread, while Capacitor
                // hands plugin calls to a background handler thread.
                method.invoke(plugin, new PluginCall(this, call.getString("callbackId")));
            }
        } catch (JSONException | NoSuchMethodException e) {
            // Names no plugin method: dropped.
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    void sendToPage(String key, String value, String field, Object data) {
        String message = "{\"" + key + "\":" + JSONObject.quote(value) + ",\"" + field + "\":" + data + "}";
        activity.runOnUiThread(() -> webView.evaluateJavascript("window.Capacitor.fromNative(" + message + ")", null));
    }
}

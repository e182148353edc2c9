/*
 * Reports the window's stable system-bar insets to the web layer in density-independent units,
 * either on request through getDisplayInsets or as an "insetsChanged" event after a configuration
 * change. Both paths share getInsets, which returns null below API 28. In that case the request is
 * rejected, and the event is silently skipped.
 */
package com.telnenex.app.plugin;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowInsets;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "Native")
public class NativePlugin extends Plugin {
    @Override
    protected void handleOnConfigurationChanged(Configuration config) {
        Handler handler = new Handler(Looper.getMainLooper());
        // The read is posted to the main looper 200 ms later instead of running inline, so
        // notifyInsets queries the window after this callback has returned.
        handler.postDelayed(() -> notifyInsets(), 200);
    }

    @PluginMethod
    public void getDisplayInsets(PluginCall call) {
        // A null result means the device is below API 28, so the call is rejected instead of
        // resolved.
        JSObject ret = getInsets();
        if (ret != null) {
            call.resolve(ret);
        } else {
            call.reject("Needs API 28");
        }
    }

    private void notifyInsets() {
        JSObject ret = getInsets();
        if (ret != null) {
            notifyListeners("insetsChanged", ret);
        }
    }

    private JSObject getInsets() {
        Activity activity = getBridge().getActivity();
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = window.getDecorView().getRootWindowInsets();

            // Convert pixels to DP for the webView.
            final float webViewPixelsPerDp = activity.getResources().getDisplayMetrics().density;

            JSObject ret = new JSObject();
            // Each pixel inset is divided by the display density so the values match the WebView's
            // CSS pixels. For example, a 66 px top inset at density 2.75 becomes 24.0.
            ret.put("top", insets.getStableInsetTop() / webViewPixelsPerDp);
            ret.put("bottom", insets.getStableInsetBottom() / webViewPixelsPerDp);
            ret.put("left", insets.getStableInsetLeft() / webViewPixelsPerDp);
            ret.put("right", insets.getStableInsetRight() / webViewPixelsPerDp);

            return ret;
        }
        return null;
    }
}

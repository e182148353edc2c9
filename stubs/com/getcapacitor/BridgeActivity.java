// Stand-in for Capacitor's Android core: shows the Bridge's WebView.
package com.getcapacitor;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class BridgeActivity extends Activity {
    protected Bridge bridge;
    private final List<Class<? extends Plugin>> plugins = new ArrayList<>();

    public void registerPlugin(Class<? extends Plugin> plugin) {
        plugins.add(plugin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bridge = new Bridge(this, plugins);
        setContentView(bridge.getWebView());
    }

    /**
     * Only configuration changes reach plugins in this stub; Capacitor also forwards resume, pause
     * and other lifecycle calls.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (Plugin plugin : bridge.plugins.values()) {
            plugin.handleOnConfigurationChanged(newConfig);
        }
    }
}

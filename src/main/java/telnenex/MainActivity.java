/*
 * Hosts the Capacitor web app. It registers the Native plugin, lets content draw behind
 * transparent system bars, fixes the WebView's text size, and makes its forced dark mode follow
 * the system night mode. Font settings are applied in onStart. Dark mode is reapplied in both
 * onStart and onResume, so a theme switch made while the activity was in the background is picked
 * up on return.
 */
package telnenex;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.getcapacitor.BridgeActivity;
import com.telnenex.app.plugin.NativePlugin;

public class MainActivity extends BridgeActivity {

  @Override
  public void onStart() {
    super.onStart();
    adjustFontScale();
    fixDarkMode();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The plugin is registered before super.onCreate, because BridgeActivity creates the bridge
    // there.
    registerPlugin(NativePlugin.class);
    super.onCreate(savedInstanceState);

    // API 30+ opts out of fitting system windows directly, and API 28–29 use the older visibility
    // flags. Below API 28, the window is left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      this.getWindow().setDecorFitsSystemWindows(false);
      this.getWindow().setStatusBarColor(Color.TRANSPARENT);
      this.getWindow().setNavigationBarColor(Color.TRANSPARENT);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      this.getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
          | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
      );
      this.getWindow().setStatusBarColor(Color.TRANSPARENT);
      this.getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }
  }

  public void adjustFontScale() {
    WebView myWebView = this.bridge.getWebView();
    WebSettings settings = myWebView.getSettings();

    // Pinning text zoom at 100 makes page text ignore the system font-scale setting.
    settings.setTextZoom(100);
    settings.setSupportZoom(false);
  }

  public void alert( String message )
  {
    AlertDialog.Builder bld = new AlertDialog.Builder( this );
    bld.setMessage(message);
    bld.setCancelable(true);
    bld.create().show();
  }

  @Override
  public void onResume() {
    super.onResume();
    fixDarkMode();
  }

  private void fixDarkMode() {
    // Masking keeps only the night bits of uiMode. Both NIGHT_NO and NIGHT_UNDEFINED fall through
    // to FORCE_DARK_OFF.
    int currentNightMode = this.getResources().getConfiguration().uiMode
      & Configuration.UI_MODE_NIGHT_MASK;

    WebView myWebView = this.bridge.getWebView();
    WebSettings settings = myWebView.getSettings();

    // setForceDark exists only from API 29. The compat strategy call below is checked separately
    // at runtime.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
        settings.setForceDark(WebSettings.FORCE_DARK_ON);
      } else {
        settings.setForceDark(WebSettings.FORCE_DARK_OFF);
      }
    }
    // Only darken via the page's own dark theme, not the user agent's
    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
      WebSettingsCompat.setForceDarkStrategy(settings, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY);
    }
  }

}

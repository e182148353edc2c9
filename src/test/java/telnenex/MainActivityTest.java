package telnenex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.*;
import android.os.*;
import android.view.*;
import android.webkit.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private ActivityController<MainActivity> controller;

  /** Starts the app through the launcher's intent. */
  private Window launch() {
    controller = Robolectric.buildActivity(MainActivity.class, RuntimeEnvironment.getApplication()
        .getPackageManager().getLaunchIntentForPackage("com.telnenex.app")).setup();
    return controller.get().getWindow();
  }

  private WebView webView() {
    return (WebView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
  }

  @Test
  public void startShowsThePageEdgeToEdge() {
    Window window = launch();
    assertEquals("file:///android_asset/public/index.html", shadowOf(webView()).getLastLoadedUrl());
    assertFalse(window.decorFitsSystemWindows());
    assertBarsTransparent(window);
  }

  private static void assertBarsTransparent(Window window) {
    assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
    assertEquals(Color.TRANSPARENT, window.getNavigationBarColor());
  }

  @Test
  public void startOnApi28UsesLegacyFlags() {
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
    Window window = launch();
    assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, window.getDecorView().getSystemUiVisibility());
    assertBarsTransparent(window);
  }

  @Test
  public void textZoomIsFixed() {
    launch();
    assertEquals(100, webView().getSettings().getTextZoom());
    assertFalse(webView().getSettings().supportZoom());
  }

  @Test
  public void forceDarkFollowsNightModeOnResume() {
    launch();
    assertEquals(WebSettings.FORCE_DARK_OFF, webView().getSettings().getForceDark());
    RuntimeEnvironment.setQualifiers("+night");
    controller.pause().resume();
    assertEquals(WebSettings.FORCE_DARK_ON, webView().getSettings().getForceDark());
  }

  @Test
  public void alertShowsCancelableDialog() {
    launch();
    controller.get().alert("Saved");
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Saved", shadowOf(dialog).getMessage().toString());
    assertTrue(shadowOf(dialog).isCancelable());
  }
}

/*
 * Robolectric tests for MainActivity at xxhdpi (density 3.0). Each test launches the activity from
 * the package's launch intent, then checks the window's bar setup, the WebView settings, the alert
 * dialog and the Native plugin's display insets. Plugin calls go in through the WebView's
 * androidBridge interface. Answers are read back as the last JavaScript that the shadow WebView
 * evaluated. launch() sets controller, which the helpers read, and where setSdk is called relative
 * to launch decides which path the activity takes.
 */
package telnenex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.*;
import android.os.*;
import android.view.*;
import android.webkit.*;
import com.getcapacitor.Bridge;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class MainActivityTest {
  /**
   * Expected tail of every insets message, including the close of the fromNative call: top is 24
   * because the 72 px status bar set below, divided by density 3.0, gives 24.
   */
  private static final String INSETS = "\"data\":{\"top\":24,\"bottom\":0,\"left\":0,\"right\":0}})";

  private ActivityController<MainActivity> controller;

  private Window launch() {
    // setup() drives the activity through create, start, resume and visible, so whatever onCreate
    // or onResume does is in place when this returns.
    controller = Robolectric.buildActivity(MainActivity.class, RuntimeEnvironment.getApplication()
        .getPackageManager().getLaunchIntentForPackage("com.telnenex.app")).setup();
    return controller.get().getWindow();
  }

  private static void setSdk(int sdk) {
    // Changes only the SDK level that code reads from Build.VERSION; Robolectric keeps running the
    // same framework.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
  }

  private WebView webView() {
    // The Bridge sets its WebView as the content view, so it is child 0 of the content frame.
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
    // Set before launch so onCreate already sees API 28 and takes the system-UI-flag path.
    setSdk(Build.VERSION_CODES.P);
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
    // Pausing and resuming reruns onResume, which must read the new night qualifier and turn force
    // dark on.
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

  /** Gives the window a status bar 72 px high: 24 CSS pixels at density 3.0. */
  private void setStatusBarInset(Window window) {
    ViewRootImpl root = window.getDecorView().getViewRootImpl();
    // A copy of the current state, with a status-bar source added, is handed to onStateChanged as
    // a new state.
    InsetsState state = new InsetsState(root.getInsetsController().getState(), true);
    int statusBars = WindowInsets.Type.statusBars();
    state.getOrCreateSource(InsetsSource.createId(null, 0, statusBars), statusBars).setFrame(0, 0, 1080, 72);
    root.getInsetsController().onStateChanged(state);
    // Runs the work posted to the main looper, so the activity has seen the new insets before the
    // test goes on.
    shadowOf(getMainLooper()).idle();
  }

  private String lastScript() {
    return shadowOf(webView()).getLastEvaluatedJavascript();
  }

  /**
   * The Bridge runs the plugin method on this thread, and runOnUiThread runs at once on the main
   * thread, so the answer is already evaluated on return.
   */
  private String callGetDisplayInsets() {
    ((Bridge) shadowOf(webView()).getJavascriptInterface("androidBridge"))
        .postMessage("{\"pluginId\":\"Native\",\"methodName\":\"getDisplayInsets\",\"callbackId\":\"7\"}");
    return lastScript();
  }

  @Test
  public void getDisplayInsetsAnswersInCssPixels() {
    setStatusBarInset(launch());
    assertEquals("window.Capacitor.fromNative({\"callbackId\":\"7\"," + INSETS, callGetDisplayInsets());
  }

  @Test
  public void getDisplayInsetsBelowApi28IsRejected() {
    launch();
    // Lowered only after launch, so startup runs normally and just the plugin call sees API 27.
    setSdk(Build.VERSION_CODES.O_MR1);
    assertEquals("window.Capacitor.fromNative({\"callbackId\":\"7\",\"error\":\"Needs API 28\"})", callGetDisplayInsets());
  }

  @Test
  public void configurationChangeSendsNewInsetsAfter200ms() {
    Window window = launch();
    Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
    landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
    long changedAt = SystemClock.uptimeMillis();
    controller.configurationChange(landscape);
    // Idles until 199 ms after the change, less the time configurationChange itself used: if the
    // change happened at 1000 and now is 1010, it idles 189 ms and ends at 1199.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(changedAt + 199 - SystemClock.uptimeMillis()));
    assertNull(lastScript());
    // The inset set at 199 ms still shows up at 200 ms, so the insets are read when the delayed
    // send runs, not when the change happened.
    setStatusBarInset(window);
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
    assertEquals("window.Capacitor.fromNative({\"eventName\":\"Native.insetsChanged\"," + INSETS, lastScript());
  }
}

/*
 * Robolectric tests check the packaged app's resources and manifest, not app logic. The launcher
 * test finds the launchable activity through the package manager, runs it through setup, and
 * compares its theme colors with the color resources. It then applies the manifest-declared theme
 * to a fresh theme to check the splash background. The other tests walk every generated R field,
 * read the dev-server values and network security XML, and open bundled raw assets.
 */
package app.emergent.bikenfctool32427346;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.io.InputStream;
import java.lang.reflect.Field;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  private void assertColor(int color, Resources.Theme theme, int attr) {
    // Resolves one theme attribute to a color; the default of 0 means an unresolved attribute
    // fails unless the expected color is also 0.
    assertEquals(res.getColor(color, null), theme.obtainStyledAttributes(new int[] {attr}).getColor(0, 0));
  }

  @Test
  public void launcherStartsOnSplashThenAppTheme() throws Exception {
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<?> type = Class.forName(launch.getComponent().getClassName());
    Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), launch).setup().get();
    assertEquals(res.getString(R.string.app_name), activity.getTitle().toString());
    assertColor(R.color.colorPrimary, activity.getTheme(), android.R.attr.colorPrimary);
    assertColor(R.color.colorPrimaryDark, activity.getTheme(), android.R.attr.colorPrimaryDark);
    Resources.Theme splash = res.newTheme();
    // setTheme has already replaced the activity's runtime theme, so the manifest theme is applied
    // separately to read the splash settings.
    splash.applyStyle(context.getPackageManager().getActivityInfo(launch.getComponent(), 0).theme, true);
    assertColor(R.color.splashscreen_background, splash, android.R.attr.windowSplashScreenBackground);
  }

  @Test
  public void everyIdNamesItsOwnResource() throws Exception {
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        String name = type.getSimpleName() + "/" + field.getName();
        // Style resource names use dots where R fields use underscores, so a field named A_B is
        // compared as style/A.B.
        if (type == R.style.class) name = name.replace('_', '.');
        assertEquals(context.getPackageName() + ":" + name, res.getResourceName(field.getInt(null)));
      }
    }
  }

  @Test
  public void devServerIsThisMachineInClearText() throws Exception {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(R.xml.network_security_config, context.getApplicationInfo().networkSecurityConfigRes);
    XmlResourceParser xml = res.getXml(R.xml.network_security_config);
    while (!"domain-config".equals(xml.getName())) xml.next();
    assertTrue(xml.getAttributeBooleanValue(null, "cleartextTrafficPermitted", false));
  }

  @Test
  public void bundledFontsAndImagesAreReal() throws Exception {
    InputStream font = res.openRawResource(R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons);
    // Compares the first four bytes with the TrueType header, so an empty or truncated font fails.
    assertArrayEquals(new byte[] {0, 1, 0, 0}, font.readNBytes(4));
    // ImageIO returns null when no reader can decode the stream.
    assertNotNull(ImageIO.read(res.openRawResource(R.drawable.node_modules_exporouter_assets_error)));
  }
}

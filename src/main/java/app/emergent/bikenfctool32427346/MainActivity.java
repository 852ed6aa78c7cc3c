package app.emergent.bikenfctool32427346;

import android.app.Activity;
import android.os.Bundle;

/** Launcher screen: starts on the splash theme and switches to the app theme. */
public class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setTheme(R.style.AppTheme);
    super.onCreate(savedInstanceState);
  }
}

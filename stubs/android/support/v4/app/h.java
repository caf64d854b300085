package android.support.v4.app;

import android.app.Activity;

/** Stand-in for the obfuscated support-library FragmentActivity, on the platform Activity. */
public class h extends Activity {
    public void d() { invalidateOptionsMenu(); }
}

package talmelin.gamehd;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host: TabHost and its TabSpec run their own code, as on a device. Robolectric's own shadow of
 * TabHost adds each tab's indicator to the TabHost itself, not to its TabWidget, and gives it no
 * click listener: the tab bar stood 0 px high and no tab could be tapped (robolectric.properties
 * names these in place of that shadow).
 */
@Implements(TabHost.class)
public class DeviceTabHost extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}

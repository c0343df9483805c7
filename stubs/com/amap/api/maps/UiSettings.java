// Stand-in for AMap's UiSettings: there are no on-map controls, so the settings change nothing.
package com.amap.api.maps;

public class UiSettings {
    public void setLogoPosition(int position) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }
}

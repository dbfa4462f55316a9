// Stand-in for MPAndroidChart's ViewPortHandler (not served by any registry; a renderer). The app
// only names it in IValueFormatter's signature; the plain charts here have no view port to describe.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}

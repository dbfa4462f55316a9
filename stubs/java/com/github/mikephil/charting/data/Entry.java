// Stand-in for MPAndroidChart's Entry: MPAndroidChart is served by no package registry, and a
// renderer is not part of the app, so stubs/ holds a plain version with the members the app uses.
package com.github.mikephil.charting.data;

/** One chart value: its position x and its value y. */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}

/*
 * Declares the Java entry points into the native "janes" engine: setup, per-frame stepping, input,
 * volume and shutdown.
 */
package com.lanmenix.janes;

/**
 * The bridge to the native game library.
 */
public class JanesLib
{
    /**
     * The library loads once, on first class initialization, which also happens when a subclass
     * such as RecordingLib is first created.
     */
    static
    {
        System.loadLibrary("janes");
    }

    public native void init(String apkPath);
    public native void resize(int width, int height);
    public native void step();
    public native int getMusic();
    public native void volumeUp();
    public native void volumeDown();
    public native void event(int type, int code);
    public native void motionEvent(long time, int action, float x, float y, float pressure, float size, int deviceId);
    public native void quit();
}

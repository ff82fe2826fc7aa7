/*
 * Checks JanesView's renderer (one init, resizes, stepping only in landscape, music chosen by the
 * engine), its translation of key codes through the shift and alt tables, and that touch fields
 * reach the engine.
 */
package com.lanmenix.janes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lanmenix.janes_lite.GameSetup;
import com.lanmenix.janes_lite.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class JanesViewTest extends GameSetup
{
    @Test
    public void rendererInitsOnceResizesAndStepsOnlyInLandscape()
    {
        GLSurfaceView.Renderer renderer = view.m_renderer;

        // A portrait resize is passed on to the engine, but the frame after it does not step; init
        // happens once, with the APK path, before the first resize.
        renderer.onSurfaceChanged(null, 480, 800);
        renderer.onDrawFrame(null);
        renderer.onSurfaceChanged(null, 800, 480);
        // The next frame reads getMusic, and id 1 starts the menu track.
        lib.music = 1;
        renderer.onDrawFrame(null);

        assertEquals(Arrays.asList("init " + activity.getApplicationInfo().sourceDir, "resize 480 800",
                "resize 800 480", "step"), lib.calls);
        assertEquals(R.raw.datasoundsmenu_mp3, shadowOf(music).getSourceResId());
        assertTrue(music.isPlaying());

        // Destroying the surface must reach the renderer, which logs "onSurfaceLost" under
        // JanesView.TAG.
        view.surfaceDestroyed(view.getHolder());
        assertTrue(ShadowLog.getLogsForTag(JanesView.TAG).stream().anyMatch(log -> log.msg.equals("onSurfaceLost")));
    }

    @Test
    public void keysAreTranslatedThroughTheShiftAndAltTables() throws InterruptedException
    {
        int[] codes = { KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_A,
                KeyEvent.KEYCODE_SHIFT_LEFT, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_A,
                KeyEvent.KEYCODE_ALT_LEFT, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_B, KeyEvent.KEYCODE_A,
                KeyEvent.KEYCODE_BUTTON_A };
        // Traced codes: volume up calls volumeUp and also sends 241; A sends 97 whether or not
        // Shift is held; 1 sends 49 plain, 33 with Shift and 135 with Alt and Shift held; B with
        // Alt sends 93; Shift and Alt send 134 and 132 on both down and up; BUTTON_A sends 0. Type
        // 1 marks a press and type 0 a release.
        for (int code : codes)
        {
            assertTrue(view.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code)));
        }
        view.onKeyUp(KeyEvent.KEYCODE_ALT_LEFT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ALT_LEFT));
        view.onKeyUp(KeyEvent.KEYCODE_SHIFT_LEFT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT));
        view.onKeyDown(KeyEvent.KEYCODE_1, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
        // An unmapped key returns false so the system can handle it, and it sends nothing.
        assertFalse(view.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
        // Key events are queued to the GL thread, so the recorded list is only complete after the
        // wait.
        waitForGlThread();

        assertEquals(Arrays.asList("volumeUp", "event 1 241", "event 1 97",
                "event 1 134", "event 1 33", "event 1 97",
                "event 1 132", "event 1 135", "event 1 93", "event 1 97",
                "event 1 0", "event 0 132", "event 0 134", "event 1 49"), lib.calls);
    }

    @Test
    public void touchHandsEveryFieldToTheEngine() throws InterruptedException
    {
        // The arguments are down time 0, event time 100, ACTION_DOWN, x 10, y 20, pressure 0.5,
        // size 0.25, meta 0, precisions 1, device 3 and edge flags 0. The engine receives the
        // event time rather than the down time.
        MotionEvent touch = MotionEvent.obtain(0, 100, MotionEvent.ACTION_DOWN, 10f, 20f, 0.5f, 0.25f, 0, 1f, 1f, 3, 0);

        assertTrue(view.dispatchTouchEvent(touch));
        waitForGlThread();

        assertEquals(Arrays.asList("motionEvent 100 0 10.0 20.0 0.5 0.25 3"), lib.calls);
    }
}

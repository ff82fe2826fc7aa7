/*
 * Launches the game the way a device would and drives it end to end without any assertions, so it
 * passes unless something throws. It does not extend GameSetup, so the real JanesLib is used and
 * no static fields are reset afterwards. The renderer's create, resize and draw calls are queued
 * onto the GL thread, then a key press and a touch are sent through the activity, and a final
 * queued latch waits for the GL thread to work through everything before teardown.
 */
package com.lanmenix.janes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lanmenix.janes_lite.JanesHotel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game in Robolectric as Android does, with the native stand-in of stubs/, and plays
 * the device's part: a landscape surface and a few frames on the GL thread, a key press and a
 * touch. Run with: mvn test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class GameStart
{
    @Test
    public void start() throws InterruptedException
    {
        // Sends Log output to standard output so that messages from the game and the engine appear
        // in the run.
        ShadowLog.stream = System.out;
        // Gives every media source a 500 ms duration and no preparation delay, so MediaPlayer data
        // sources can be set under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));

        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start and resume, as a launcher would.
        ActivityController<JanesHotel> controller = Robolectric.buildActivity(JanesHotel.class, launch).setup();
        final JanesView view = (JanesView) shadowOf(controller.get()).getContentView();

        // The renderer callbacks run on the GL thread, just as the framework would call them
        // there.
        view.queueEvent(new Runnable()
        {
            public void run()
            {
                view.m_renderer.onSurfaceCreated(null, null);
                // 800 by 480 is a landscape size, and JanesViewTest shows that frames only step
                // the engine in landscape.
                view.m_renderer.onSurfaceChanged(null, 800, 480);
                for (int frame = 0; frame < 3; frame++)
                {
                    view.m_renderer.onDrawFrame(null);
                }
            }
        });

        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        controller.get().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_DOWN, 100f, 100f, 0));

        // The GL thread runs queued events in order, so once this latch is counted down, every
        // earlier frame and input event has been processed.
        CountDownLatch done = new CountDownLatch(1);
        view.queueEvent(done::countDown);
        // The result of await is not checked, so if the GL thread stalls the test still goes on to
        // teardown after 5 seconds.
        done.await(5, TimeUnit.SECONDS);

        controller.pause().stop().destroy();
    }
}

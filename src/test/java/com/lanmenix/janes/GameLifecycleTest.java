/*
 * Checks the activity's lifecycle: what launching sets up, that a rotation keeps the same instance
 * without quitting the engine, that pause and resume toggle the music, and that a forced exit
 * quits the engine exactly once.
 */
package com.lanmenix.janes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.view.WindowManager;

import com.lanmenix.janes_lite.GameSetup;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.util.Collections;

public class GameLifecycleTest extends GameSetup
{
    @Test
    public void launcherStartsTheGameViewAndSurvivesRotation()
    {
        // The manifest's launcher entry must resolve to the janes_lite JanesHotel activity, and
        // launching must fill its static fields, content view, sound pool and keep-screen-on flag.
        assertEquals(com.lanmenix.janes_lite.JanesHotel.class.getName(), launch.getComponent().getClassName());
        assertSame(activity, com.lanmenix.janes_lite.JanesHotel.mInstance);
        assertNotNull(com.lanmenix.janes_lite.JanesHotel.dialogHandler);
        assertTrue(shadowOf(activity).getContentView() instanceof JanesView);
        assertNotNull(JanesSoundManager.m_soundPool);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        Configuration portrait = new Configuration(activity.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        portrait.screenWidthDp = 400;
        portrait.screenHeightDp = 800;
        // After the configuration change, controller.get() still returns the same activity, which
        // shows that the activity handles rotation itself instead of being recreated.
        controller.configurationChange(portrait);

        assertSame(activity, controller.get());
        assertFalse(activity.isFinishing());
        assertFalse(lib.calls.contains("quit"));
    }

    @Test
    public void pauseStopsTheMusicAndResumePlaysItAgain()
    {
        JanesSoundManager.playMusic(1);
        assertTrue(music.isPlaying());

        controller.pause();
        assertFalse(music.isPlaying());

        controller.resume();
        assertTrue(music.isPlaying());
    }

    @Test
    public void forceExitReleasesAndQuitsOnceEvenWhenDestroyedAfter()
    {
        // A forced exit releases the sound pool, calls quit, finishes the activity and kills the
        // process, which here is only recorded by ShadowProcess.
        JanesHotel.onForceExit();

        assertNull(JanesSoundManager.m_soundPool);
        assertEquals(Collections.singletonList("quit"), lib.calls);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // Running the normal teardown afterwards must not add a second quit to the recorded calls.
        controller.pause().stop().destroy();
        assertEquals(Collections.singletonList("quit"), lib.calls);
    }
}

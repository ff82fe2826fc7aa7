/*
 * Before each test, launches the game through the manifest's launcher intent with a RecordingLib
 * installed as the engine, and keeps handles to the controller, activity, view and newest
 * MediaPlayer for the tests to use. After each test, it resets the static fields of JanesHotel,
 * JanesDataManager, JanesView and JanesSoundManager, so the next launch starts from defaults: an
 * empty cache, auto-commit on, init not yet done and full volumes. Subclasses rely on this order,
 * with the recorder in place before the activity is built and reads of lib.calls happening only
 * after waitForGlThread.
 */
package com.lanmenix.janes_lite;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;

import com.lanmenix.janes.JanesDataManager;
import com.lanmenix.janes.JanesLib;
import com.lanmenix.janes.JanesSoundManager;
import com.lanmenix.janes.JanesView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game from the manifest's launcher intent, with the engine replaced by a recording
 * JanesLib, and resets the static fields that a game leaves behind.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameSetup
{
    /** Stands in for the engine: records each call that the game makes. */
    public static class RecordingLib extends JanesLib
    {
        /**
         * Synchronized because the GL thread appends while the test thread reads; the entries keep
         * the order in which the calls were made.
         */
        public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        /**
         * The track id that getMusic returns, which tests set to make the next frame start a
         * track.
         */
        public int music;

        @Override public void init(String apkPath) { calls.add("init " + apkPath); }
        @Override public void resize(int width, int height) { calls.add("resize " + width + " " + height); }
        @Override public void step() { calls.add("step"); }
        /**
         * Nothing is recorded for getMusic, so per-frame polling does not fill the list.
         */
        @Override public int getMusic() { return music; }
        @Override public void volumeUp() { calls.add("volumeUp"); }
        @Override public void volumeDown() { calls.add("volumeDown"); }
        @Override public void event(int type, int code) { calls.add("event " + type + " " + code); }
        @Override public void quit() { calls.add("quit"); }

        @Override
        public void motionEvent(long time, int action, float x, float y, float pressure, float size, int deviceId)
        {
            calls.add("motionEvent " + time + " " + action + " " + x + " " + y + " " + pressure + " " + size + " " + deviceId);
        }
    }

    protected Intent launch;
    protected RecordingLib lib;
    protected ActivityController<JanesHotel> controller;
    protected JanesHotel activity;
    protected JanesView view;
    /** The MediaPlayer created last, by JanesSoundManager.playMusic. */
    protected MediaPlayer music;

    @Before
    public void startGame()
    {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Every MediaPlayer created passes through here, so music always holds the newest one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> music = player);
        lib = new RecordingLib();
        // Installed before the activity is built, so the init call made during launch is recorded
        // too.
        JanesHotel.mJanesLib = lib;
        launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lanmenix.janes_lite");
        // setup() runs create, start, postCreate, resume and makes the activity visible.
        controller = Robolectric.buildActivity(JanesHotel.class, launch).setup();
        activity = controller.get();
        view = JanesHotel.mJanesView;
    }

    @After
    public void resetStatics() throws Exception
    {
        JanesDataManager.cache.clear();
        JanesDataManager.autoCommit = true;
        JanesHotel.mJanesLib = null;
        JanesHotel.mJanesView = null;
        JanesHotel.mForceExit = false;
        JanesHotel.mInstance = null;
        JanesHotel.dialogHandler = null;
        // m_init is a private static field, so it is reset by reflection; otherwise the next
        // test's renderer would not record its init call.
        Field init = JanesView.class.getDeclaredField("m_init");
        init.setAccessible(true);
        init.set(null, false);
        // Tests change both volumes, and 100 is the level that gives full volume (1.0).
        JanesSoundManager.setMusicVolume(100);
        JanesSoundManager.setSoundVolume(100);
    }

    /** Waits until the GL thread has run every event queued before. */
    protected void waitForGlThread() throws InterruptedException
    {
        // Because the GL thread runs queued events in order, this latch only counts down after
        // everything queued before it, and the assertion fails if that takes longer than 5
        // seconds.
        CountDownLatch done = new CountDownLatch(1);
        view.queueEvent(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}

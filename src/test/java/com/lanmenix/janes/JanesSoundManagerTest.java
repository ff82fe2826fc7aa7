/*
 * Checks that sound effects are picked by file name and played at the sound volume, and that music
 * is picked by track id, loops, follows the music volume and is released for id 0.
 */
package com.lanmenix.janes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.lanmenix.janes_lite.GameSetup;
import com.lanmenix.janes_lite.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

public class JanesSoundManagerTest extends GameSetup
{
    @Test
    public void effectsPlayByFileNameAtTheSoundVolume() throws IllegalAccessException
    {
        ShadowSoundPool pool = shadowOf(JanesSoundManager.m_soundPool);

        // An unknown file name must play nothing, so the loop checks every raw resource in R.raw.
        JanesSoundManager.playSound("data/sounds/unknown.ogg");
        for (Field raw : R.raw.class.getFields())
        {
            assertFalse(pool.wasResourcePlayed(raw.getInt(null)));
        }

        // "data/sounds/goal.ogg" resolves to R.raw.datasoundsgoal_ogg, and the two playbacks are
        // recorded in order: one at volume 100, which gives 1.0, and one at volume 5, which gives
        // 0.
        JanesSoundManager.playSound("data/sounds/goal.ogg");
        JanesSoundManager.setSoundVolume(5);
        JanesSoundManager.playSound("data/sounds/goal.ogg");

        ShadowSoundPool.Playback loud = pool.getResourcePlaybacks(R.raw.datasoundsgoal_ogg).get(0);
        ShadowSoundPool.Playback muted = pool.getResourcePlaybacks(R.raw.datasoundsgoal_ogg).get(1);
        assertEquals(1f, loud.leftVolume, 0f);
        assertEquals(0f, muted.rightVolume, 0f);
    }

    @Test
    public void musicLoopsTheTrackOfItsIdAndFollowsTheMusicVolume()
    {
        // A music volume of 50 becomes a player volume of 0.5, while 5 gives 0, as checked below.
        JanesSoundManager.setMusicVolume(50);
        JanesSoundManager.playMusic(1);
        MediaPlayer menu = music;
        assertEquals(R.raw.datasoundsmenu_mp3, shadowOf(menu).getSourceResId());
        assertTrue(menu.isLooping());
        assertTrue(menu.isPlaying());
        assertEquals(0.5f, shadowOf(menu).getLeftVolume(), 0f);

        JanesSoundManager.playMusic(5);
        assertEquals(R.raw.datasoundsmusic1_mp3, shadowOf(music).getSourceResId());
        JanesSoundManager.setMusicVolume(5);
        assertEquals(0f, shadowOf(music).getRightVolume(), 0f);

        MediaPlayer music1 = music;
        // Id 0 creates no new player, so the music field still points at the old one, and that
        // player has been released (state END).
        JanesSoundManager.playMusic(0);
        assertSame(music1, music);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music1).getState());
    }
}

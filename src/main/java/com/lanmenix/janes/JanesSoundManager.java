/*
 * Plays short effects through one SoundPool and looping background music through one MediaPlayer,
 * both held in static fields. init must run first: it records the context, loads every effect in
 * SOUNDS and maps each resource id to its pool id, which playSound later finds by turning a path
 * into a resource name. The two volume setters keep percentages that are applied as 0.0 to 1.0
 * gains, and releaseAll leaves both players null.
 */
package com.lanmenix.janes;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import com.lanmenix.janes_lite.R;

import java.util.HashMap;

public class JanesSoundManager 
{
	final static String TAG = JanesSoundManager.class.getSimpleName();
		
	private static Context m_context; 
	
	static SoundPool m_soundPool;
	private static AudioManager m_audioManager;
	private static MediaPlayer m_musicPlayer;
	
	/**
	 * Raw resource id to the sample id SoundPool.load returned; playSound plays only ids present
	 * here.
	 */
	private static HashMap<Integer, Integer> m_soundMap = new HashMap<Integer, Integer>();
	
	/**
	 * Stream id from the last play call, -1 before any and 0 after a failed play; playSound stops
	 * it before starting another, so at most one effect from playSound sounds at once.
	 */
	private static int m_lastSoundID = -1;
	private static int m_lastMusicID = -1;
	
	/**
	 * Percent levels, 100 meaning full gain.
	 */
	private static int m_musicVolume = 100;
	private static int m_soundVolume = 100;

	private static final int[] SOUNDS = 
	{
		R.raw.datasoundsbonus_buy_ogg,
		R.raw.datasoundscheckout_ogg,
		R.raw.datasoundscleaning_ogg,
		R.raw.datasoundsdoor_close_ogg,
		R.raw.datasoundsdoor_main_bell_ogg,
		R.raw.datasoundsdoor_main_close_ogg,
		R.raw.datasoundsdoor_main_open_ogg,
		R.raw.datasoundsdoor_open_ogg,
		R.raw.datasoundsevent_accepted_ogg,
		R.raw.datasoundsfemale_hello2_ogg,
		R.raw.datasoundsfemale_hello_ogg,
		R.raw.datasoundsflower_dry_ogg,
		R.raw.datasoundsflower_water_ogg,
		R.raw.datasoundsgame_menu_click_ogg,
		R.raw.datasoundsget_ready_ogg,
		R.raw.datasoundsgo_ogg,
		R.raw.datasoundsgoal_ogg,
		R.raw.datasoundshotel_close_ogg,
		R.raw.datasoundskey_denied_ogg,
		R.raw.datasoundskey_set_ogg,
		R.raw.datasoundsleveldefeat_ogg,
		R.raw.datasoundslevelup1_ogg,
		R.raw.datasoundslevelup_ogg,
		R.raw.datasoundsloyality_down_ogg,
		R.raw.datasoundsloyality_up_ogg,
		R.raw.datasoundsmale_hello2_ogg,
		R.raw.datasoundsmale_hello_ogg,
		R.raw.datasoundsmenu_click_ogg,
		R.raw.datasoundsmenu_toggle_ogg,
		R.raw.datasoundsminus_ogg,
		R.raw.datasoundsobject_appear_ogg,
		R.raw.datasoundspatience_off_ogg,
		R.raw.datasoundspiano_ogg,
		R.raw.datasoundspickup_bottle_ogg,
		R.raw.datasoundspickup_coffee_ogg,
		R.raw.datasoundspickup_food_ogg,
		R.raw.datasoundspickup_key_ogg,
		R.raw.datasoundspickup_money_ogg,
		R.raw.datasoundspickup_newspaper_ogg,
		R.raw.datasoundspickup_phone_ogg,
		R.raw.datasoundspickup_tv_ogg,
		R.raw.datasoundsplus_ogg,
		R.raw.datasoundssalute1_ogg,
		R.raw.datasoundssalute2_ogg,
		R.raw.datasoundssalute3_ogg,
		R.raw.datasoundsservant_appear1_ogg,
		R.raw.datasoundsservant_appear2_ogg,
		R.raw.datasoundsservant_appear_ogg,
		R.raw.datasoundsservice_accepted_ogg,
		R.raw.datasoundsstar1_ogg,
		R.raw.datasoundsstar2_ogg,
		R.raw.datasoundsstar3_ogg,
		R.raw.datasoundsstar4_ogg,
		R.raw.datasoundsstar5_ogg,
		R.raw.datasoundsuse_bedclothes_ogg,
		R.raw.datasoundsuse_iron_ogg,
		R.raw.datasoundsuse_phone_ogg,
	};
	
	public static void init(Context context)
	{
		m_context = context;
		m_musicPlayer = null;

        // Pool of up to four streams on the music stream, the same one whose system volume init
        // raises below.
        m_soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        
        m_audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
              
        for (int rID : SOUNDS)
        {
        	int pID = m_soundPool.load(context, rID, 9);
        	m_soundMap.put(rID, pID);
        }

        // System music volume is forced to its maximum, leaving loudness to the per-player
        // percentages.
        int maxVolume = m_audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        m_audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
	}
	
	public static void pause()
	{
        if (m_soundPool != null)
        {
	        // Effects are stopped rather than paused, so resume brings back only the music.
	        m_soundPool.stop(m_lastSoundID);
        }
        
		if (m_musicPlayer != null)
		{
			m_musicPlayer.pause();
		}
	}
	
	public static void resume()
	{
		if (m_musicPlayer != null)
		{
			m_musicPlayer.start();
		}
	}

	public static void releaseAll()
	{
        if (m_soundPool != null)
        {
	        for (int rID : SOUNDS)
	        {
		        m_soundPool.unload(m_soundMap.get(rID));
	        }
	        m_soundPool.release();
        }
        
        // The pool is released and dropped here, so pause and stopAll skip effects until init runs
        // again.
        m_soundPool = null;
        
        if (m_musicPlayer != null)
        {
        	m_musicPlayer.release();
        }
        
        m_musicPlayer = null;

	}
	
	public static void stopAll()
	{
		// Skips the stop while no effect has played yet or the last play failed.
		if (m_lastSoundID > 0)
		{
			if(m_soundPool != null)
				m_soundPool.stop(m_lastSoundID);
		}
		
		if (m_musicPlayer != null)
		{		
			m_musicPlayer.stop();
		}

	}
	
	public static void playSound(String file)
	{
		// Example: "data/sounds/menu_click.ogg" has its last slash at 11, giving dir "datasounds"
		// and name "menu_click_ogg", so s is "datasoundsmenu_click_ogg", the name of a raw
		// resource in SOUNDS. A path with no slash after its first character is used whole as the
		// name.
		int idx = file.lastIndexOf('/');
		
		String dir = "";
		String name = file;
		if (idx > 0)
		{
			dir = file.substring(0, idx);
			name = file.substring(idx+1);
		}
		dir = dir.replace("/", "");
		name = name.replace(".", "_");

		String s = dir + name;

		// getIdentifier gives 0 when no such resource exists, and resource ids are never 0, so
		// unknown paths play nothing.
		int uid = m_context.getResources().getIdentifier(s, "raw", "com.lanmenix.janes_lite");

		float fVolume = m_soundVolume/100.0f;

		if (m_soundMap.containsKey(uid))
		{
			if (m_lastSoundID > 0)
			{
				m_soundPool.stop(m_lastSoundID);
			}

		    // Priority 9, no loop, normal rate; the sound percentage sets both channels, e.g. 40
		    // becomes 0.4f.
		    int result = m_soundPool.play(m_soundMap.get(uid), fVolume, fVolume, 9, 0, 1.0f);
		    m_lastSoundID = result;
		    
		    if (result == 0)
		    {
		    	Log.e(TAG,"playSound error - " + uid);
		    }
		}
	}

	public static void playMusic(int id)
	{
		Log.d(TAG,"playMusic - " + id);
		
		// The old player is always stopped and released first, so calling with the current id
		// restarts that track from the beginning.
		if (m_musicPlayer != null)
		{
			m_musicPlayer.stop();
			m_musicPlayer.release();
			m_musicPlayer = null;
		}
		
		// Ids 2 to 5 all load the same track and 1 loads the menu track; any other id, such as 0,
		// leaves the player null so music stays off.
		switch(id)
		{
			case SND_MUSIC1_MP3:
			case SND_MUSIC2_MP3:
			case SND_MUSIC3_MP3:
			case SND_MUSIC4_MP3:
				m_musicPlayer = MediaPlayer.create(m_context, R.raw.datasoundsmusic1_mp3);
				break;
			case SND_MENU_MP3:
				m_musicPlayer = MediaPlayer.create(m_context, R.raw.datasoundsmenu_mp3);					
				break;
			
			default:
				break;
		}
		
		if (m_musicPlayer != null)
		{
			float fVolume = m_musicVolume / 100.0f;
			m_musicPlayer.setVolume(fVolume, fVolume);
			m_musicPlayer.setLooping(true);
	        m_musicPlayer.start();
		}
	}

    /**
     * These numbers match the track ids JanesView passes from JanesLib.getMusic.
     */
    private static final int SND_MENU_MP3 = 1;
    private static final int SND_MUSIC1_MP3 = 2;
    private static final int SND_MUSIC2_MP3 = 3;
    private static final int SND_MUSIC3_MP3 = 4;
    private static final int SND_MUSIC4_MP3 = 5;	
	
	public static void setMusicVolume(int volume)
	{
		m_musicVolume = volume;
		// Levels under 6 are treated as silence, e.g. 5 becomes 0 and gain 0.0f while 60 becomes
		// 0.6f; a playing track changes at once.
		if (m_musicVolume < 6)
		{
			m_musicVolume = 0;
		}
		
		float fVolume = m_musicVolume/100.0f;
		
		if (m_musicPlayer != null)
		{
			m_musicPlayer.setVolume(fVolume, fVolume);
		}
	}
	
	public static void setSoundVolume(int volume)
	{
		m_soundVolume = volume;
		// Only stored here; the next playSound call picks it up.
		if (m_soundVolume < 6)
		{
			m_soundVolume = 0;
		}
	}
}

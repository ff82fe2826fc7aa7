/*
 * Keeps string profile values in a private SharedPreferences file, with a static map in front so
 * each key is read from preferences at most once. Writes update the map and the shared editor
 * together and commit at once unless auto-commit is off; turning it back on commits whatever was
 * queued.
 */
package com.lanmenix.janes;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;

public class JanesDataManager 
{
    public static final String NAME = "janes.data";
    public static final String TAG = JanesDataManager.class.getSimpleName();
	
	/**
	 * Both handles are built when the class loads, so com.lanmenix.janes_lite.JanesHotel.mInstance
	 * must already be set before first use.
	 */
	public static SharedPreferences.Editor editor = com.lanmenix.janes_lite.JanesHotel.mInstance.getApplicationContext().getSharedPreferences(NAME,0).edit();
	public static SharedPreferences sp = com.lanmenix.janes_lite.JanesHotel.mInstance.getApplicationContext().getSharedPreferences(NAME,0);
	public static HashMap<String,String> cache = new HashMap<String,String>();
	
	public static int activeCommits = 0;
	public static boolean autoCommit = true;
	
    public static void enableAutoCommit() { Log.i(TAG,"enableAutoCommit"); autoCommit = true; editor.commit(); }
    public static void disableAutoCommit() { autoCommit = false; }
    
	public static void setProfileString(String key, String data)
	{
	    if (data == null)
	    {
	        data = "";
	    }
	    
	    cache.put(key, data);
	    editor.putString(key, data);
	    
	    if (autoCommit)
	    {
	        editor.commit();
	    }
	}
	
	public static String getProfileString(String key)
	{
	    if (cache.containsKey(key))
	    {
	        return cache.get(key);
	    }
	    else
	    {
	        // A missing key is cached as "NOTFOUND", so later reads return that marker without
	        // asking preferences again.
	        cache.put(key, sp.getString(key, "NOTFOUND"));
	        return cache.get(key);
	    }
	}

}

/*
 * Hosts the game as a single Activity whose content view is a JanesView driven by a JanesLib, both
 * held in static fields. The view is built lazily on the first onResume. Later pause and resume
 * calls go to it and to JanesSoundManager. onDestroy routes into onForceExit, which tears
 * everything down and kills the process.
 */
package com.lanmenix.janes_lite;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.lanmenix.janes.DialogHandler;
import com.lanmenix.janes.JanesLib;
import com.lanmenix.janes.JanesSoundManager;
import com.lanmenix.janes.JanesView;

import java.io.File;

public class JanesHotel extends Activity{

	public static final String TAG = JanesHotel.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle icicle){
		Log.i(TAG, "onCreate");
		super.onCreate(icicle);
		mInstance = this;
		dialogHandler = new DialogHandler();
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	private void init(){
		
		if (mJanesLib == null) {
			mJanesLib = new JanesLib();
		}
		
		// Keeps the screen lit during play; mKeepScreenOn is true unless changed before init runs.
		if (mKeepScreenOn) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		
		if (mJanesView == null) {
			mJanesView = new JanesView(getApplication());
			mJanesView.setJanesLib(mJanesLib);
		}

		setContentView(mJanesView);
	}
	
	public static DialogHandler dialogHandler;
	static JanesLib mJanesLib;
	static JanesView mJanesView;
	boolean mKeepScreenOn = true;
	public final static String INTERNAL_DATA_PATH = "/data/janes";
	public final static String SDCARD_DATA_PATH = "/sdcard" + INTERNAL_DATA_PATH;
	public static JanesHotel mInstance = null;
	
	/**
	 * Set at the start of teardown so that onDestroy, reached after the finish call, does not run
	 * onForceExit a second time.
	 */
	static boolean mForceExit = false;
	
	public static void onForceExit(){
		Log.i(TAG, "onForceExit");
		mForceExit = true;
		JanesSoundManager.stopAll();
		JanesSoundManager.releaseAll();
		if(mJanesLib != null){
			mJanesLib.quit();
		}
		mJanesView = null;
		mJanesLib = null;
		// Relies on onCreate having set mInstance; the process kill that follows means the static
		// fields start empty on the next launch.
		mInstance.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		Log.i(TAG, "onStop");
	}
	
	@Override
	protected void onPause(){
		Log.i(TAG, "onPause");
		super.onPause();
		if (mJanesView != null) mJanesView.onPause();
		JanesSoundManager.pause();
	}
	
	@Override
	protected void onResume(){
		Log.i(TAG, "onResume, mJanesView=" + mJanesView);
		super.onResume();		
		if (mJanesView != null)	mJanesView.onResume();
		else init();
		JanesSoundManager.resume();
	}
	
	@Override
	protected void onDestroy(){
		Log.i(TAG, "onDestroy, mJanesView=" + mJanesView);
		super.onDestroy();
		if (!mForceExit)
			onForceExit();
	}

	private boolean fileExists(String path){
		File file = new File(path);
		return file.exists();
	}

}

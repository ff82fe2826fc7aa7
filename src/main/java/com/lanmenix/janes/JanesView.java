/*
 * Hosts the game in a GL view and feeds it input. Once setJanesLib installs the renderer, the GL
 * thread gives the library the APK path on the first surface size, resizes it on each size change,
 * steps it every landscape frame and switches music through JanesSoundManager when the library's
 * track changes. Key presses and releases are translated to game codes with alt and shift tables
 * and, like touches, queued onto the GL thread with queueEvent. Volume keys also call the library
 * directly on the UI thread.
 */
package com.lanmenix.janes;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class JanesView extends GLSurfaceView 
{
	public static final String TAG = JanesView.class.getSimpleName();
	
	/**
	 * Runs on the GL thread that setRenderer starts, so every call it makes into the library
	 * happens there.
	 */
	private class JanesRenderer implements GLSurfaceView.Renderer
	{
		private int m_width;
		private int m_height;
		
        public void onSurfaceCreated(GL10 gl, EGLConfig config) 
        {
        }

        public void onSurfaceChanged(GL10 gl, int width, int height) 
        {
        	// m_init is static, so a view created again in the same process skips init and goes
        	// straight to resize.
        	if (m_init == false)
        	{
        		Log.i(TAG,"onSurfaceChanged, init,  w " + width + " h " + height);
        		// Get the application's .apk file.
        		PackageManager packageManager = m_context.getPackageManager();
                ApplicationInfo applicationInfo;
                try
                {
                    // The library is handed the installed APK path from sourceDir; if the package
                    // can't be found the thread throws RuntimeException and the game stops.
                    applicationInfo = packageManager.getApplicationInfo(
                            "com.lanmenix.janes_lite", 0);
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                    throw new RuntimeException("Unable to locate assets, aborting...");
                }
                String apkFilePath = applicationInfo.sourceDir;

        		m_janesLib.init(apkFilePath);
        		m_init = true;
        		
        	}
        	
    		// Reached on the first call too, so the library always gets a size right after init.
    		Log.i(TAG,"onSurfaceChanged, resize,  w " + width + " h " + height);
        	m_width = width;
        	m_height = height;

    		m_janesLib.resize(m_width, m_height);
        }  

		@Override
		public void onDrawFrame(GL10 gl) 
		{
            // Frames only advance once a size is known and the surface is wider than tall; e.g.
            // 800x480 steps while 480x800 does not.
            if (m_width != 0 && m_height != 0 && m_width > m_height )
            {
                m_janesLib.step();
                
                int track = m_janesLib.getMusic();
                
                // m_track starts at 0, so the first non-zero track starts music, and a track only
                // restarts when the library reports a different one.
                if (track != m_track)
                {
                	m_track = track;
                	JanesSoundManager.playMusic(m_track);
                }
            }
		}       
        
        @Override
    	public void onSurfaceLost()
        {
    		Log.i(TAG,"onSurfaceLost");
    	}
        
	}

	public JanesView(Context context)
	{
		super(context);
		init(context);
	}	
	
	public JanesView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}
	
	/**
	 * Both constructors come here; sound effects are loaded on every construction, and focus is
	 * requested so key events reach this view.
	 */
	private void init(Context context)
	{
		m_context = context;

		JanesSoundManager.init(context);

		setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
	}
	
	/**
	 * m_janesLib is assigned before setRenderer so the renderer never sees it unset.
	 */
	public void setJanesLib(JanesLib janesLib)
	{
		m_janesLib = janesLib;
        setRenderer(new JanesRenderer());
	}
	
	@Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) 
	{
        // Every key except SEARCH is consumed; volume keys change the game's volume through the
        // library at once and are also queued like other keys.
        boolean bHandled = true;

        if (weWantThisKeyCode(keyCode))
        {
	        switch (keyCode)
	        {
	            case KeyEvent.KEYCODE_VOLUME_UP: 
	                m_janesLib.volumeUp();
	                break;

	            case KeyEvent.KEYCODE_VOLUME_DOWN: 
	                m_janesLib.volumeDown();
	                break;

	            case KeyEvent.KEYCODE_ALT_RIGHT:
	            case KeyEvent.KEYCODE_ALT_LEFT:
	                // Modifier flags are set before translation, so they change how later keys
	                // map.
	                m_altKeyPressed = true;
	                break;
	
	            case KeyEvent.KEYCODE_SHIFT_RIGHT:
	            case KeyEvent.KEYCODE_SHIFT_LEFT:
	                m_shiftKeyPressed =true;
	                break;
	        }
	
	        // Type 1 marks a press and 0, in onKeyUp, a release.
	        queueKeyEvent (1, keyCodeToJanesCode(keyCode));
        }
        else
        {
        	bHandled = super.onKeyDown(keyCode, event);
        }
        
        return bHandled;
    }	
	
	@Override
    public boolean onKeyUp(final int keyCode, KeyEvent event)
	{
        boolean bHandled = true;

        // Filter key events
        if (weWantThisKeyCode(keyCode))
        {
	        switch (keyCode)
	        {
	            case KeyEvent.KEYCODE_ALT_RIGHT:
	            case KeyEvent.KEYCODE_ALT_LEFT:
	                m_altKeyPressed = false;
	                break;
	
	            case KeyEvent.KEYCODE_SHIFT_RIGHT:
	            case KeyEvent.KEYCODE_SHIFT_LEFT:
	                m_shiftKeyPressed = false;
	                break;
	        }
	
	        queueKeyEvent(0, keyCodeToJanesCode(keyCode));
        }
        else
        {
        	bHandled = super.onKeyUp(keyCode, event);
        }

        return bHandled;
    }
	
    /**
     * Only KEYCODE_SEARCH goes back to the default handling.
     */
    private boolean weWantThisKeyCode(int keyCode)
    {
        boolean bRet = true;

        switch (keyCode)
        {
            case KeyEvent.KEYCODE_SEARCH:
            	bRet = false;
            	break;
        }
        
        return bRet;
    }	

    public boolean onTouchEvent (MotionEvent ev)
    {
    	// The event is copied and handed to the GL thread, then the UI thread sleeps 50 ms, so at
    	// most about 20 touch events per second reach the game.
    	queueMotionEvent(ev);
    	
    	try 
    	{
    		Thread.sleep(50);
    	} 
    	catch(Exception e)
    	{
    		
    	}
    	
    	// Always reports the touch as consumed, an interrupted sleep included.
    	return true;
    }

    /**
     * Example for key code 8: plain gives 49, with shift 33, with alt 135. Alt looks in the alt,
     * then shift, then base table and shift in shift then base, so shift plus code 29 still gives
     * 97. Codes at or past the table length of 85 give 0 and skip the fallback below.
     */
    private int keyCodeToJanesCode(int keyCode)
    {
        int c = 0;

        if (keyCode < sKeyCodeToGameCode.length)
        {
            if (m_altKeyPressed)
            {
                c = sKeyCodeToGameCodeAlt[keyCode];

                if (c == 0)
                {
                    c = sKeyCodeToGameCodeShift[keyCode];

                    if (c == 0)
                    {
                        c = sKeyCodeToGameCode[keyCode];
                    }
                }
            }
            else if (m_shiftKeyPressed)
            {
                c = sKeyCodeToGameCodeShift[keyCode];

                if (c == 0)
                {
                    c = sKeyCodeToGameCode[keyCode];
                }
            }
            else
            {
                c = sKeyCodeToGameCode[keyCode];
            }

            // fallback game code for unmapped keys
            if (c == 0)
            {
                c = 36;
            }
        }
        else
            c = 0;

        return c;
    }	

    public void queueKeyEvent(final int type, final int keyCode) 
    {
        // The runnable runs on the GL thread, keeping library event calls off the UI thread.
        queueEvent(new Runnable() 
        {       	
            public void run() 
            {
            	m_janesLib.event(type, keyCode);
            }
        });          	
    }

    public void queueMotionEvent(MotionEvent ev)
	{
        // Fields are copied into finals now because the framework may recycle the MotionEvent
        // after onTouchEvent returns; getX and getY give the first pointer only.
        final long time = ev.getEventTime();
        final int action = ev.getAction();
        final float x = ev.getX();
        final float y = ev.getY();
        final float press = ev.getPressure();
        final float size = ev.getSize();
        final int devid = ev.getDeviceId();

        queueEvent(new Runnable() 
        {       	
            public void run() 
            {
            	m_janesLib.motionEvent(time, action, x, y, press, size, devid);
            }
        });    
		
	}
    
    private int m_track;
	
	private boolean m_altKeyPressed;
	private boolean m_shiftKeyPressed;	
	
	private static boolean m_init = false;
	
	/**
	 * Overwritten by each new view; the renderer reads it for the package manager.
	 */
	private static Context m_context;
	
    private JanesLib m_janesLib;
    
    // Android key code (index) to game key code
    private static final int sKeyCodeToGameCode[] =
    {
        /*  0 */ 36, 27, 36, 36, 27, 36, 36, 48, 49, 50,
        /* 10 */ 51, 52, 53, 54, 55, 56, 57, 36, 36, 128,
        /* 20 */ 129, 130, 131, 13, 241, 242, 36, 151, 36, 97,
        /* 30 */ 98, 99, 100, 101, 102, 103, 104, 105, 106, 107,
        /* 40 */ 108, 109, 110, 111, 112, 113, 114, 115, 116, 117,
        /* 50 */ 118, 119, 120, 121, 122, 44, 46, 132, 132, 134,
        /* 60 */ 134, 9, 32, 36, 36, 36, 13, 127, 96, 45,
        /* 70 */ 61, 91, 93, 92, 59, 39, 47, 133, 35, 36,
        /* 80 */ 151, 36, 27, 36, 36
    };

    /**
     * Shift variants by key code; 0 means none, and lookup then falls back to the base table.
     */
    private static final int sKeyCodeToGameCodeShift[] =
    {
        /*  0 */ 0, 0, 0, 0, 0, 0, 0, 41, 33, 64,
        /* 10 */ 35, 36, 37, 94, 38, 42, 40, 0, 0, 0,
        /* 20 */ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        /* 30 */ 93, 0, 92, 95, 123, 125, 58, 45, 59, 34,
        /* 40 */ 39, 62, 60, 43, 61, 0, 0, 124, 0, 0,
        /* 50 */ 91, 96, 0, 0, 255, 59, 0, 0, 0, 0,
        /* 60 */ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        /* 70 */ 0, 0, 0, 0, 63, 48, 0, 133, 0, 0,
        /* 80 */ 0, 0, 0, 0, 0
    };

    /**
     * Alt variants by key code; 0 means none, falling back through the shift table to the base
     * table.
     */
    private static final int sKeyCodeToGameCodeAlt[] =
    {
        /*  0 */ 0, 0, 0, 0, 0, 0, 0, 144, 135, 136,
        /* 10 */ 137, 138, 139, 140, 141, 142, 143, 0, 0, 0,
        /* 20 */ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        /* 30 */ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        /* 40 */ 0, 0, 0, 0, 0, 0, 0, 0, 145, 0,
        /* 50 */ 0, 0, 0, 146, 0, 0, 0, 0, 0, 0,
        /* 60 */ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        /* 70 */ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        /* 80 */ 0, 0, 0, 0, 0
    };	
    
}

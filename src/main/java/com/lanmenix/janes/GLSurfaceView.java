/*
 * Extends the framework view so that it keeps its own reference to the renderer and calls that
 * renderer's onSurfaceLost after the framework has handled surface destruction.
 */
package com.lanmenix.janes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

/**
 * The framework's GLSurfaceView, whose Renderer is also told when the surface is lost.
 */
public class GLSurfaceView extends android.opengl.GLSurfaceView
{
    public interface Renderer extends android.opengl.GLSurfaceView.Renderer
    {
        void onSurfaceLost();
    }

    /**
     * Package-private, so JanesView tests and GameStart can reach the renderer and drive it
     * directly.
     */
    Renderer m_renderer;

    public GLSurfaceView(Context context)
    {
        super(context);
    }

    public GLSurfaceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * This is an overload, not an override, because its parameter is the narrower interface; a
     * plain framework Renderer selects the inherited method and leaves m_renderer unset.
     */
    public void setRenderer(Renderer renderer)
    {
        m_renderer = renderer;
        super.setRenderer(renderer);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // The framework handles the destruction first, and only then is the renderer told, on the
        // thread that delivers surface callbacks rather than on the GL thread.
        super.surfaceDestroyed(holder);
        m_renderer.onSurfaceLost();
    }
}

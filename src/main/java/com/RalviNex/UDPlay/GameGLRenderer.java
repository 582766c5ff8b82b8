/*
 * Connects a GLSurfaceView to native rendering. Surface, touch, pause and resume events go
 * straight to native methods. onDrawFrame caps the frame rate by sleeping on the GL thread before
 * each native render. fps stays within 10 to 60 through setFps, and onSurfaceCreated resets
 * lastFrameTime so the first delay is measured from surface creation.
 */
package com.RalviNex.UDPlay;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameGLRenderer implements GLSurfaceView.Renderer
{
 public long lastFrameTime = 0;
 public long frameTime     = 0;
 
 private int fps           = 30;
 
 private static native void jniNativeSurfaceCreated(int nWidth, int nHeight);
 private static native void jniNativeSurfaceChanged(int nWidth, int nHeight);
 private static native void jniNativeOnTouchEvent(int nActionType, int nCoordX, int nCoordY);
 private static native void jniNativeOnRender();
 private static native void jniNativeOnResume();
 private static native void jniNativeOnPause();
 
 private static final int ACTION_TOUCH_DOWN  = 0;
 private static final int ACTION_TOUCH_UP    = 1;
 private static final int ACTION_TOUCH_MOVE  = 2;

 public void setFps( int newFps )
 {
	 // Out-of-range values are clamped, e.g. 5 becomes 10 and 90 becomes 60, which keeps 1000 /
	 // fps at least 16.
	 if(newFps < 10) newFps = 10;
	 if(newFps > 60) newFps = 60;
	 
	 fps = newFps;
	 UDPlayHouseActivity.APP_TRACE("GameGLRenderer::SetFPS *********************  " + fps);
 }
 
 public void sendTouchEvent( int action, int x, int y )
 {
	 // Only DOWN and UP are mapped by name; every other action, including cancel, reaches native
	 // code as a move.
	 if( action == MotionEvent.ACTION_DOWN )
		 jniNativeOnTouchEvent( ACTION_TOUCH_DOWN, x, y );
	 else if( action == MotionEvent.ACTION_UP )
		 jniNativeOnTouchEvent( ACTION_TOUCH_UP, x, y );
	 else
		 jniNativeOnTouchEvent( ACTION_TOUCH_MOVE, x, y );
 }
 
 public void resume()
 {
	 jniNativeOnResume();
 }
 
 public void pause()
 {
	 jniNativeOnPause();
 }

 @Override
 public void onDrawFrame(GL10 unused)
 {
  // Integer division: at 30 fps sleepTime is 33 ms, so if 20 ms passed since the last frame the
  // thread sleeps 13 ms.
  long sleepTime = 1000 / fps;
  frameTime = System.currentTimeMillis();
  long deltaTime = frameTime - lastFrameTime;
  
  if( deltaTime < sleepTime ) {
  	try {
		Thread.sleep( sleepTime - deltaTime );
	} catch (InterruptedException e) {
	}
  }
  
  
  // Taken after the sleep and just before rendering, so the next delta includes the render time.
  lastFrameTime = System.currentTimeMillis();

  jniNativeOnRender();

 }

 @Override
 public void onSurfaceChanged(GL10 unused, int width, int height)
 {
  jniNativeSurfaceChanged(width, height);
 }

 @Override
 public void onSurfaceCreated(GL10 unused, EGLConfig config)
 {
  // Native setup gets the activity's stored screen size; the surface's own size follows in
  // onSurfaceChanged.
  jniNativeSurfaceCreated(UDPlayHouseActivity.m_iScreenWidth, UDPlayHouseActivity.m_iScreenHeight);
  
  lastFrameTime = System.currentTimeMillis();
  frameTime     = 0;
 }
}

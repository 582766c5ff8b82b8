// A plain stand-in for the game's native engine (not rebuilt here): a Robolectric shadow of
// GameGLRenderer's natives that prints and keeps each call in EngineShadow.calls.
package com.RalviNex.UDPlay;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GameGLRenderer.class)
public class RendererShadow {
	@Implementation
	protected static void jniNativeSurfaceCreated(int nWidth, int nHeight) {
		EngineShadow.call("jniNativeSurfaceCreated", nWidth, nHeight);
	}

	@Implementation
	protected static void jniNativeSurfaceChanged(int nWidth, int nHeight) {
		EngineShadow.call("jniNativeSurfaceChanged", nWidth, nHeight);
	}

	@Implementation
	protected static void jniNativeOnTouchEvent(int nActionType, int nCoordX, int nCoordY) {
		EngineShadow.call("jniNativeOnTouchEvent", nActionType, nCoordX, nCoordY);
	}

	@Implementation
	protected static void jniNativeOnRender() {
		EngineShadow.call("jniNativeOnRender");
	}

	@Implementation
	protected static void jniNativeOnResume() {
		EngineShadow.call("jniNativeOnResume");
	}

	@Implementation
	protected static void jniNativeOnPause() {
		EngineShadow.call("jniNativeOnPause");
	}
}

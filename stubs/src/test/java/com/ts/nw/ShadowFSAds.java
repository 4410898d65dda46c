// Stand-in for the game's C++ side (cocos2d-x), which is not rebuilt here: a Robolectric shadow of
// FSAds that implements the native LaunchMenuScreen by counting its calls.
package com.ts.nw;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FSAds.class)
public class ShadowFSAds {
	public static int launchMenuScreenCalls;

	@Implementation
	protected static void LaunchMenuScreen() {
		// Only counts calls; unlike the native method, it opens no menu scene.
		launchMenuScreenCalls++;
	}
}

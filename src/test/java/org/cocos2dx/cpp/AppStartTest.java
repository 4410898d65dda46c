/*
 * Robolectric test of the app-open ad flow driven by AppOpenManager, with its static state
 * observed through isAppOpenAd and isAppOpenAdEnabled. The expected state is 3 before any
 * activity, 1 once an activity has started and the ad has loaded, and 0 after a successful show.
 * The "openad" preference in "impr" switches the ad off when 0 and on when 1. ShadowFSAds counts
 * menu launches.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.startup.InitializationProvider;

import com.ts.nw.ShadowFSAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	/**
	 * commit writes synchronously, so the value is stored before the next activity starts.
	 */
	private static void setOpenAd(int value) {
		RuntimeEnvironment.getApplication().getSharedPreferences("impr", Context.MODE_PRIVATE)
				.edit().putInt("openad", value).commit();
	}

	/** AppOpenManager's state is static, so the steps run in one test, in order. */
	@Test
	public void startFetchesAndShowsTheAppOpenAd() {
		// The counter is static, so it is zeroed here to make the counts below exact.
		ShadowFSAds.launchMenuScreenCalls = 0;
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertEquals(3, AppOpenManager.isAppOpenAd());

		// Set up first so that the androidx.startup initializers have run before the first
		// activity starts and the onStart log appears.
		Robolectric.setupContentProvider(InitializationProvider.class);
		Robolectric.buildActivity(AppActivity.class).setup();
		assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream()
				.anyMatch(log -> log.msg.equals("onStart")));
		assertEquals(1, AppOpenManager.isAppOpenAd());

		// The stub shows over an activity and reports it dismissed at once, so the menu launches
		// once and the state drops to 0.
		AppOpenManager.showAdIfAvailable();
		assertEquals(1, ShadowFSAds.launchMenuScreenCalls);
		assertEquals(0, AppOpenManager.isAppOpenAd());

		// With openad at 0, starting an activity leaves the ad off and not loaded.
		setOpenAd(0);
		Robolectric.buildActivity(AppActivity.class).setup();
		assertEquals(0, AppOpenManager.isAppOpenAdEnabled());
		assertEquals(0, AppOpenManager.isAppOpenAd());

		setOpenAd(1);
		ActivityController<AppActivity> first = Robolectric.buildActivity(AppActivity.class).setup();
		assertEquals(1, AppOpenManager.isAppOpenAdEnabled());
		Robolectric.buildActivity(AppActivity.class).setup();
		// One activity is destroyed while a second is still alive; the show must still succeed and
		// launch the menu.
		first.pause().stop().destroy();
		AppOpenManager.showAdIfAvailable();
		assertEquals(2, ShadowFSAds.launchMenuScreenCalls);
		assertEquals(0, AppOpenManager.isAppOpenAd());

		// Once the last started activity is destroyed, the menu still launches, but the state
		// stays at 1 instead of dropping to 0.
		Robolectric.buildActivity(AppActivity.class).setup().pause().stop().destroy();
		AppOpenManager.showAdIfAvailable();
		assertEquals(3, ShadowFSAds.launchMenuScreenCalls);
		assertEquals(1, AppOpenManager.isAppOpenAd());
	}
}

package org.cocos2dx.cpp;

import android.app.Application;

/**
 * Builds an AppOpenManager at process start and keeps no reference to it here.
 */
public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		new AppOpenManager(this);
	}
}

/*
 * Loads and shows an app open ad, keeping its state in static fields shared by every caller.
 * Activity creation reads the openad preference and, when enabled, calls fetchAd, whose load
 * callback stores the ad and records that a result came back. Started or resumed activities become
 * currentActivity, the host the ad is shown on; dismissal clears the ad and, like a failed show,
 * calls FSAds.LaunchMenuScreen. isAppOpenAd condenses this state into 3, 1 or 0.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ts.nw.FSAds;

public class AppOpenManager implements
	    LifecycleObserver , Application.ActivityLifecycleCallbacks {
	  /**
	   * Set from the openad preference on each activity creation; gates fetching and the 3 result
	   * of isAppOpenAd.
	   */
	  public static boolean bAdEnabled = true;
	  /**
	   * Becomes true on the first load result, success or failure, and nothing in this class sets
	   * it back to false.
	   */
	  static boolean isAppOpenAdReturned;
	  public static int isAppOpenAdEnabled(){
		  if (bAdEnabled)
			  return 1;
		  else
			  return 0;
	  }
	  /**
	   * Example: enabled with no load result yet gives 3; a loaded ad not on screen gives 1; after
	   * a failed load, or while the ad shows, gives 0.
	   */
	  public static int isAppOpenAd(){
		  if (!isAppOpenAdReturned && bAdEnabled)
			  return 3;
		 if (!isShowingAd && isAdAvailable()) {return 1;} else{return 0;}
	  }
	    private static final String LOG_TAG = "AppOpenManager";
	    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	    /**
	     * The single loaded ad; non-null makes isAdAvailable true, and only dismissal clears it.
	     */
	    private static AppOpenAd appOpenAd = null;
	    private static AppOpenAd.AppOpenAdLoadCallback loadCallback;
	    private static MyApplication myApplication;
	    /**
	     * True from the moment the ad appears until it is dismissed, which blocks a second show.
	     */
	    private static boolean isShowingAd = false;
	  
	    private long loadTime = 0;
	  
	    /**
	     * Stores the application statically and registers for activity callbacks and process
	     * lifecycle events, so onStart and the activity methods below begin to fire.
	     */
	    public AppOpenManager(MyApplication myApplication) {
	        AppOpenManager.myApplication = myApplication;
	        AppOpenManager.myApplication.registerActivityLifecycleCallbacks(this);
	        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
	    }
		/**
		 * Fires on the process ON_START event through the lifecycle adapter and only logs.
		 */
		@OnLifecycleEvent(Lifecycle.Event.ON_START)
	  public void onStart() {
	    Log.d(LOG_TAG, "onStart");
	  }
	  
	    /** Shows the ad if one isn't already showing. */
	    public static void showAdIfAvailable() {
	        // Only show ad if there is not already an app open ad currently showing
	        // and an ad is available.
	        if (!isShowingAd && isAdAvailable()) {
	            Log.d(LOG_TAG, "Will show ad.");
	            
	            FullScreenContentCallback fullScreenContentCallback =
	                    new FullScreenContentCallback() {
	                        @Override
	                        public void onAdDismissedFullScreenContent() {
	                            // Set the reference to null so isAdAvailable() returns false.
	                            AppOpenManager.appOpenAd  = null;
	                            isShowingAd = false;
	            	            FSAds.LaunchMenuScreen();
	                        }
	  
	                        @Override
	                        public void onAdFailedToShowFullScreenContent(AdError adError) {
	                        	// A failed show leaves appOpenAd set, so the same ad stays
	                        	// available for another attempt.
	                        	FSAds.LaunchMenuScreen();
	                        }
	  
	                        @Override
	                        public void onAdShowedFullScreenContent() {
	                            isShowingAd = true;
	                        }
	                    };
	             
	            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
	            appOpenAd.show(AppOpenManager.currentActivity);
	  
	        } else {
	            Log.d(LOG_TAG, "Can not show ad.");
	        }
	    }
	  
	    /** Request an ad. */
	    public static void fetchAd() {
	    	
	    	 
	        // Returns early while an ad is held, so a held ad is not replaced by a new request.
	        if (isAdAvailable()) {     	
	            return;	  
	        }
	  	    
	        loadCallback =
	                new AppOpenAd.AppOpenAdLoadCallback() {
	                    @Override
	                    public void onAdLoaded(AppOpenAd ad) {
	                        AppOpenManager.appOpenAd = ad;
	    	                isAppOpenAdReturned=true;
	                        Log.d(LOG_TAG,"Ad loaded");
	                       
	                    }
	  
	                    @Override
	                    public void onAdFailedToLoad(LoadAdError loadAdError) {
	                    	// A failure also counts as a returned result, leaving appOpenAd null
	                    	// so isAppOpenAd gives 0.
	                    	isAppOpenAdReturned=true;
	                        Log.d(LOG_TAG, "Ad load error " +loadAdError.toString());
	                    }
	                };
	        AdRequest request = getAdRequest();
	        // Requests a landscape ad; the callback runs later, so no ad is available yet when
	        // fetchAd returns.
	        AppOpenAd.load(
	                myApplication, AD_UNIT_ID, request,
	                AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE, loadCallback);
	        
	    }
	  
	    /** Creates and returns ad request. */
	    private static AdRequest getAdRequest() {
	        return new AdRequest.Builder().build();
	    }
	  
	    /** Utility method that checks if ad exists and can be shown. */
	    public static boolean isAdAvailable() {
	        return appOpenAd != null;
	    }
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			Log.d(LOG_TAG, "onActivityCreated");
			SharedPreferences sharedPreferences = activity
					.getSharedPreferences("impr", Context.MODE_PRIVATE);
			// A missing openad key defaults to 1 and enables ads; any other stored number disables
			// them.
			if (sharedPreferences.getInt("openad", 1) == 1) {
				bAdEnabled = true;
			} else {
				bAdEnabled = false;
			}
			if (bAdEnabled)
				fetchAd();
		}

		/**
		 * showAdIfAvailable displays the ad over whichever activity last started or resumed.
		 */
		private static Activity currentActivity;

		@Override
		public void onActivityStarted(Activity activity) {
			Log.d(LOG_TAG, "onActivityStarted");
			currentActivity= activity;
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
			Log.d(LOG_TAG, "onActivityResumed");
			currentActivity= activity;
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			Log.d(LOG_TAG, "onActivityDestroyed");
			// Cleared when the current activity is destroyed, and set again only by a later start
			// or resume.
			if (currentActivity == activity)
				currentActivity= null;
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

}

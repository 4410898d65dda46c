/*
 * Schedules a single wake-up alarm whose broadcast goes to TimeAlarm, and posts the bonus
 * notification that opens the game when tapped. Both work from the Context they are given and keep
 * no state between calls beyond the fixed channel and notification ids. LaunchMenuScreen is only
 * declared here; its body lives in native code.
 */
package com.ts.nw;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ts.classic7.R;
import com.ts.solitair.TimeAlarm;

/**
 * The bonus notification and its alarm, and the calls into the game's C++ side.
 */
public class FSAds {
	private static final String CHANNEL_ID = "bonus";
	/**
	 * A fixed id means each new post replaces the earlier bonus notification instead of adding a
	 * second one.
	 */
	private static final int NOTIFICATION_ID = 1;

	/** Implemented by the game's C++ side (cocos2d-x), which opens its menu scene. */
	public static native void LaunchMenuScreen();

	/** Sets the alarm for TimeAlarm that far from now, replacing any earlier one. */
	public static void scheduledNotification(int hours, int minutes, Context context) {
		Intent intent = new Intent(context, TimeAlarm.class);
		// Same component and request code 0 give a PendingIntent equal to the earlier one, which
		// is how AlarmManager finds and replaces the previous alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// The 60L keeps the sum in long arithmetic; for 2 hours and 0 minutes, (120 + 0) * 60000 =
		// 7,200,000 ms from now.
		long at = System.currentTimeMillis() + (hours * 60L + minutes) * 60000L;
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// From API 19 on, set is inexact, so the system may deliver the alarm somewhat later than
		// the given time.
		alarmManager.set(AlarmManager.RTC_WAKEUP, at, pendingIntent);
	}

	/** Posts the bonus notification; tapping it opens the game. */
	public static void checkMaxBonus(Context context, Intent intent) {
		NotificationManager manager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		String title = context.getString(R.string.app_name);
		// The channel is created only when it is missing, so later calls reuse it as it is.
		if (manager.getNotificationChannel(CHANNEL_ID) == null)
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title,
					NotificationManager.IMPORTANCE_DEFAULT));
		// The package's launcher activity, which the tests expect to be AppActivity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		PendingIntent open = PendingIntent.getActivity(context, 0, launch,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// Auto-cancel removes the notification once the user taps it.
		Notification notification = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(title)
				.setContentText(context.getString(R.string.bonus_notification))
				.setContentIntent(open)
				.setAutoCancel(true)
				.build();
		manager.notify(NOTIFICATION_ID, notification);
	}
}

/*
 * Robolectric tests of the bonus path. A boot broadcast reads the settings database, then either
 * schedules a wake-up alarm for TimeAlarm two hours ahead or schedules nothing. Firing that alarm
 * posts one notification that opens AppActivity. Each test points Utility.dbPath at its own file
 * before booting.
 */
package com.ts.solitair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.ts.classic7.R;
import com.ts.nw.FSAds;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowSystem;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BonusNotificationTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The path is set before the broadcast so the boot handling reads this file; idling the main
	 * looper delivers the queued broadcast before the alarm is checked.
	 */
	private ScheduledAlarm bootAndGetAlarm(String settingsPath) {
		Utility.dbPath = settingsPath;
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		return nextAlarm();
	}

	private ScheduledAlarm nextAlarm() {
		// Gives null when nothing is scheduled, which the off-setting test relies on.
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
	}

	@Test
	public void bootSchedulesTheBonusAlarmWhenTheSettingIsUnset() {
		File missing = new File(app.getCacheDir(), "missing.sqlite");
		// Taken before boot: 2 * 3600 * 1000 = 7,200,000 ms ahead, matching
		// scheduledNotification(2, 0).
		long twoHours = ShadowSystem.currentTimeMillis() + 2 * 3600 * 1000L;
		ScheduledAlarm alarm = bootAndGetAlarm(missing.getPath());
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// A one-minute delta absorbs the time between capturing the expected value and scheduling
		// the alarm.
		assertEquals(twoHours, alarm.getTriggerAtMs(), 60000);
		assertEquals(TimeAlarm.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// The lookup must not create the file it fails to find.
		assertFalse(missing.exists());
	}

	@Test
	public void bootSchedulesNothingWhenTheSettingIsOff() {
		File settings = new File(app.getCacheDir(), "settings.sqlite");
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(settings, null);
		db.execSQL("create table usage (name text, value text)");
		// The key is written as it stands; the value "0" turns the bonus alarm off.
		db.execSQL("insert into usage values (?, ?)", new Object[] {"bonustnotification", "0"});
		db.close();
		assertNull(bootAndGetAlarm(settings.getPath()));
	}

	@Test
	public void bonusAlarmPostsANotificationThatOpensTheGame() throws Exception {
		// Schedules directly without a boot; send fires the PendingIntent as the alarm would, and
		// idling delivers the broadcast to TimeAlarm.
		FSAds.scheduledNotification(2, 0, app);
		nextAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> notifications = shadowOf(manager).getAllNotifications();
		// Exactly one notification, so the alarm posts once.
		assertEquals(1, notifications.size());
		Notification notification = notifications.get(0);
		assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(app.getString(R.string.bonus_notification),
				notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(AppActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}

/*
 * Reads the bonustnotification setting on a broadcast and, when it is 1, schedules a notification
 * through FSAds.
 */
package com.ts.solitair;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ts.nw.FSAds;
import com.ts.utility.usageDB;

public class BootReceiver extends BroadcastReceiver
{@Override
public void onReceive(Context context, Intent intent) {
	usageDB.dbPath=Utility.dbPath;
    // A missing value defaults to "1", so scheduling stays on unless another number is stored.
    int n = Integer.parseInt(usageDB.getValue("bonustnotification", "1"));
    if (n==1)
    	FSAds.scheduledNotification(2,0,context);
    }
}

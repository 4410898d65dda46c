/*
 * Handles the alarm broadcast by passing its context and intent straight to FSAds.checkMaxBonus,
 * doing nothing else.
 */
package com.ts.solitair;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ts.nw.FSAds;

public class TimeAlarm extends BroadcastReceiver
{@Override
public void onReceive(Context context, Intent intent) {
	    FSAds.checkMaxBonus(context,intent);
    }
 }

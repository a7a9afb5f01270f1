/*
 * Time widget provider for the layout_11 variant: it reuses the parent's onReceive, rendering and
 * preference logic, but points its component, its layout and its minute alarm at this class. A
 * REFRESH broadcast reaches the inherited onReceive, which calls this onUpdate. That renders
 * through updateWidget and re-arms the alarm with this setTimer.
 */
package com.galsara.apps.extdatewidgetpro;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.Calendar;

public class ExtTimeWidget11Provider extends ExtTimeWidgetProvider
{
    @Override
    //disable alarm
	protected void disableAlarm()
	{
		AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
		
		// Built to match the intent in setTimer (same class, same action, request code 0), so the
		// cancel reaches the alarm that setTimer armed.
		Intent intent = new Intent(mContext, ExtTimeWidget11Provider.class);
		intent.setAction(ExtTimeWidgetProvider.REFRESH);
		PendingIntent pending = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(pending);
		pending.cancel();
	}

    @Override
    //on widget updated/created
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        mContext = context;
        this.appWidgetManager = appWidgetManager;
        // With this class as the component, updateAppWidget pushes the same views to every
        // instance of this provider, not to the parent's widgets.
        thisWidget = new ComponentName(context, ExtTimeWidget11Provider.class);

        if (appWidgetIds != null && appWidgetIds.length > 0)
            mAppWidgetId = appWidgetIds[0];

        RemoteViews views = getWidgetLayout(R.layout.widget_layout_11);
        appWidgetManager.updateAppWidget(thisWidget, views);

        setTimer();
    }
	
	@Override
	protected void setTimer()
	{
		// Moves the time to second 1 of the current minute, so each refresh lands just after a
		// minute boundary.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.SECOND, 1);
	    
	    AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
		
	    Intent delIntent;
	    delIntent = new Intent(mContext, ExtTimeWidget11Provider.class); 
	    delIntent.setAction(REFRESH);
	    PendingIntent delPending = PendingIntent.getBroadcast(mContext, 0, delIntent, 
	    		PendingIntent.FLAG_UPDATE_CURRENT);
	    
		Intent intent = new Intent(mContext, ExtTimeWidget11Provider.class);
		intent.setAction(ExtTimeWidgetProvider.REFRESH);
	    // Equal to the PendingIntent from any earlier call, so setRepeating replaces the previous
	    // alarm instead of adding a second one.
	    PendingIntent pending = PendingIntent.getBroadcast(mContext, 0, intent,
	    		PendingIntent.FLAG_UPDATE_CURRENT);
	    
	    //update once a min
	    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 1*60*1000,
	    		1*60*1000, pending);
	}
}

/*
 * Builds the widget from the shared rendering in ExtDateWidgetProvider, but with the main41 layout
 * and its own week-number text, and keeps a separate daily refresh alarm aimed at this class.
 * onUpdate stores the context and manager, renders, pushes the views to every instance of this
 * component and then re-arms the alarm. getWidgetLayout reads mCurrentWeek, which updateWidget
 * sets, so the render must come before the text is formatted.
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

public class ExtDateWidget41Provider extends ExtDateWidgetProvider {

	@Override
	protected void disableAlarm() {
		// Rebuilds the same PendingIntent as setTimer (same class, action and request code 0) so
		// the alarm manager finds the one it holds and cancels it.
		AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(mContext, ExtDateWidget41Provider.class);
		intent.setAction(ExtDateWidgetProvider.REFRESH);
		
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
			mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
	}
	
	@Override
	protected RemoteViews getWidgetLayout(int parLayout) {
		RemoteViews updateViews = updateWidget(parLayout);
		// mCurrentWeek was set by updateWidget on the line above; formatting before that call
		// would show the previous value. This override replaces the base one, so the base
		// text-size changes are not applied here.
		String sWeek = String.format(mContext.getString(R.string.weektext41), mCurrentWeek);
		updateViews.setTextViewText(R.id.weekView1, String.valueOf(sWeek));
		updateViews.setTextViewText(R.id.weekView2, String.valueOf(sWeek));
		return updateViews;
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		mContext = context;
		this.appWidgetManager = appWidgetManager;
		// Naming this subclass means updateAppWidget replaces the views of all its placed
		// instances, not only mAppWidgetId.
		thisWidget = new ComponentName(context, ExtDateWidget41Provider.class);
		if (appWidgetIds != null && appWidgetIds.length > 0) {
			mAppWidgetId = appWidgetIds[0];
		}
		
        RemoteViews updateViews = getWidgetLayout(R.layout.main41);
        appWidgetManager.updateAppWidget(thisWidget, updateViews);
		
        setTimer();
	}

    @Override
    protected void setTimer() {
        // Today at 00:00:01 plus 86,400,000 ms gives tomorrow at 00:00:01, repeating every 24
        // hours.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, ExtDateWidget41Provider.class);
        intent.setAction(ExtDateWidgetProvider.REFRESH);
        
        PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        alarmManager.setRepeating(
        	AlarmManager.RTC_WAKEUP,
        	calendar.getTimeInMillis() + 60 * 60 * 24 * 1000, //next day at 00:00:01
        	60 * 60 * 24 * 1000, //interval: one day
        	pendingIntent);
    }
}

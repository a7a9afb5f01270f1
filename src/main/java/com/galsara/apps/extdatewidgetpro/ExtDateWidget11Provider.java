package com.galsara.apps.extdatewidgetpro;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.Calendar;

/**
 * Widget provider that also shows the full weekday name.
 */
public class ExtDateWidget11Provider extends ExtDateWidgetProvider {

	@Override
	protected void disableAlarm() {
		AlarmManager am = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);
		Intent mServiceIntent = new Intent(mContext, ExtDateWidget11Provider.class);
		mServiceIntent.setAction(ExtDateWidgetProvider.REFRESH);

		PendingIntent pi = PendingIntent.getBroadcast(mContext, 0,
				mServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		am.cancel(pi);
		pi.cancel();

	}

	@Override
	protected RemoteViews getWidgetLayout(int appWidgetId) {
		RemoteViews widget = updateWidget(appWidgetId);
		Calendar cal = Calendar.getInstance();
		String[] sDays = mContext.getResources().getStringArray(
				R.array.days_of_week_full1);
		widget.setTextViewText(R.id.day_of_week,
				sDays[cal.get(Calendar.DAY_OF_WEEK) - 1]);
		widget.setTextViewText(
				R.id.weeknum,
				String.valueOf(String.format(
						mContext.getString(R.string.widget_weeknum),
						mCurrentWeek)));
		widget.setTextViewText(R.id.weeknum_short,
				String.valueOf(String.format(mContext
						.getString(R.string.widget_weeknum), mCurrentWeek)));
		return widget;
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		mContext = context;
		this.appWidgetManager = appWidgetManager;
		thisWidget = new ComponentName(mContext, ExtDateWidget11Provider.class);
		// Only the first id is kept. The update goes to every instance through the component name.
		if (appWidgetIds != null && appWidgetIds.length > 0)
			mAppWidgetId = appWidgetIds[0];
		RemoteViews widget = getWidgetLayout(R.layout.ext_widget11);

		appWidgetManager.updateAppWidget(thisWidget, widget);
		setTimer();
	}

	@Override
	protected void setTimer() {
		// The first alarm is today at 00:00:01 plus one day, then it repeats every 24 h. E.g.
		// called at 15:00, it fires at 00:00:01 tomorrow. RTC_WAKEUP wakes the device.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 1);
		AlarmManager am = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);
		Intent mServiceIntent = new Intent(mContext, ExtDateWidget11Provider.class);
		mServiceIntent.setAction("com.galsara.apps.extdatewidgetpro.APPWIDGET_UPDATE");

		PendingIntent pi = PendingIntent.getBroadcast(mContext, 0,
				mServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// FLAG_UPDATE_CURRENT with request code 0 returns the same PendingIntent each time, so a
		// repeat call replaces the alarm instead of adding one.
		PendingIntent piu = PendingIntent.getBroadcast(mContext, 0,
				mServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		am
				.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()
						+ 24 * 60 * 60 * 1000, 24 * 60 * 60 * 1000, piu);
	}
}

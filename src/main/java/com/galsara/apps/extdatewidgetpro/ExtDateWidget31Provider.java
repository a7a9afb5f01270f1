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
 * Widget provider whose week number uses the widget_weeknum1 format.
 */
public class ExtDateWidget31Provider extends ExtDateWidgetProvider {

	@Override
	protected void disableAlarm() {
		AlarmManager am = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);
		Intent mServiceIntent = new Intent(mContext, ExtDateWidget31Provider.class);
		mServiceIntent.setAction(ExtDateWidgetProvider.REFRESH);

		PendingIntent pi = PendingIntent.getBroadcast(mContext, 0,
				mServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		am.cancel(pi);
		pi.cancel();

	}

	@Override
	protected RemoteViews getWidgetLayout(int appWidgetId) {
		RemoteViews widget = updateWidget(appWidgetId);
		widget.setTextViewText(
				R.id.weeknum,
				String.valueOf(String.format(
						mContext.getString(R.string.widget_weeknum1),
						mCurrentWeek)));
		widget.setTextViewText(
				R.id.weeknum_short,
				String.valueOf(String.format(
						mContext.getString(R.string.widget_weeknum1),
						mCurrentWeek)));
		return widget;
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		mContext = context;
		this.appWidgetManager = appWidgetManager;
		thisWidget = new ComponentName(mContext, ExtDateWidget31Provider.class);
		// Only the first id is kept. The update reaches every instance through the component name.
		if (appWidgetIds != null && appWidgetIds.length > 0)
			mAppWidgetId = appWidgetIds[0];
		RemoteViews widget = getWidgetLayout(R.layout.ext_widget31);

		appWidgetManager.updateAppWidget(thisWidget, widget);
		setTimer();
	}

	@Override
	protected void setTimer() {
		// The first alarm is next midnight plus one second, then it repeats daily. E.g. called at
		// 09:30, it first fires at 00:00:01 tomorrow.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 1);
		AlarmManager am = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);
		Intent mServiceIntent = new Intent(mContext, ExtDateWidget31Provider.class);
		mServiceIntent.setAction("com.galsara.apps.extdatewidgetpro.APPWIDGET_UPDATE");

		PendingIntent pi = PendingIntent.getBroadcast(mContext, 0,
				mServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// The same request code and intent give the same PendingIntent, so calling again replaces
		// the alarm rather than stacking another.
		PendingIntent piu = PendingIntent.getBroadcast(mContext, 0,
				mServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		am
				.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()
						+ 24 * 60 * 60 * 1000, 24 * 60 * 60 * 1000, piu);
	}
}

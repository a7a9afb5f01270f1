/*
 * Home-screen clock widget provider that builds RemoteViews from shared preferences and keeps them
 * current with a repeating one-minute alarm. The views show hour, minute, an AM/PM or day/night
 * label, a separator, an optional background and the next system alarm. onUpdate stores the
 * context and manager in fields, builds views through getWidgetLayout and updateWidget, pushes
 * them to every instance of the component, then arms the alarm with setTimer. The alarm sends
 * REFRESH back to this class, and onReceive turns that into another onUpdate. Subclasses override
 * onUpdate, setTimer and disableAlarm to swap the component and layout while sharing the
 * rendering.
 */
package com.galsara.apps.extdatewidgetpro;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Calendar;

public class ExtTimeWidgetProvider extends AppWidgetProvider
{
	protected ComponentName thisWidget; //the widget component
	/**
	 * Set by onUpdate and onReceive; disableAlarm, setTimer and updateWidget read it, so one of
	 * those entry points must run before them.
	 */
	protected Context mContext; 
	protected AppWidgetManager appWidgetManager;
	
	/**
	 * Id of the first widget in the last onUpdate call. It keeps its current value when the ids
	 * are null or empty, as on REFRESH, and is passed to the settings screen when the config
	 * launch option is chosen.
	 */
	protected int mAppWidgetId = 0;
	
	/**
	 * Action of the minute alarm broadcast, matched in onReceive to refresh the widget.
	 */
	public static final String REFRESH = "com.galsara.apps.extdatewidgetpro.APPWIDGET_UPDATE_TIME";

	/**
	 * Hook that each onUpdate goes through; it renders the given layout with updateWidget.
	 */
	protected RemoteViews getWidgetLayout(int id)
	{
		return updateWidget(id);
	}

	@Override
	//on widget updated/created
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		this.mContext = context;
		this.appWidgetManager = appWidgetManager;
		thisWidget = new ComponentName(context, ExtTimeWidgetProvider.class);

		if (appWidgetIds != null && appWidgetIds.length > 0)
			mAppWidgetId = appWidgetIds[0];

		RemoteViews views = getWidgetLayout(R.layout.widget_layout_41);
		appWidgetManager.updateAppWidget(thisWidget, views);

		setTimer();
	}
	
	//on broadcast recieved
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		// Stored before dispatch so that onDisabled, reached through super.onReceive, has a
		// context for disableAlarm. A REFRESH action then calls onUpdate with null ids, which
		// keeps mAppWidgetId and re-renders every instance.
		this.mContext = context;
		
		//last-minute time update (each min)
		if(REFRESH.equals(action))
			onUpdate(context, AppWidgetManager.getInstance(context), null);

        //on widget deleted
        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action))
        {
            // The deleted broadcast is handled here rather than passed on; only a valid id reaches
            // onDeleted, and a missing extra falls back to INVALID_APPWIDGET_ID.
            final int appWidgetId = intent.getExtras().getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);

            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID)
                this.onDeleted(context, new int[]{appWidgetId});
        }
        else
        {
            // Every action other than the deleted broadcast, REFRESH included, is also passed to
            // the AppWidgetProvider dispatch.
            super.onReceive(context, intent);
        }
	}

    @Override
    //on widget disabled (all)
    public void onDisabled(Context context)
    {
        // Stops the minute alarm once the last widget is gone; onReceive set mContext before the
        // dispatch reached here.
        disableAlarm();
    }

    @Override
    //on widget enabled (first)
    public void onEnabled(Context context)
    {
    }

	//disable alarm
	protected void disableAlarm()
	{
		AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
		
		// Must match the intent in setTimer (same class, same action, request code 0) for the
		// cancel to hit the armed alarm.
		Intent intent = new Intent(mContext, ExtTimeWidgetProvider.class);
		intent.setAction(ExtTimeWidgetProvider.REFRESH);
		PendingIntent pending = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(pending);
		pending.cancel();
	}
	
	//enable alarm
	protected void setTimer()
	{
		Calendar calendar = Calendar.getInstance();
		// Snaps to second 1 of the current minute and keeps the milliseconds. At 10:15:42.300 this
		// gives 10:15:01.300, so the first trigger is 10:16:01.300 and later ones follow every
		// 60000 ms.
		calendar.set(Calendar.SECOND, 1);
	    
	    AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
		
	    Intent delIntent;
	    delIntent = new Intent(mContext, ExtTimeWidgetProvider.class); 
	    delIntent.setAction(REFRESH);
	    PendingIntent delPending = PendingIntent.getBroadcast(mContext, 0, delIntent, 
	    		PendingIntent.FLAG_UPDATE_CURRENT);
	    
		Intent intent = new Intent(mContext, ExtTimeWidgetProvider.class);
		intent.setAction(ExtTimeWidgetProvider.REFRESH);
	    // Request code 0 with an equal intent yields the same PendingIntent each time, so repeated
	    // onUpdate calls replace the alarm rather than stacking copies.
	    PendingIntent pending = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	    
	    //update once a min
	    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 1*60*1000,
	    		1*60*1000, pending);
	}

	protected RemoteViews updateWidget(int layoutId)
	{
		// Defaults used when preferences can't be read: black text, no launch target, transparent
		// background, and frame, 24-hour clock, day/night label and next alarm all on.
		int color = Color.BLACK;
		String launchapp = "";
        String launchapp_n = "";
        String s_background_style = "0";
        String s_background_image = "";
        int s_background_color = Color.WHITE;
		boolean s_frame = true, s_24h = true, s_nextalarm = true, s_daytime = true;
        int s_separator_style = 1;
        SharedPreferences prefs = null;

		
		// Reads run in order inside one try. If one throws, say Integer.valueOf on a non-numeric
		// separator style, the values read before it stay, the rest keep their defaults, and prefs
		// stays non-null.
		try
		{
			prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
			color = prefs.getInt("t_color",Color.BLACK);
			launchapp = prefs.getString("t_launchapp","");
            launchapp_n = prefs.getString("t_launchapp_n","");
			prefs.getBoolean("t_show_bg",false);
			
			s_frame = prefs.getBoolean("t_s_frame", true);
			s_24h = prefs.getBoolean("t_s_24h", true);
			s_daytime = prefs.getBoolean("t_s_daytime", true);

            s_separator_style = Integer.valueOf(prefs.getString("t_s_separator_style", "1"));
            s_background_style = prefs.getString("t_s_background_style", "0");
            s_background_image = prefs.getString("t_s_background_image", "");
            s_background_color = prefs.getInt("t_s_background_color", Color.WHITE);
			
			s_nextalarm = prefs.getBoolean("t_s_nextalarm", true);
		}
		catch (Exception e)
        { }
		
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		float density = dm.density;

		RemoteViews views = new RemoteViews(mContext.getPackageName(), layoutId);

        //set background, if not transparent
        if (!s_background_style.equals("0"))
        {
            // Style 1 uses a white drawable, style 2 a bitmap built from the chosen color, and any
            // other non-zero value an image loaded from the stored URI.
            if (s_background_style.equals("1"))
            {
                views.setImageViewResource(R.id.imageBackground1, R.drawable.white);
                views.setImageViewResource(R.id.imageBackground2, R.drawable.white);
            }
            else if (s_background_style.equals("2"))
            {
                Bitmap bmp = ExtDateWidgetProvider.getBackgroundDrawable(s_background_color);
                views.setImageViewBitmap(R.id.imageBackground1, bmp);
                views.setImageViewBitmap(R.id.imageBackground2, bmp);
            }
            else
            {
                // If the image can't be read or scaled, the error is dropped and both background
                // views keep whatever the layout supplies.
                try
                {
                    Uri Imageuri = Uri.parse(s_background_image);
                    Bitmap bp = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), Imageuri );
                    bp = ExtDateWidgetProvider.fitScreen(bp, dm);
                    views.setImageViewBitmap(R.id.imageBackground1, bp);
                    views.setImageViewBitmap(R.id.imageBackground2, bp);
                }
                catch(Exception ex)
                {
                }
            }

            views.setViewVisibility(R.id.imageBackground1, View.VISIBLE);
            views.setViewVisibility(R.id.imageBackground2, View.VISIBLE);

            // Only one of the two background views stays visible: separator style 3 keeps
            // imageBackground2, and every other style keeps imageBackground1.
            if (s_separator_style == 3)
                views.setViewVisibility(R.id.imageBackground1, View.GONE);
            else
                views.setViewVisibility(R.id.imageBackground2, View.GONE);
        }
        else
        {
            views.setViewVisibility(R.id.imageBackground1, View.GONE);
            views.setViewVisibility(R.id.imageBackground2, View.GONE);
        }

        //color of the next alarm text, also used to tint the alarm icon
        int alarmColor = color;
        // Each text part takes its own stored color when its key exists, else the base color;
        // alarmColor is kept for tinting the alarm icon below.
        try
        {
            if (prefs != null)
            {
                if (prefs.contains("t_individual_colors_hours"))
                    views.setTextColor(R.id.textHour, prefs.getInt("t_individual_colors_hours", color));
                else
                    views.setTextColor(R.id.textHour, color);

                if (prefs.contains("t_individual_colors_delimiter"))
                    views.setTextColor(R.id.textDelimiter, prefs.getInt("t_individual_colors_delimiter", color));
                else
                    views.setTextColor(R.id.textDelimiter, color);

                if (prefs.contains("t_individual_colors_minutes"))
                    views.setTextColor(R.id.textMin, prefs.getInt("t_individual_colors_minutes", color));
                else
                    views.setTextColor(R.id.textMin, color);

                if (prefs.contains("t_individual_colors_ampm"))
                    views.setTextColor(R.id.textAmPm, prefs.getInt("t_individual_colors_ampm", color));
                else
                    views.setTextColor(R.id.textAmPm, color);

                if (prefs.contains("t_individual_colors_nextalarm"))
                    alarmColor = prefs.getInt("t_individual_colors_nextalarm", color);
                views.setTextColor(R.id.textForAlarm, alarmColor);
            }
            else
            {
                views.setTextColor(R.id.textHour, color);
                views.setTextColor(R.id.textDelimiter, color);
                views.setTextColor(R.id.textMin, color);
                views.setTextColor(R.id.textAmPm, color);
                views.setTextColor(R.id.textForAlarm, color);
                alarmColor = color;
            }
        }
        catch (Exception e)
        {
        }

		//separator
		Bitmap separator = ExtDateWidgetProvider.drawLine((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130,
                mContext.getResources().getDisplayMetrics()),
				(int) (5 * density + 0.5f), (prefs != null && prefs.contains("t_individual_colors_separator")) ?
                prefs.getInt("t_individual_colors_separator", color)
                : color, s_separator_style, (int) (1 * density + 0.5f), Calendar.getInstance());
		// The separator bitmap is drawn from 130 dp, 5 dp and 1 dp converted to pixels; at density
		// 2.0 these become 260, 10 and 2. Its color is the separator override when that key
		// exists, else the base color.
		views.setImageViewBitmap(R.id.imageSeparator, separator);
		
		//time
		Calendar now = Calendar.getInstance();
		// In 24-hour mode the hour is not zero-padded. With the day/night label on, hours 0 to 8
		// show the night text and 9 to 23 the day text.
		if(s_24h)
		{
			views.setTextViewText(R.id.textHour, String.valueOf(now.get(Calendar.HOUR_OF_DAY)));
			if(s_daytime)
			{
				views.setViewVisibility(R.id.textAmPm, View.VISIBLE);
				
				if(now.get(Calendar.HOUR_OF_DAY)>=0 && now.get(Calendar.HOUR_OF_DAY)<=8)
					views.setTextViewText(R.id.textAmPm, mContext.getText(R.string.night));
				else
					views.setTextViewText(R.id.textAmPm, mContext.getText(R.string.day));
			}
			else
			{
				views.setViewVisibility(R.id.textAmPm, View.GONE);
			}
		}
		else
		{
			views.setViewVisibility(R.id.textAmPm, View.VISIBLE);
			
			// Calendar.HOUR runs 0 to 11, so 0 is shown as 12: at 00:30 the widget shows 12 with
			// the AM text, and at 12:30 it shows 12 with PM.
			views.setTextViewText(R.id.textHour, String.valueOf(now.get(Calendar.HOUR)));
			if(now.get(Calendar.HOUR) == 0)
				views.setTextViewText(R.id.textHour, "12");
			if(now.get(Calendar.AM_PM) == Calendar.AM)
				views.setTextViewText(R.id.textAmPm, mContext.getText(R.string.am));
			else
				views.setTextViewText(R.id.textAmPm, mContext.getText(R.string.pm));
		}
		// Minutes always have two digits: 7 becomes 07.
		views.setTextViewText(R.id.textMin, String.format("%02d", now.get(Calendar.MINUTE)));

		//alarm time (if enabled)
		if(s_nextalarm)
		{
			String nextAlarm = Settings.System.getString(mContext.getContentResolver(),
					Settings.System.NEXT_ALARM_FORMATTED);
			// Null and empty both mean no alarm is set; in that case the text and the icon are
			// hidden.
			if(!"".equals(nextAlarm) && nextAlarm!=null)
			{
				views.setTextViewText(R.id.textForAlarm, nextAlarm);
				views.setViewVisibility(R.id.textForAlarm, View.VISIBLE);

                //icon
                Bitmap anotherIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.clock);

                // The decoded resource is drawn onto a new ARGB_8888 bitmap so that its pixels can
                // be rewritten with setPixel.
                Bitmap alarmImg = Bitmap.createBitmap(anotherIcon.getWidth(), anotherIcon.getHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(alarmImg);
                Paint paint = new Paint();
                paint.setColorFilter(new PorterDuffColorFilter(Color.CYAN, PorterDuff.Mode.SRC_ATOP));
                canvas.drawBitmap(anotherIcon, 0, 0, paint);

                //recolor every non-transparent pixel, keeping the lower alpha
                for (int x = 0; x < alarmImg.getWidth(); x++)
                    for (int y = 0; y < alarmImg.getHeight(); y++) {
                        // Only pixels equal to Color.TRANSPARENT (value 0) are skipped. The others
                        // get alarmColor's RGB and the smaller of the two alphas, so a pixel at
                        // alpha 128 under an opaque alarmColor stays at 128 and the icon's edges
                        // stay soft.
                        if (alarmImg.getPixel(x, y) != Color.TRANSPARENT) {
                            try {
                                alarmImg.setPixel(
                                        x, y,
                                        Color.argb(Math.min(Color.alpha(alarmImg.getPixel(x, y)),
                                                        Color.alpha(alarmColor)
                                        ),
                                                Color.red(alarmColor),
                                                Color.green(alarmColor),
                                                Color.blue(alarmColor))
                                );
                            } catch (Exception e) {
                            }
                        }
                    }

                views.setViewVisibility(R.id.imageViewForAlarm, View.VISIBLE);
                views.setImageViewBitmap(R.id.imageViewForAlarm, alarmImg);
			}
			else
			{
				views.setViewVisibility(R.id.textForAlarm, View.GONE);
				views.setViewVisibility(R.id.imageViewForAlarm, View.GONE);
			}
		}
		else
		{
			views.setViewVisibility(R.id.textForAlarm, View.GONE);
			views.setViewVisibility(R.id.imageViewForAlarm, View.GONE);
		}

		// <config> reopens this widget's settings screen with the stored widget id. <alarm> and
		// <alarm2> target two clock activities, and any other non-empty value is a package name
		// paired with the class stored under t_launchapp_n.
		Intent launchIntent = null;
        //on alarm key -> launch alarm clock
        if(launchapp.equals("<config>"))
		{
			launchIntent = new Intent();
			launchIntent.setAction(TimeSettings.CONFIGURE_ACTION);
	        launchIntent.putExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			launchIntent.setClassName("com.galsara.apps.extdatewidgetpro","com.galsara.apps.extdatewidgetpro.TimeSettings");
		}
		else if(launchapp.equals("<alarm>"))
		{
			launchIntent = new Intent();
			launchIntent.setClassName("com.android.deskclock","com.android.deskclock.AlarmClock");
		}
		else if(launchapp.equals("<alarm2>"))
		{
			launchIntent = new Intent();
			launchIntent.setClassName("com.android.alarmclock","com.android.alarmclock.AlarmClock");
		}
        else if(!launchapp.equals(""))
		{
			launchIntent = new Intent();
			launchIntent.setClassName(launchapp, launchapp_n);
	        launchIntent.setAction(Intent.ACTION_MAIN);
		}

		// With no launch target no click handler is set. Both containers get the same intent,
		// since the frame setting decides which one is shown.
		if(launchIntent != null)
		{
	        views.setOnClickPendingIntent(R.id.main_with_border,
	        	PendingIntent.getActivity(mContext, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT));
	        views.setOnClickPendingIntent(R.id.main_without_border,
	        	PendingIntent.getActivity(mContext, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		}
		
		// Exactly one of the two containers is visible, chosen by the frame preference.
		if (s_frame)
		{
			views.setViewVisibility(R.id.main_with_border, View.VISIBLE);
			views.setViewVisibility(R.id.main_without_border, View.GONE);
		}
		else
		{
			views.setViewVisibility(R.id.main_with_border, View.GONE);
			views.setViewVisibility(R.id.main_without_border, View.VISIBLE);
		}
		
		return views;
	}
}

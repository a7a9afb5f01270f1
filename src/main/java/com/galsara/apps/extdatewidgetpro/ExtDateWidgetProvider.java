/*
 * Renders a date widget with day of month, weekday, month, year, week number, a separator bitmap,
 * a birthday icon, a background and tap actions, all driven by the default SharedPreferences. A
 * REFRESH broadcast reaches onReceive, which calls onUpdate with no ids; onUpdate stores the
 * context and manager in fields, gets the views from getWidgetLayout (updateWidget plus text
 * sizes), pushes them to every instance of the component and re-arms a daily alarm through
 * setTimer, which onDisabled cancels. The instance methods read mContext, so it must be stored
 * before any of them runs. updateWidget leaves the current week in mCurrentWeek for subclasses to
 * show.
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
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Calendar;

public class ExtDateWidgetProvider extends AppWidgetProvider {
	protected Context mContext;
	/**
	 * The same action string is put on the alarm's intent and matched in onReceive; both sides
	 * must keep it equal.
	 */
	public static final String REFRESH = "com.galsara.apps.extdatewidgetpro.APPWIDGET_UPDATE";
	/**
	 * Changed only when onUpdate gets a non-empty id array; REFRESH updates pass null and leave it
	 * as it was. It is sent as the widget-id extra of the "<config>" tap intent.
	 */
	protected int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	protected AppWidgetManager appWidgetManager;
	protected ComponentName thisWidget;
	/**
	 * Set by updateWidget from getWeekNum on each render; subclasses read it after calling
	 * updateWidget.
	 */
	protected int mCurrentWeek;
	
	/**
	 * Half-open range: start 10, width 3 matches 10, 11 and 12 only.
	 */
	private static boolean isMid(int i, int start, int width) {
		return ((i >= start) && (i < start + width));
	}
	
	/**
	 * Draws a parW by parH separator; row aMin (the middle) is where the line starts. Style 0 is
	 * fully transparent. Styles 1, 2 and 4 leave the outer tenth at each end clear and fade alpha
	 * toward the ends. Style 1 paints a band parWidth rows tall. Style 2 paints every row, fading
	 * away from the middle. Style 4 paints odd rows only. Style 3 is a full-width, full-alpha
	 * band. Style 5 grows from the centre with the time of day.
	 */
	public static Bitmap drawLine(int parW, int parH, int parColor, int parStyle, int parWidth, Calendar parDate) {
		Bitmap aBitmap = Bitmap.createBitmap(parW, parH, Bitmap.Config.ARGB_8888);
		int aMin = parH / 2;
		int aColor = parColor;
		int aAlps = Color.alpha(aColor);
		
		if (parStyle == 5) {
			// line grows from the middle with the time of day
			Double aCurT = (parDate.get(Calendar.HOUR_OF_DAY) * 60 + parDate.get(Calendar.MINUTE)) / 2880.0;
			Double aCurW = parW * aCurT;
			int aAdd = aCurW.intValue();
				
			for (int i = 0; i < parW; i++) {
				int aColorC = 0;
				if (i <= parW / 2 + aAdd && i >= parW /2 - aAdd)
					aColorC = aColor;
				
					// Columns outside the grown span get colour 0, so the band rows there end up
					// transparent too.
					for (int j = 0; j < parH; j++) {
						if (isMid(j, aMin, parWidth)) 
							aBitmap.setPixel(i, j, aColorC);
						else 
							aBitmap.setPixel(i, j, 0);
					}
			}
		
			return aBitmap;
		}
		for (int i = 0; i < parW; i++) {
			int aColors;
  			if (parStyle == 0) 
  				aColors = 0;
  			else if (parStyle != 3 && (i < parW / 10 || i >= parW - parW / 10)) 
  				aColors = 0;
  			else if (parStyle == 3) 
  				aColors = aColor;
  			else {
				// Alpha rises linearly to the full value at the centre, then mirrors back down,
				// and aAlps/8 is added as a floor, clamped to aAlps. With alpha 255 and parW 200:
				// i=50 gives 127 + 31 = 158, and i=150 gives 382, mirrored to 128, + 31 = 159.
				int aAlpsA = aAlps * i / (parW / 2);
  				if (aAlpsA >= aAlps) {
  					aAlpsA = aAlps - (aAlpsA - aAlps);
  				}
  				aAlpsA += aAlps / 8;
  				if (aAlpsA > aAlps) 
  					aAlpsA = aAlps;
  				aColors = Color.argb(aAlpsA, Color.red(aColor), Color.green(aColor), Color.blue(aColor));
			}
			for (int j = 0; j < parH; j++) {
				if ((parStyle == 1 || parStyle == 3) && !isMid(j, aMin, parWidth)) {
					aBitmap.setPixel(i, j, 0);
				} else if (parStyle == 2 && j != aMin) {
					// Row aMin falls through to the else branch at full alpha, so the divisor is
					// never zero. One row away gets alpha/4, two rows away alpha/8.
					aBitmap.setPixel(i, j, Color.argb(Color.alpha(aColors) / (Math.abs(aMin - j) * 4), Color.red(aColors), Color.green(aColors), Color.blue(aColors)));
				} else if (parStyle == 4 && j % 2 != 1) {
					aBitmap.setPixel(i, j, 0);
				} else {
					aBitmap.setPixel(i, j, aColors);
				}
			}
		}

		return aBitmap;
	}
	
	/**
	 * Returns a 1x1 bitmap whose only pixel is parColor, alpha included.
	 */
	public static Bitmap getBackgroundDrawable(int parColor) {
		Bitmap aBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

		aBitmap.setPixel(0, 0, parColor);
		
		return aBitmap;
	}
	
	/**
	 * Scales a picked image down to fit the screen, keeping its shape; a smaller one stays as it
	 * is. A camera photo at full size is more bitmap memory than a widget update may carry.
	 */
	public static Bitmap fitScreen(Bitmap parBitmap, DisplayMetrics parMetrics) {
		// The factor is clamped at 1, so small images are never enlarged. A 4000x3000 photo on a
		// 1080x1920 screen gets min(0.27, 0.64) = 0.27 and becomes 1080x810.
		float aScale = Math.min(1f, Math.min((float) parMetrics.widthPixels / parBitmap.getWidth(),
				(float) parMetrics.heightPixels / parBitmap.getHeight()));
		return Bitmap.createScaledBitmap(parBitmap, Math.round(parBitmap.getWidth() * aScale),
				Math.round(parBitmap.getHeight() * aScale), true);
	}
	
	/**
	 * weekday is Jan 1's DAY_OF_WEEK minus wd, with 7 added when not positive, so it runs 1 to 7.
	 * Up to 4 puts Jan 1 in week 1, in the manner of the four-day rule.
	 */
	private static int getWeekNum(int wd, Calendar date) {
		Calendar now1 = Calendar.getInstance();
		// Only year, month and day are set, giving 1 January of the date's year; DAY_OF_WEEK
		// counts Sunday as 1.
		now1.set(date.get(Calendar.YEAR), 0, 1);
		
		int weekday = now1.get(Calendar.DAY_OF_WEEK) - wd;
		if (weekday <= 0) weekday += 7;
		
		// Zero-based, so 1 January gives 0.
		int daynum = date.get(Calendar.DAY_OF_YEAR) - 1;
		Log.d("daynum", String.valueOf(daynum));
		int targweek = 0;
		if (weekday <= 4) {
			// Both operands are ints, so the division already truncates before floor. If 1 January
			// is a Thursday with wd 1, weekday is 4; 5 January (daynum 4) gives (4+4-1)/7 + 1 = 2.
			targweek = (int) (Math.floor((weekday + daynum - 1) / 7) + 1);
			// Late-December days that land past 52 go to week 1 when next year's 1 January also
			// passes the weekday <= 4 test, and to 53 otherwise.
			if (targweek > 52) {
				Calendar now2 = Calendar.getInstance();
				now2.set(date.get(Calendar.YEAR) + 1, 0, 1);
				int weekday2 = now2.get(Calendar.DAY_OF_WEEK) - wd;
				if (weekday2 <= 0) weekday2 += 7;
				if (weekday2<=4) {
					targweek = 1;
				} else { 
					targweek = 53;
				}
			}
		} else {
			// 1 January falls in a week that does not count as week 1, so no 1 is added. If 1
			// January is a Saturday with wd 1, weekday is 6: 1 January gives (6+0-1)/7 = 0 and 3
			// January gives 1. Days before the first counted week return 0.
			targweek = (int) Math.floor((weekday + daynum - 1) / 7);
		}
		
		return targweek;
	}
	
	/**
	 * The intent must match setTimer's in component, action and request code for the PendingIntent
	 * to resolve to the one the alarm holds. The alarm is cancelled first, then the PendingIntent
	 * itself.
	 */
	protected void disableAlarm() {
		AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(mContext, ExtDateWidgetProvider.class);
		intent.setAction(ExtDateWidgetProvider.REFRESH);
		
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
			mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
	}
	
	protected RemoteViews getWidgetLayout(int parLayout) {
		RemoteViews updateViews = updateWidget(parLayout);
		try {
			final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
			// Same test and defaults as the separate week line in updateWidget: while that line
			// shows, month and year drop to size 10, otherwise 14 and 13. Any exception keeps the
			// sizes from the layout.
			if (preferences.getBoolean("s_week_number", true) && !preferences.getBoolean("s_week_number_short", false)) {
				updateViews.setFloat(R.id.monthView, "setTextSize", 10);
				updateViews.setFloat(R.id.yearView, "setTextSize", 10);
				updateViews.setFloat(R.id.monthView2, "setTextSize", 10);
				updateViews.setFloat(R.id.yearView2, "setTextSize", 10);
			} else {
				updateViews.setFloat(R.id.monthView, "setTextSize", 14);
				updateViews.setFloat(R.id.monthView2, "setTextSize", 14);
				updateViews.setFloat(R.id.yearView, "setTextSize", 13);
				updateViews.setFloat(R.id.yearView2, "setTextSize", 13);
			}
		} catch (Exception e) {};
		return updateViews;
	}
	
	@Override
	public void onDisabled(Context context) {
		// disableAlarm reads mContext, which onReceive stores before super.onReceive dispatches
		// this call.
		disableAlarm();
	}

	@Override
	public void onEnabled(Context context) {
	}

    @Override
    public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		mContext = context;
		if (REFRESH.equals(action)) {
			// The REFRESH action also reaches the else branch below, so super.onReceive runs for
			// it as well.
			onUpdate(context, AppWidgetManager.getInstance(context), null);
        }
		if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
	            // Deletions are sent straight to onDeleted with a one-element array, and
	            // super.onReceive is skipped for this action.
	            final int appWidgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
	                    AppWidgetManager.INVALID_APPWIDGET_ID);
	            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
	            	int[] appWidgetIds = {appWidgetId};
	                this.onDeleted(context, appWidgetIds);
	            }
		} else {
			super.onReceive(context, intent);
		}
		
    }

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		mContext = context;
		this.appWidgetManager = appWidgetManager;
		// updateAppWidget with a ComponentName replaces the views of all instances of this
		// provider with one shared rendering.
		thisWidget = new ComponentName(context, ExtDateWidgetProvider.class);
		if (appWidgetIds != null && appWidgetIds.length > 0) {
			mAppWidgetId = appWidgetIds[0];
		}
		
        RemoteViews updateViews = getWidgetLayout(R.layout.main);
        appWidgetManager.updateAppWidget(thisWidget, updateViews);
		
        // Runs on each update. Since the PendingIntent matches the one already set, setRepeating
        // replaces the previous alarm instead of adding another.
        setTimer();
	}

    protected void setTimer() {
        // Today at 00:00:01 plus 24 × 60 × 60 × 1000 = 86,400,000 ms, which fits in an int, gives
        // tomorrow at 00:00:01. RTC_WAKEUP fires even when the device sleeps.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, ExtDateWidgetProvider.class);
        intent.setAction(ExtDateWidgetProvider.REFRESH);
        
        PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        alarmManager.setRepeating(
        	AlarmManager.RTC_WAKEUP,
        	calendar.getTimeInMillis() + 60 * 60 * 24 * 1000, //next day at 00:00:01
        	60 * 60 * 24 * 1000, //interval: one day
        	pendingIntent);
    }

	protected RemoteViews updateWidget(int aLay) {
		
		// These values stay in effect when the preferences cannot be read.
		int aDayColor = Color.BLACK;
		String defaultTapAction = "0";
		int defaultSeperatorColor = Color.BLACK;
		int defaultSeperatorStyle = 1;
		String appName = "";
		String className = "";
		
		
		boolean defaultWeekNumber = true;
		boolean defaultFrame = true;
		
		boolean defaultStrongerMonthYear = false;
		boolean defaultShowBirthdays = true;
		boolean defaultShowButton = true;
		boolean defaultShowDay = true;
		boolean defaultDateDot = false;
		boolean defaultWeekNumberShort = false;
		
		String defaultBackgroundStyle = "0";
		String defaultBackgroundImage = "";
		int defaultBackgroundColor = Color.WHITE;
		int defaultFirstDay = 1; 
		int defaultBirthdayDaysL = 3;
		int defaultBirthdayDaysS = 0;
		
		
		boolean isCupcake = false;
		// SDK levels below 5 set isCupcake, which hides both the birthday icon and the birthday
		// button below.
		if (Integer.parseInt(Build.VERSION.SDK) < 5) // get sdk version of phone, 3=cupcake, 4=donut, 5=eclair
		    isCupcake = true;
		
		SharedPreferences preferences = null;
		// The first exception ends all remaining reads, and the fields after it keep their
		// defaults. The three Integer.valueOf parses come last, so a non-numeric string only loses
		// those.
		try {
			preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
			defaultTapAction = preferences.getString("def_action", "0");
			aDayColor = preferences.getInt("color", Color.BLACK);
			// The separator follows the text colour unless individual_colors_separator is set
			// further down.
			defaultSeperatorColor = aDayColor;
			appName = preferences.getString("launchapp", "");
			className = preferences.getString("launchapp_n", "");
			
			defaultWeekNumber = preferences.getBoolean("s_week_number", true);
			defaultFrame = preferences.getBoolean("s_frame", true);
			
			defaultShowBirthdays = preferences.getBoolean("s_birthday", true);
			defaultShowButton = preferences.getBoolean("s_birthday_button", true);
			defaultShowDay = preferences.getBoolean("s_dayofweek", true);
			defaultStrongerMonthYear = preferences.getBoolean("s_stronger_month_year", false);
			defaultBackgroundStyle = preferences.getString("s_background_style", "0");
			defaultBackgroundImage = preferences.getString("s_background_image", "");
			defaultBackgroundColor = preferences.getInt("s_background_color", Color.WHITE);
			defaultFirstDay = preferences.getInt("s_first_day", 1);
			defaultDateDot = preferences.getBoolean("s_date_dot", false);
			defaultWeekNumberShort = preferences.getBoolean("s_week_number_short", false);
			
			defaultBirthdayDaysS = Integer.valueOf(preferences.getString("s_birthday_days_short", "0"));
			defaultBirthdayDaysL = Integer.valueOf(preferences.getString("s_birthday_days_long", "3"));
			defaultSeperatorStyle = Integer.valueOf(preferences.getString("s_separator_style", "1"));
		} catch (Exception e) {}

		// The separator is 130 dp wide, 5 dp tall and 1 dp thick, converted to pixels. At density
		// 2.0 that is 260 x 10 with thickness 2, so rows 5 and 6 are painted.
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130, mContext.getResources().getDisplayMetrics());
		final float scale = mContext.getResources().getDisplayMetrics().density;
		int height = (int) (5 * scale + 0.5f);
		
		Bitmap seperate;
		RemoteViews updateViews = new RemoteViews(mContext.getPackageName(), aLay);
		
		try {
			if (preferences != null) {
				
				// Each element uses its own colour key when present, otherwise the main colour.
				// Month, year and week each have two views, the normal and the "2" variant, and
				// both are coloured the same.
				if (preferences.contains("individual_colors_day")) {
					updateViews.setTextColor(R.id.dateView, preferences.getInt("individual_colors_day", aDayColor));
				} else {
					updateViews.setTextColor(R.id.dateView, aDayColor);
				}
				
				if (preferences.contains("individual_colors_month")) {
					updateViews.setTextColor(R.id.monthView, preferences.getInt("individual_colors_month", aDayColor));
					updateViews.setTextColor(R.id.monthView2, preferences.getInt("individual_colors_month", aDayColor));
				} else {
					updateViews.setTextColor(R.id.monthView, aDayColor);
					updateViews.setTextColor(R.id.monthView2, aDayColor);
				}

				if (preferences.contains("individual_colors_year")) {
					updateViews.setTextColor(R.id.yearView, preferences.getInt("individual_colors_year", aDayColor));
					updateViews.setTextColor(R.id.yearView2, preferences.getInt("individual_colors_year", aDayColor));
				} else {
					updateViews.setTextColor(R.id.yearView, aDayColor);
					updateViews.setTextColor(R.id.yearView2, aDayColor);
				}

				if (preferences.contains("individual_colors_day_of_week")) {
					updateViews.setTextColor(R.id.dayView, preferences.getInt("individual_colors_day_of_week", aDayColor));
				} else {
					updateViews.setTextColor(R.id.dayView, aDayColor);
				}
				
				if (preferences.contains("individual_colors_week")) {
					updateViews.setTextColor(R.id.weekView1, preferences.getInt("individual_colors_week", aDayColor));
					updateViews.setTextColor(R.id.weekView2, preferences.getInt("individual_colors_week", aDayColor));
				} else {
					updateViews.setTextColor(R.id.weekView1, aDayColor);
					updateViews.setTextColor(R.id.weekView2, aDayColor);
				}
			} else {
				// Reached when getDefaultSharedPreferences threw and preferences stayed null.
				updateViews.setTextColor(R.id.dateView, aDayColor);
				updateViews.setTextColor(R.id.dayView, aDayColor);
				updateViews.setTextColor(R.id.monthView, aDayColor);
				updateViews.setTextColor(R.id.yearView, aDayColor);
				updateViews.setTextColor(R.id.weekView1, aDayColor);
				updateViews.setTextColor(R.id.monthView2, aDayColor);
				updateViews.setTextColor(R.id.yearView2, aDayColor);
				updateViews.setTextColor(R.id.weekView2, aDayColor);
			}
		} catch (Exception e) {}

		if (preferences != null && preferences.contains("individual_colors_separator")) {
			defaultSeperatorColor = preferences.getInt("individual_colors_separator", aDayColor);
		} 
		try {
			seperate = drawLine(width, height, defaultSeperatorColor, defaultSeperatorStyle, (int)(1 * scale + 0.5f), Calendar.getInstance());
			updateViews.setImageViewBitmap(R.id.seperate, seperate);
		} catch (Exception e) {
			// If drawing fails, the separator is hidden instead of showing a stale image.
			updateViews.setViewVisibility(R.id.seperate, View.GONE);
		}

		if (!isCupcake && defaultShowBirthdays) {
			Bitmap colorIcon;
			int color = aDayColor; // default color
			
			if (preferences != null) {
				if (preferences.contains("individual_colors_birthday_icon")) {
					color = preferences.getInt("individual_colors_birthday_icon", aDayColor);
				}
			}
			
			int cast = BirthdayList.getNextEvent(mContext.getContentResolver(), defaultBirthdayDaysL, defaultBirthdayDaysS);
			
			// For NEXT_LIGHT the icon uses its own light colour key if set, otherwise the current
			// colour at half alpha: 255 gives 127.
			if (cast == BirthdayList.NEXT_LIGHT) {
				if (preferences != null && preferences.contains("individual_colors_birthday_icon_light")) {
					color = preferences.getInt("individual_colors_birthday_icon_light", aDayColor);
				} else {
					int alpha = Color.alpha(color);
					color = Color.argb((int)(alpha / 2), Color.red(color), Color.green(color), Color.blue(color));
				}
			}
			
			if (cast == BirthdayList.NEXT_NONE) {
				 updateViews.setViewVisibility(R.id.btn_birthdaylist, View.GONE);
			} else {
				try {
					// tint the icon with the chosen color, reducing its alpha by the color's transparency
					int turn = 255 - Color.alpha(color);
					Bitmap balloon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.what_new);
					colorIcon = Bitmap.createBitmap(balloon.getWidth(), balloon.getHeight(), Bitmap.Config.ARGB_8888);
					Canvas tmpCanvas = new Canvas(colorIcon);
					Paint paint = new Paint();
					paint.setColorFilter(new PorterDuffColorFilter(Color.CYAN, PorterDuff.Mode.SRC_ATOP));
					tmpCanvas.drawBitmap(balloon, 0, 0, paint);
			
					for (int x = 0; x < colorIcon.getWidth(); x++)
						for (int y = 0; y < colorIcon.getHeight(); y++) {
							if (colorIcon.getPixel(x, y) != 0) {
								int nowAlpha = Color.alpha(colorIcon.getPixel(x, y)) - turn;
								if (nowAlpha < 0) nowAlpha = 0;
								int newColor = Color.argb(nowAlpha, Color.red(color), Color.green(color), Color.blue(color));
								try {
									colorIcon.setPixel(x, y, newColor);
								} catch (Exception e) {}
							}
						}
				
					updateViews.setViewVisibility(R.id.btn_birthdaylist, View.VISIBLE);
					updateViews.setImageViewBitmap(R.id.btn_birthdaylist, colorIcon);
				} catch (Exception e) {
					 updateViews.setViewVisibility(R.id.btn_birthdaylist, View.GONE); 
				}
			}
		} else {
			 updateViews.setViewVisibility(R.id.btn_birthdaylist, View.GONE);
		}

		Calendar calendar = Calendar.getInstance();

		if (defaultDateDot) {
			updateViews.setTextViewText(R.id.dateView, String.valueOf(calendar.get(Calendar.DAY_OF_MONTH) + "."));
		} else {
			updateViews.setTextViewText(R.id.dateView, String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
		}
		String[] daynames = mContext.getResources().getStringArray(R.array.daynames);
		String[] monthnames = mContext.getResources().getStringArray(R.array.monthnames);
		if (defaultShowDay) {
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, so daynames is indexed 0 to 6. MONTH is
			// already zero-based, so monthnames needs 12 entries.
			updateViews.setTextViewText(R.id.dayView, daynames[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
			updateViews.setViewVisibility(R.id.dayView, View.VISIBLE);
		} else {
			updateViews.setViewVisibility(R.id.dayView, View.GONE);
		}
		updateViews.setTextViewText(R.id.monthView, monthnames[calendar.get(Calendar.MONTH)]);
		updateViews.setTextViewText(R.id.monthView2, monthnames[calendar.get(Calendar.MONTH)]);
		
		
		calendar.setMinimalDaysInFirstWeek(4);
		// s_first_day is passed minus one as wd; with s_first_day 2, weeks start on Monday.
		mCurrentWeek = getWeekNum(defaultFirstDay - 1, calendar);
		
		// The short form appends the week to the year text. The long form uses the separate week
		// views below. With week numbers off, neither is shown.
		if (defaultWeekNumber && defaultWeekNumberShort) {
			updateViews.setTextViewText(R.id.yearView, String.valueOf(calendar.get(Calendar.YEAR)) + " " + String.format(mContext.getString(R.string.weektexts), mCurrentWeek));
			updateViews.setTextViewText(R.id.yearView2, String.valueOf(calendar.get(Calendar.YEAR)) + " " + String.format(mContext.getString(R.string.weektexts), mCurrentWeek));
		} else {
			updateViews.setTextViewText(R.id.yearView, String.valueOf(calendar.get(Calendar.YEAR)));
			updateViews.setTextViewText(R.id.yearView2, String.valueOf(calendar.get(Calendar.YEAR)));
		}
		
		// The "2" views replace the normal ones as a pair, and the week views follow the same
		// choice further down.
		if (defaultStrongerMonthYear) {
			updateViews.setViewVisibility(R.id.yearView2, View.VISIBLE);
			updateViews.setViewVisibility(R.id.monthView2, View.VISIBLE);
			updateViews.setViewVisibility(R.id.yearView, View.GONE);
			updateViews.setViewVisibility(R.id.monthView, View.GONE);
		} else {
			updateViews.setViewVisibility(R.id.yearView2, View.GONE);
			updateViews.setViewVisibility(R.id.monthView2, View.GONE);
			updateViews.setViewVisibility(R.id.yearView, View.VISIBLE);
			updateViews.setViewVisibility(R.id.monthView, View.VISIBLE);
		}
		
		if (defaultWeekNumber && !defaultWeekNumberShort) {
			updateViews.setTextViewText(R.id.weekView1, String.valueOf(String.format(mContext.getString(R.string.weektext), mCurrentWeek)));
			updateViews.setTextViewText(R.id.weekView2, String.valueOf(String.format(mContext.getString(R.string.weektext), mCurrentWeek)));
			if (defaultStrongerMonthYear) {
				updateViews.setViewVisibility(R.id.weekView2, View.VISIBLE);
				updateViews.setViewVisibility(R.id.weekView1, View.GONE);
			} else {
				updateViews.setViewVisibility(R.id.weekView1, View.VISIBLE);
				updateViews.setViewVisibility(R.id.weekView2, View.GONE);
			}
			
		} else {
			updateViews.setViewVisibility(R.id.weekView1, View.GONE);
			updateViews.setViewVisibility(R.id.weekView2, View.GONE);
		}

		Intent intent = null;
		// "<config>" opens Settings for this widget id. "<alarm>" and "<alarm2>" name fixed clock
		// components. Any other non-empty value launches appName/className as ACTION_MAIN. An
		// empty value sets no click action on the background.
		if (appName.equals("<config>")) {
			intent = new Intent();
			intent.setAction(Settings.CONFIGURE_ACTION);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			intent.setClassName("com.galsara.apps.extdatewidgetpro", "com.galsara.apps.extdatewidgetpro.Settings");
		} else if (appName.equals("<alarm>")) {
			intent = new Intent();
			intent.setClassName("com.android.deskclock", "com.android.deskclock.AlarmClock");
		} else if (appName.equals("<alarm2>")) {
			intent = new Intent();
			intent.setClassName("com.android.alarmclock", "com.android.alarmclock.AlarmClock");
		} else if (!appName.equals("")) {	
			intent = new Intent();
			intent.setClassName(appName, className);
			intent.setAction(Intent.ACTION_MAIN);
		}
	
		// The frame setting picks which pair of background and birthday-button views is visible.
		if (defaultFrame) {
			updateViews.setViewVisibility(R.id.backField, View.VISIBLE);
			updateViews.setViewVisibility(R.id.btn_birthdaylist_background, View.VISIBLE);
			updateViews.setViewVisibility(R.id.backFieldNoFrame, View.GONE);
			updateViews.setViewVisibility(R.id.btn_birthdaylist_background_noframe, View.GONE);
		} else {
			updateViews.setViewVisibility(R.id.backField, View.GONE);
			updateViews.setViewVisibility(R.id.btn_birthdaylist_background, View.GONE);
			updateViews.setViewVisibility(R.id.backFieldNoFrame, View.VISIBLE);
			updateViews.setViewVisibility(R.id.btn_birthdaylist_background_noframe, View.VISIBLE);
		}
		if (!isCupcake && defaultShowButton) {	
			// Both button backgrounds share one PendingIntent to BirthdayList; when the button is
			// off or on old SDKs, both are hidden.
			Intent i = new Intent(mContext, BirthdayList.class);
			i.setAction(Intent.ACTION_VIEW);
			PendingIntent pi = PendingIntent.getActivity(mContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
			updateViews.setOnClickPendingIntent(R.id.btn_birthdaylist_background_noframe, pi);
			updateViews.setOnClickPendingIntent(R.id.btn_birthdaylist_background, pi);
		} else {
			updateViews.setViewVisibility(R.id.btn_birthdaylist_background_noframe, View.GONE);
			updateViews.setViewVisibility(R.id.btn_birthdaylist_background, View.GONE);
		}
		if (intent != null) {
			// FLAG_UPDATE_CURRENT refreshes the extras, such as the widget id, of a matching
			// PendingIntent on each render.
			PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			updateViews.setOnClickPendingIntent(R.id.backField, pendingIntent);
			updateViews.setOnClickPendingIntent(R.id.backFieldNoFrame, pendingIntent);
		}
		try {
			// Style "0" hides the background. "1" uses a drawable. "2" uses a 1x1 bitmap of the
			// colour. Any other value loads the picked image URI and shrinks it with fitScreen. If
			// loading fails, the views stay visible without a new bitmap.
			if (!defaultBackgroundStyle.equals("0")) {
				if (defaultBackgroundStyle.equals("1")) {
					updateViews.setImageViewResource(R.id.backImage1, R.drawable.backfield);
					updateViews.setImageViewResource(R.id.backImage2, R.drawable.backfield);
				} else if (defaultBackgroundStyle.equals("2")) {
					Bitmap aBitmap = getBackgroundDrawable(defaultBackgroundColor);
					updateViews.setImageViewBitmap(R.id.backImage1, aBitmap);
					updateViews.setImageViewBitmap(R.id.backImage2, aBitmap);
				} else {
					try {
						Uri imagemKM = Uri.parse(defaultBackgroundImage);
						Bitmap aBitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), imagemKM);
						aBitmap = fitScreen(aBitmap, mContext.getResources().getDisplayMetrics());
						
						updateViews.setImageViewBitmap(R.id.backImage1, aBitmap);
						updateViews.setImageViewBitmap(R.id.backImage2, aBitmap);
					} catch (Exception e) {}
				}
				updateViews.setViewVisibility(R.id.backImage1, View.VISIBLE);
				updateViews.setViewVisibility(R.id.backImage2, View.VISIBLE);
				// Only one of the two image views shows: backImage2 with separator style 3,
				// backImage1 otherwise. Any exception in this block hides both.
				if (defaultSeperatorStyle == 3) {
					updateViews.setViewVisibility(R.id.backImage1, View.GONE);
				} else {
					updateViews.setViewVisibility(R.id.backImage2, View.GONE);
				}
			} else {
				updateViews.setViewVisibility(R.id.backImage1, View.GONE);
				updateViews.setViewVisibility(R.id.backImage2, View.GONE);
			}
		} catch (Exception e) {
			updateViews.setViewVisibility(R.id.backImage1, View.GONE);
			updateViews.setViewVisibility(R.id.backImage2, View.GONE);
		}

		return updateViews;
	}
}

/*
 * Drives the date widget's configure activity under Robolectric and checks what each preference
 * writes to the default shared preferences and how the screen reacts. Each test starts from setUp,
 * which launches Settings with the configure action for widget 42 and then calls Phone.idle before
 * the test body runs. Results are read back two ways: from prefs, and from the live preferences
 * through swatch. That lets a stored value and the colour shown for it be checked side by side.
 */
package com.galsara.apps.extdatewidgetpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The date widget settings, started with the licensing server stand-in bound: the licence is
 * refused, and the settings are used behind the check.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private Application app;
	/**
	 * The same default preference file that Settings reads and writes, so values seeded here are
	 * what the screen sees.
	 */
	private SharedPreferences prefs;
	/**
	 * Kept so a test can drive later lifecycle steps itself, as the pause in the last test does.
	 */
	private ActivityController<Settings> controller;
	private Settings settings;

	@Before
	public void setUp() {
		app = Phone.setUp();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// The configure action with a widget id makes Settings act as the widget's configuration
		// screen; the id 42 is checked back in configureScreenReturnsTheWidgetIdAndLeavingRedraws.
		Intent configure = new Intent(BaseSettings.CONFIGURE_ACTION);
		configure.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42);
		controller = Robolectric.buildActivity(Settings.class, configure).setup();
		settings = controller.get();
		// LicenseChecker posts its answer to the main looper instead of calling back directly, so
		// the idle step comes after setup and before any test looks at dialogs or enabled states.
		Phone.idle();
	}

	/**
	 * Returns the colour a ColorPreference was set up with, which is what it shows even for a key
	 * with no stored value of its own.
	 */
	private int swatch(String key) {
		return ((ColorPreference) settings.findPreference(key)).mInitColor;
	}

	/**
	 * Depth-first walk that adds every SeekBar in tree order. The picker adds its bars as alpha,
	 * red, green, blue, so with alpha shown bars.get(0) is alpha; without it only three bars
	 * exist.
	 */
	private static void seekBars(View view, List<SeekBar> bars) {
		if (view instanceof SeekBar)
			bars.add((SeekBar) view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				seekBars(((ViewGroup) view).getChildAt(i), bars);
		}
	}

	/**
	 * Fills in only what the chooser reads: package, class name and a label. nonLocalizedLabel is
	 * the class name, which is why rows.getItem(4) equals it. Package-private so TimeSettingsTest
	 * can reuse it.
	 */
	static ResolveInfo launchable(String packageName, String className) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = className;
		info.nonLocalizedLabel = className;
		return info;
	}

	@Test
	public void refusedLicenceShowsDialogAndDisablesEverySetting() {
		// The refusal arrives during setUp, so the dialog is already up here with the lvl_fail6
		// text. All 26 top-level preferences must then be disabled, and each assertion carries the
		// key so a failure names the preference.
		AlertDialog dialog = Phone.dialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.lvl_fail6), shadowOf(dialog).getMessage().toString());
		PreferenceScreen screen = settings.getPreferenceScreen();
		assertEquals(26, screen.getPreferenceCount());
		for (int i = 0; i < screen.getPreferenceCount(); i++)
			assertFalse(screen.getPreference(i).getKey(), screen.getPreference(i).isEnabled());
	}

	@Test
	public void pickedColorIsStoredAndUnsetIndividualColorsFollowIt() {
		// A stored month colour must survive the change, unlike the individual colours that have
		// no value of their own.
		prefs.edit().putInt("individual_colors_month", Color.GREEN).commit();
		((ColorPreference) settings.findPreference("color")).onClick();
		AlertDialog picker = Phone.dialog();
		List<SeekBar> bars = new ArrayList<SeekBar>();
		seekBars(picker.getWindow().getDecorView(), bars);
		// Alpha 255 makes the colour opaque, so the stored value equals Color.rgb(200, 0, 0).
		int[] argb = { 255, 200, 0, 0 };
		for (int i = 0; i < 4; i++)
			bars.get(i).setProgress(argb[i]);
		// OK reaches AmbilWarnaDialog.onClick, which hands getColor() from the four bars to onOk.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();
		int red = Color.rgb(200, 0, 0);
		assertEquals(red, prefs.getInt("color", 0));
		// Unset keys now show red; the light birthday icon takes the same colour at alpha 127,
		// giving Color.argb(127, 200, 0, 0).
		assertEquals(red, swatch("individual_colors_day"));
		assertEquals(red, swatch("individual_colors_birthday_icon"));
		assertEquals(Color.GREEN, swatch("individual_colors_month"));
		assertEquals(Color.argb(127, 200, 0, 0), swatch("individual_colors_birthday_icon_light"));
	}

	@Test
	public void resetMakesIndividualColorsFollowTheMainColor() {
		prefs.edit().putInt("color", Color.BLUE).putInt("individual_colors_day", Color.GREEN)
				.putInt("individual_colors_birthday_icon_light", Color.GREEN).commit();
		// Reset removes the stored individual colours rather than writing the main colour into
		// them, so afterwards they follow color, here blue.
		Phone.click(settings, "individual_colors_reset");
		assertFalse(prefs.contains("individual_colors_day"));
		assertEquals(Color.BLUE, swatch("individual_colors_day"));
		// The light icon was stored as green before the reset and now shows the main colour at
		// alpha 127: argb(127, 0, 0, 255).
		assertEquals(Color.argb(127, 0, 0, 255), swatch("individual_colors_birthday_icon_light"));
		assertEquals(app.getString(R.string.sss_reset_done), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void firstDayTogglesBetweenSundayAndMonday() {
		// Sunday is the starting state; each click flips the stored value, 2 for Monday and 1 for
		// Sunday, and the summary follows.
		assertEquals("Weeks start on Sunday", settings.findPreference("s_first_day").getSummary().toString());
		Phone.click(settings, "s_first_day");
		assertEquals(2, prefs.getInt("s_first_day", 0));
		assertEquals("Weeks start on Monday", settings.findPreference("s_first_day").getSummary().toString());
		Phone.click(settings, "s_first_day");
		assertEquals(1, prefs.getInt("s_first_day", 0));
	}

	@Test
	public void backgroundStyleColorEnablesTheColorAndImageSendsThePicker() {
		Phone.click(settings, "s_background_style");
		// Item 2 is the colour style: it is stored as the string "2" and enables the background
		// colour. Item 3 is the image style, which disables the colour again and starts the
		// gallery picker for a result.
		shadowOf(Phone.dialog()).clickOnItem(2);
		assertEquals("2", prefs.getString("s_background_style", null));
		assertTrue(settings.findPreference("s_background_color").isEnabled());
		Phone.click(settings, "s_background_style");
		shadowOf(Phone.dialog()).clickOnItem(3);
		assertFalse(settings.findPreference("s_background_color").isEnabled());
		ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.intent.getData());
		Intent image = new Intent();
		image.setData(Uri.parse("content://media/internal/images/media/7"));
		// The result goes back to the activity as if the gallery had answered; the picked Uri is
		// stored as a string.
		shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, image);
		assertEquals("content://media/internal/images/media/7", prefs.getString("s_background_image", null));
	}

	@Test
	public void launchChooserStoresTheChosenApp() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		// Both apps answer the launcher query. The chooser then holds five rows with the alarms
		// app last, at index 4.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, launchable("com.example.game", "com.example.game.Main"));
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, launchable("com.example.alarms", "com.example.alarms.AlarmList"));
		Phone.click(settings, "launchapp");
		AlertDialog chooser = Phone.nextDialog(Phone.dialog());
		ListAdapter rows = chooser.getListView().getAdapter();
		assertEquals(5, rows.getCount());
		assertEquals("com.example.alarms.AlarmList", rows.getItem(4));
		shadowOf(chooser).clickOnItem(4);
		assertEquals("com.example.alarms", prefs.getString("launchapp", null));
		assertEquals("com.example.alarms.AlarmList", prefs.getString("launchapp_n", null));
		// Row 1 is the app's own settings screen, stored as "<config>" with an empty class name.
		shadowOf(chooser).clickOnItem(1);
		assertEquals("<config>", prefs.getString("launchapp", null));
		assertEquals("", prefs.getString("launchapp_n", null));
		// Reopening the chooser marks the stored choice, row 1, as checked.
		Phone.click(settings, "launchapp");
		assertEquals(1, Phone.nextDialog(chooser).getListView().getCheckedItemPosition());
	}

	@Test
	public void reloadRestoresTheDefaults() {
		((CheckBoxPreference) settings.findPreference("s_frame")).setChecked(false);
		// t_color belongs to the time widget and must survive the date reload. color and launchapp
		// are removed outright, while s_frame and s_separator_style come back with values, so
		// reload writes defaults rather than only clearing keys.
		prefs.edit().putInt("color", Color.RED).putString("launchapp", "<alarm>").putInt("t_color", Color.BLUE).commit();
		Phone.click(settings, "reload");
		assertTrue(prefs.getBoolean("s_frame", false));
		assertTrue(((CheckBoxPreference) settings.findPreference("s_frame")).isChecked());
		assertEquals("1", prefs.getString("s_separator_style", null));
		assertFalse(prefs.contains("color"));
		assertFalse(prefs.contains("launchapp"));
		assertEquals(Color.BLUE, prefs.getInt("t_color", 0));
	}

	@Test
	public void configureScreenReturnsTheWidgetIdAndLeavingRedraws() {
		// A configure activity must return RESULT_OK with the widget id for the placed widget to
		// be kept.
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		assertEquals(42, shadowOf(settings).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		// Leaving the screen sends the date widget's REFRESH broadcast, the first one of the test.
		controller.pause();
		assertEquals(ExtDateWidgetProvider.REFRESH, shadowOf(app).getBroadcastIntents().get(0).getAction());
	}
}

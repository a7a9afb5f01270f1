/*
 * Checks the time widget's settings activity the way SettingsTest checks the date one, but on the
 * t_-prefixed keys. setUp launches TimeSettings with no intent extras and idles; each test then
 * clicks preferences through Phone and reads the outcome from the default shared preferences. Both
 * settings screens use that one preference file, and reloadRestoresTheTimeDefaultsOnly relies on
 * this to show that a date key survives a time reload.
 */
package com.galsara.apps.extdatewidgetpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TimeSettingsTest {
	/**
	 * The six individual colours that reset must clear; after the reset each is checked both for
	 * removal and for showing t_color.
	 */
	private static final String[] COLORS = { "t_individual_colors_hours", "t_individual_colors_minutes",
			"t_individual_colors_delimiter", "t_individual_colors_separator", "t_individual_colors_ampm",
			"t_individual_colors_nextalarm" };
	private Application app;
	private SharedPreferences prefs;
	private ActivityController<TimeSettings> controller;
	private TimeSettings settings;

	@Before
	public void setUp() {
		app = Phone.setUp();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// Built without the configure action or a widget id, unlike the date settings.
		controller = Robolectric.buildActivity(TimeSettings.class).setup();
		settings = controller.get();
		Phone.idle();
	}

	@Test
	public void resetMakesTheSixColorsFollowTheMainColor() {
		// Every individual colour starts green, so a value that survives the reset would show
		// green instead of the blue main colour.
		SharedPreferences.Editor editor = prefs.edit().putInt("t_color", Color.BLUE);
		for (String key : COLORS)
			editor.putInt(key, Color.GREEN);
		editor.commit();
		Phone.click(settings, "t_individual_colors_reset");
		for (String key : COLORS) {
			assertFalse(key, prefs.contains(key));
			assertEquals(key, Color.BLUE, (int) ((ColorPreference) settings.findPreference(key)).mInitColor);
		}
	}

	@Test
	public void backgroundStyleChoiceAndImage() {
		Phone.click(settings, "t_s_background_style");
		// As on the date screen, item 2 is the colour style and item 3 the image style, which
		// starts the gallery picker.
		shadowOf(Phone.dialog()).clickOnItem(2);
		assertEquals("2", prefs.getString("t_s_background_style", null));
		assertTrue(settings.findPreference("t_s_background_color").isEnabled());
		Phone.click(settings, "t_s_background_style");
		shadowOf(Phone.dialog()).clickOnItem(3);
		assertFalse(settings.findPreference("t_s_background_color").isEnabled());
		Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());
		shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		assertEquals("content://media/1", prefs.getString("t_s_background_image", null));
	}

	@Test
	public void launchChooserStoresTheChosenApp() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(main,
				SettingsTest.launchable("com.example.worldclock", "com.example.worldclock.Cities"));
		Phone.click(settings, "t_launchapp");
		AlertDialog chooser = Phone.nextDialog(Phone.dialog());
		// The one registered app is at row 4 of the chooser.
		shadowOf(chooser).clickOnItem(4);
		assertEquals("com.example.worldclock", prefs.getString("t_launchapp", null));
		assertEquals("com.example.worldclock.Cities", prefs.getString("t_launchapp_n", null));
	}

	@Test
	public void reloadRestoresTheTimeDefaultsOnly() {
		((CheckBoxPreference) settings.findPreference("t_s_24h")).setChecked(false);
		// color belongs to the date widget, so it keeps its blue while the time reload removes
		// t_color and restores t_s_24h.
		prefs.edit().putInt("t_color", Color.RED).putInt("color", Color.BLUE).commit();
		Phone.click(settings, "t_reload");
		assertTrue(prefs.getBoolean("t_s_24h", false));
		assertTrue(((CheckBoxPreference) settings.findPreference("t_s_24h")).isChecked());
		assertFalse(prefs.contains("t_color"));
		assertEquals(Color.BLUE, prefs.getInt("color", 0));
	}

	@Test
	public void noLicenceCheckAndLeavingRedrawsTheTimeWidgets() {
		PreferenceScreen screen = settings.getPreferenceScreen();
		// With no licence check here, every preference starts enabled. The exception is
		// t_s_background_color, whose state follows the background style.
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			if (!screen.getPreference(i).getKey().equals("t_s_background_color"))
				assertTrue(screen.getPreference(i).getKey(), screen.getPreference(i).isEnabled());
		}
		// Leaving sends the time widget's REFRESH broadcast first.
		controller.pause();
		assertEquals(ExtTimeWidgetProvider.REFRESH, shadowOf(app).getBroadcastIntents().get(0).getAction());
	}
}

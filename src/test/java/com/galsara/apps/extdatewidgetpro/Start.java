/*
 * Prints the titles on the app's launcher screen, then the texts each home screen widget shows
 * once placed. The launcher class comes from the package manager's launch intent instead of being
 * named. It is cast to PreferenceActivity, so the run fails if the launcher activity is not one.
 * Each show call places one provider with its layout through Phone and lists the texts of the
 * resulting view.
 */
package com.galsara.apps.extdatewidgetpro;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, with Robolectric as the phone: mvn -B test -Dtest=Start. Starts the launcher
 * activity, places one of each widget and prints what they show.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Application app = Phone.setUp();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass stops the run at once if the launch component is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		PreferenceScreen screen = ((PreferenceActivity) Robolectric.buildActivity(launcher, launch).setup().get())
				.getPreferenceScreen();
		System.out.println("Launcher screen " + launcher.getSimpleName() + ":");
		for (int i = 0; i < screen.getPreferenceCount(); i++)
			System.out.println("  " + screen.getPreference(i).getTitle());
		show(ExtDateWidgetProvider.class, R.layout.main);
		show(ExtDateWidget11Provider.class, R.layout.ext_widget11);
		show(ExtDateWidget31Provider.class, R.layout.ext_widget31);
		show(ExtDateWidget41Provider.class, R.layout.main41);
		show(ExtTimeWidgetProvider.class, R.layout.widget_layout_41);
		show(ExtTimeWidget11Provider.class, R.layout.widget_layout_11);
	}

	private static void show(Class<? extends android.appwidget.AppWidgetProvider> provider, int layout) {
		System.out.println(provider.getSimpleName() + ": " + Phone.texts(Phone.view(Phone.place(provider, layout))));
	}
}

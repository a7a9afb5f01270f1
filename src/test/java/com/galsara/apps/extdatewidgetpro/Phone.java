package com.galsara.apps.extdatewidgetpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.providers.contacts.ContactsDataProvider;
import com.android.vending.licensing.LicensingServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's part for the start and the tests: its contacts and licensing server, and the home
 * screen that shows the widgets.
 */
final class Phone {
	static Application setUp() {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.setupContentProvider(ContactsDataProvider.class, "com.android.contacts");
		Intent licensing = new Intent("com.android.vending.licensing.ILicensingService");
		licensing.setPackage("com.android.vending");
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(licensing,
				new ComponentName("com.android.vending", "LicensingService"), new LicensingServer());
		return app;
	}

	/**
	 * Places a widget on the home screen; its id.
	 */
	static int place(Class<? extends AppWidgetProvider> provider, int layout) {
		return home().createWidget(provider, layout);
	}

	/**
	 * The view that a widget shows now.
	 */
	static View view(int widgetId) {
		return home().getViewFor(widgetId);
	}

	static HomeScreen home() {
		return (HomeScreen) shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
	}

	/**
	 * The texts of the visible text views, in layout order.
	 */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE)
			return texts;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog dialog() {
		idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * A tap on a settings entry.
	 */
	static void click(PreferenceActivity screen, String key) {
		Preference preference = screen.findPreference(key);
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
	}

	/**
	 * The next dialog after the given one, once the loader threads have shown it.
	 */
	static AlertDialog nextDialog(AlertDialog previous) throws InterruptedException {
		AlertDialog dialog = dialog();
		for (int i = 0; i < 1000 && (dialog == previous || dialog instanceof ProgressDialog); i++) {
			Thread.sleep(10);
			dialog = dialog();
		}
		return dialog;
	}

	/**
	 * A camera photo, 4000 by 3000 pixels, in the phone's pictures; its address.
	 */
	static String cameraPhoto() {
		Uri uri = Uri.parse("content://media/external/images/media/1");
		ShadowBitmapFactory.provideWidthAndHeightHints(uri, 4000, 3000);
		return uri.toString();
	}

	/**
	 * The camera photo shows scaled down to the screen, its shape kept: at full size it is more
	 * than the home screen takes in one update.
	 */
	static void assertPhotoFitsTheScreen(ImageView view) {
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		assertEquals(screen.widthPixels, shown.getWidth());
		assertEquals(screen.widthPixels * 3 / 4, shown.getHeight());
	}
}

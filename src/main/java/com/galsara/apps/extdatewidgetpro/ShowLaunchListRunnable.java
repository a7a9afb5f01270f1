package com.galsara.apps.extdatewidgetpro;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.widget.ArrayAdapter;

/**
 * Runnable used to show the list of applications from where the user can choose one to attach to the widget.
 * 
 *  
 */
final class ShowLaunchListRunnable implements Runnable {
	/**
	 * Thread loader on which this runner was created.
	 */
	final LaunchListLoader loader;

	/**
	 * Constructor.
	 * 
	 * @param loader Thread loader on which this runner was created.
	 */
	ShowLaunchListRunnable(LaunchListLoader loader) {
		this.loader = loader;
	}

	/**
	 * Code executed on the UI thread once the launchable applications are loaded.
	 */
	@Override
	public void run() {
		// Runs before mApps is read below, so the dialog shows the refreshed list.
		loader.settings.refreshLaunchList();
		// we also need to dismiss the progress dialog that is displayed in the screen because now we have the list of
		// launchable applications
		if (loader.settings.mProgressDialog != null) {
			// The progress dialog exists only when the list had to be loaded. Clearing the field
			// stops a later run from dismissing it twice.
			loader.settings.mProgressDialog.dismiss();
			loader.settings.mProgressDialog = null;
		}
		// second, display the list
		Builder builder = new Builder(loader.settings.mContext);
		// mCurrentLaunchOption preselects the saved row. Each row position maps to a pair of
		// entries in mAppsIds.
		builder.setSingleChoiceItems(new ArrayAdapter<String>(loader.settings.mContext,
				android.R.layout.select_dialog_singlechoice, loader.settings.mApps),
				loader.settings.mCurrentLaunchOption, new LaunchChoiceListener(this));
		builder.setTitle(loader.settings.getString(R.string.ss_launch_choose));
		builder.setIcon(R.drawable.ic_launcher);
		builder.setNegativeButton(loader.settings.getString(R.string.btn_cancel), new NoOpClickListener());
		final AlertDialog d = builder.create();
		d.show();
	}
}

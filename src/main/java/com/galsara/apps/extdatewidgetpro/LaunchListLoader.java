package com.galsara.apps.extdatewidgetpro;

/**
 * Thread used to load the launchable applications because this can actually take a lot of time, and to not freeze on
 * the activity with a waiting progress, we need to load them in the background.
 * 
 *  
 */
final class LaunchListLoader extends Thread {
	/**
	 * Settings on which this loader was created.
	 */
	final Settings settings;

	/**
	 * Constructor.
	 * 
	 * @param settings Settings on which this loader was created.
	 */
	LaunchListLoader(Settings settings) {
		this.settings = settings;
	}

	/**
	 * Code executed once the thread starts (after construction and explicite call of runner).
	 */
	@Override
	public void run() {
		// we can now load the launchable applications
		settings.fillLaunchList();
		// fillLaunchList runs on this background thread. The dialog must be shown on the UI
		// thread, so the list is posted there afterwards.
		settings.runOnUiThread(new ShowLaunchListRunnable(this));
	}
}

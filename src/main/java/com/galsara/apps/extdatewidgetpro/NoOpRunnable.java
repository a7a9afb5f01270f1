package com.galsara.apps.extdatewidgetpro;

/**
 * Runnable that does nothing.
 * 
 *
 */
final class NoOpRunnable implements Runnable {
	/**
	 * Does nothing and may be run any number of times.
	 */
	@Override
	public void run() {
		// no op
	}
}

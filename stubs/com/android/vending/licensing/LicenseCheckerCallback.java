package com.android.vending.licensing;

/**
 * Stand-in for the licensing client library (not served by any registry): the answers of a
 * licence check, as LicenseChecker relays them.
 */
public interface LicenseCheckerCallback {

	void allow();

	void dontAllow();

	void applicationError(ApplicationErrorCode errorCode);

	/**
	 * The codes that LicenseChecker raises.
	 */
	enum ApplicationErrorCode {
		NOT_MARKET_MANAGED, INVALID_PACKAGE_NAME, NON_MATCHING_UID, SERVER_FAILURE
	}
}

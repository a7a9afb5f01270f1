package com.android.vending.licensing;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the licensing client library: the interface through which the licensing service
 * answers, with the response codes that it sends.
 */
public interface ILicenseResultListener extends IInterface {
	int LICENSED = 0x0;
	int NOT_LICENSED = 0x1;
	int LICENSED_OLD_KEY = 0x2;
	int ERROR_NOT_MARKET_MANAGED = 0x3;
	int ERROR_INVALID_PACKAGE_NAME = 0x102;
	int ERROR_NON_MATCHING_UID = 0x103;

	void verifyLicense(int responseCode, String signedData, String signature) throws RemoteException;
}

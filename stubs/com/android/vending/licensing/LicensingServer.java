package com.android.vending.licensing;

import android.os.RemoteException;

/**
 * Stand-in for the phone's licensing server: it holds no purchase, so it answers every check with
 * not licensed. The start and the tests hand it to bindService as the phone would.
 */
public class LicensingServer extends ILicensingService$Stub {
	@Override
	public void checkLicense(long nonce, String packageName, ILicenseResultListener listener)
			throws RemoteException {
		listener.verifyLicense(ILicenseResultListener.NOT_LICENSED, null, null);
	}
}

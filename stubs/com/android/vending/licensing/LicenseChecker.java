package com.android.vending.licensing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.licensing.LicenseCheckerCallback.ApplicationErrorCode;

import java.security.SecureRandom;

/**
 * Stand-in for the licensing client library: binds to the phone's licensing service, asks it
 * whether this package is licensed and relays the answer to the callback on the main thread. No
 * service answering counts as not licensed.
 */
public class LicenseChecker implements ServiceConnection {
	private final Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private LicenseCheckerCallback mCallback;
	private boolean mBound;

	public LicenseChecker(Context context) {
		mContext = context;
	}

	public void checkAccess(LicenseCheckerCallback callback) {
		mCallback = callback;
		Intent intent = new Intent("com.android.vending.licensing.ILicensingService");
		intent.setPackage("com.android.vending");
		mBound = mContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
		if (!mBound)
			callback.dontAllow();
	}

	/**
	 * Lets the licensing service go.
	 */
	public void onDestroy() {
		if (mBound)
			mContext.unbindService(this);
		mBound = false;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		ILicensingService service = ILicensingService$Stub.asInterface(binder);
		try {
			if (service == null)
				mCallback.dontAllow();
			else
				service.checkLicense(new SecureRandom().nextLong(), mContext.getPackageName(), new ResultListener());
		} catch (RemoteException e) {
			mCallback.dontAllow();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	private void relay(int responseCode) {
		switch (responseCode) {
		case ILicenseResultListener.LICENSED:
		case ILicenseResultListener.LICENSED_OLD_KEY:
			mCallback.allow();
			break;
		case ILicenseResultListener.NOT_LICENSED:
			mCallback.dontAllow();
			break;
		case ILicenseResultListener.ERROR_NOT_MARKET_MANAGED:
			mCallback.applicationError(ApplicationErrorCode.NOT_MARKET_MANAGED);
			break;
		case ILicenseResultListener.ERROR_INVALID_PACKAGE_NAME:
			mCallback.applicationError(ApplicationErrorCode.INVALID_PACKAGE_NAME);
			break;
		case ILicenseResultListener.ERROR_NON_MATCHING_UID:
			mCallback.applicationError(ApplicationErrorCode.NON_MATCHING_UID);
			break;
		default:
			mCallback.applicationError(ApplicationErrorCode.SERVER_FAILURE);
		}
	}

	/**
	 * Receives the service's answer, on a binder thread when the service is remote.
	 */
	private class ResultListener extends ILicenseResultListener$Stub {
		@Override
		public void verifyLicense(final int responseCode, String signedData, String signature) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					relay(responseCode);
				}
			});
		}
	}
}

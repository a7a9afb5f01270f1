package com.android.vending.licensing;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the licensing client library: the receiving side of ILicenseResultListener.
 */
public abstract class ILicenseResultListener$Stub extends Binder implements ILicenseResultListener {
	private static final String DESCRIPTOR = "com.android.vending.licensing.ILicenseResultListener";

	public ILicenseResultListener$Stub() {
		attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Only a listener of this process is answered: the licensing server stand-in, its one caller,
	 * runs in the same process.
	 */
	public static ILicenseResultListener asInterface(IBinder binder) {
		return binder == null ? null : (ILicenseResultListener) binder.queryLocalInterface(DESCRIPTOR);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code != 1)
			return super.onTransact(code, data, reply, flags);
		data.enforceInterface(DESCRIPTOR);
		verifyLicense(data.readInt(), data.readString(), data.readString());
		return true;
	}
}

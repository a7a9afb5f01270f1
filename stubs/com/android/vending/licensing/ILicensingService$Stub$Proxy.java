package com.android.vending.licensing;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the licensing client library: asks a licensing service of another process,
 * writing the arguments in the order that ILicensingService$Stub reads them.
 */
final class ILicensingService$Stub$Proxy implements ILicensingService {
	private final IBinder mRemote;

	ILicensingService$Stub$Proxy(IBinder remote) {
		mRemote = remote;
	}

	@Override
	public IBinder asBinder() {
		return mRemote;
	}

	@Override
	public void checkLicense(long nonce, String packageName, ILicenseResultListener listener)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.android.vending.licensing.ILicensingService");
			data.writeLong(nonce);
			data.writeString(packageName);
			data.writeStrongBinder(listener == null ? null : listener.asBinder());
			mRemote.transact(1, data, null, IBinder.FLAG_ONEWAY);
		} finally {
			data.recycle();
		}
	}
}

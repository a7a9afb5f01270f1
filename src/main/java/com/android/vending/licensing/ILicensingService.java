package com.android.vending.licensing;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface ILicensingService extends IInterface
{
  /**
   * The result is delivered through the listener, not returned.
   */
  public abstract void checkLicense(long nonce, String packageName,
      ILicenseResultListener listener) throws RemoteException;
}

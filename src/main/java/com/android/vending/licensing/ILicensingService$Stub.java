package com.android.vending.licensing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server-side base for the licensing interface; subclasses supply checkLicense.
 */
public abstract class ILicensingService$Stub extends Binder
  implements ILicensingService
{
  private static final String DESCRIPTOR = "com.android.vending.licensing.ILicensingService";

  public ILicensingService$Stub()
  {
    // Registers this object as the local implementation, so asInterface in the same process
    // returns it without a proxy.
    attachInterface(this, "com.android.vending.licensing.ILicensingService");
  }

  public static ILicensingService asInterface(IBinder binder) {
    ILicensingService service;
    if (binder == null) {
      service = null;
    } else {
      IInterface localInterface = binder.queryLocalInterface("com.android.vending.licensing.ILicensingService");
      // A binder from this process yields the object itself; any other binder is wrapped in a
      // proxy that marshals calls.
      if ((localInterface != null) && (localInterface instanceof ILicensingService))
        service = (ILicensingService)localInterface;
      else {
        service = new ILicensingService$Stub$Proxy(binder);
      }
    }
    return service;
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    boolean bool;
    switch (code) {
    default:
      bool = super.onTransact(code, data, reply, flags);
      break;
    // Arguments are read in the order the caller wrote them: long, string, then binder.
    case 1:
      // Rejects the parcel unless it starts with this interface's descriptor token.
      data.enforceInterface("com.android.vending.licensing.ILicensingService");
      long nonce = data.readLong();
      String packageName = data.readString();
      ILicenseResultListener $listener = ILicenseResultListener$Stub.asInterface(data.readStrongBinder());
      checkLicense(nonce, packageName, $listener);
      bool = true;
      break;
    // Answers with the descriptor, so a caller can ask which interface this binder implements.
    case 1598968902:
      reply.writeString("com.android.vending.licensing.ILicensingService");
      bool = true;
    }

    return bool;
  }
}

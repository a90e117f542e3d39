/*
 * Server side of the report call: asInterface hands back the local object in the same process or a
 * proxy otherwise, and onTransact checks the token, reads the type and calls the subclass's
 * report.
 */
package com.xiaomi.http.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class StatServiceStub extends Binder implements IStatService {
    public static IStatService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }

        IInterface iin = binder.queryLocalInterface("com.xiaomi.xmsf.push.service.IStatService");
        return (iin == null || !(iin instanceof IStatService)) ? new StatServiceProxy(binder) : (IStatService) iin;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch(code) {
            case IBinder.FIRST_CALL_TRANSACTION:
                // Throws if the caller's token differs, so only callers writing this token reach
                // report.
                data.enforceInterface("com.xiaomi.xmsf.push.service.IStatService");

                String type = data.readString();

                report(type);

                reply.writeNoException();
                // An empty reply past the exception header is what the proxy expects.
                return true;
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.xiaomi.xmsf.push.service.IStatService");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}

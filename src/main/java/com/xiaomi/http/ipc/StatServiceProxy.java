/*
 * Client side of the report call: writes a token and the type, sends them as the first call code
 * and waits for the reply.
 */
package com.xiaomi.http.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class StatServiceProxy implements IStatService {
    private IBinder remote;

    StatServiceProxy(IBinder binder) {
        remote = binder;
    }

    @Override
    public void report(String type) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.xiaomi.xmsf.push.service.IStatService");
            data.writeString(type);

            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);

            // The reply holds no result; this only rethrows an exception written by the remote
            // side.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

/*
 * Client side of one Binder call: request writes a token, the url and the map, sends them as the
 * first call code and reads the string reply.
 */
package com.xiaomi.http.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

class HttpServiceProxy implements IHttpService {
    private IBinder remote;

    HttpServiceProxy(IBinder binder) {
        remote = binder;
    }

    @Override
    public String request(String url, Map args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.xiaomi.xmsf.push.service.IHttpService");
            data.writeString(url);
            data.writeMap(args);

            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);

            // Must come before readString, matching the stub writing the exception header before
            // its result.
            reply.readException();
            return reply.readString();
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

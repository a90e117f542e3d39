/*
 * Server side of the same call: asInterface returns the local object when the binder lives in this
 * process, else wraps it in a proxy, and onTransact unpacks incoming calls and hands them to the
 * subclass's request.
 */
package com.xiaomi.http.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public abstract class HttpServiceStub extends Binder implements IHttpService {
    public static IHttpService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }

        IInterface iin = binder.queryLocalInterface("com.xiaomi.xmsf.push.service.IHttpService");
        // A null or non-matching local interface means the binder is remote, so calls go through
        // parcels.
        return (iin == null || !(iin instanceof IHttpService)) ? new HttpServiceProxy(binder) : (IHttpService) iin;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch(code) {
            case IBinder.FIRST_CALL_TRANSACTION:
                data.enforceInterface("com.xiaomi.xmsf.push.service.IHttpService");

                String url = data.readString();
                // The class loader resolves any parcelable values in the map.
                Map args = data.readHashMap(getClass().getClassLoader());

                String result = request(url, args);

                reply.writeNoException();
                reply.writeString(result);
                return true;
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.xiaomi.xmsf.push.service.IHttpService");
                return true;
            default:
                // Unknown codes fall to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}

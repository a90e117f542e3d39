/*
 * Binder interface: one call sending a type string, returning nothing.
 */
package com.xiaomi.http.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface IStatService extends IInterface {
    void report(String type) throws RemoteException;
}

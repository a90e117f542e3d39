/*
 * Binder interface: one call taking a url and map and returning a string.
 */
package com.xiaomi.http.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface IHttpService extends IInterface {
    String request(String url, Map args) throws RemoteException;
}

package com.xiaomi.http.ipc;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Usage example for this package: a service side implements each Stub, and a caller reaches it
 * only through its IBinder and the Stub's asInterface. The Stubs never attach their descriptor, so
 * queryLocalInterface returns null even in the same process and asInterface wraps the binder in
 * the Proxy: each call is written into a Parcel by the Proxy and read back by the Stub's
 * onTransact, as it would be across processes.
 */
public class IpcExample {
    /**
     * Service side of IHttpService: keeps what it received and answers with the url.
     */
    public static class HttpService extends HttpServiceStub {
        public String url;
        public Map args;

        @Override
        public String request(String url, Map args) {
            this.url = url;
            this.args = args;
            // The answer is "ok " and the url: url "/a" gives "ok /a".
            return "ok " + url;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, the one a client passes to asInterface.
            return this;
        }
    }

    /**
     * Service side of IStatService: keeps the reported types.
     */
    public static class StatService extends StatServiceStub {
        public final List<String> types = new ArrayList<String>();

        @Override
        public void report(String type) {
            // Types are kept in arrival order, duplicates included.
            types.add(type);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * Caller side: given the two binders (as a client gets them from onServiceConnected), sends
     * the request, reports it and returns the service's answer.
     */
    public static String call(IBinder http, IBinder stat, String url, Map args) throws RemoteException {
        // The request goes first; if it throws RemoteException, nothing is reported.
        String result = HttpServiceStub.asInterface(http).request(url, args);
        StatServiceStub.asInterface(stat).report("request");
        return result;
    }
}

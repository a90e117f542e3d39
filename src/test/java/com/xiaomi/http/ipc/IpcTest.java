/*
 * Checks IpcExample's round trip through the generated service stubs: call sends a URL and
 * arguments to the HTTP service, which keeps what it received, while the stat service records one
 * event type per request.
 */
package com.xiaomi.http.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IpcTest {
    @Test
    public void requestAndReportCrossTheParcel() throws Exception {
        IpcExample.HttpService http = new IpcExample.HttpService();
        IpcExample.StatService stat = new IpcExample.StatService();
        Map<String, String> args = new HashMap<String, String>();
        args.put("page", "2");
        args.put("q", "lake");

        // The reply is "ok " followed by the requested URL.
        assertEquals("ok http://x/a", IpcExample.call(http, stat, "http://x/a", args));

        assertEquals("http://x/a", http.url);
        assertEquals(args, http.args);
        // Read back from the parcel by the Stub, not the caller's own map.
        assertNotSame(args, http.args);
        // Exactly one "request" report per call.
        assertEquals(Collections.singletonList("request"), stat.types);
    }

    @Test
    public void asInterfaceOfNullIsNull() {
        // asInterface gives null for a null binder instead of wrapping it.
        assertNull(HttpServiceStub.asInterface(null));
        assertNull(StatServiceStub.asInterface(null));
    }
}

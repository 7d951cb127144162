/*
 * Checks that RequestErrorHandler turns a throwable into a coded ResponseThrowable. The helper
 * applies the handler, subscribes, and captures the stream's error, which the tests then inspect
 * for code and message. Network, timeout, JSON and unknown failures each get a fixed code, while a
 * ServerException keeps its own code and message.
 */
package com.valvodex.devices.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvodex.component.net.exception.ResponseThrowable;
import com.valvodex.component.net.exception.ServerException;
import com.valvodex.modular.base.BaseApplication;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestErrorHandlerTest {

    @Before
    public void setUp() {
        // The expected network message is read from the Robolectric application's resources, and
        // this application is set as BaseApplication.appContext before each test.
        BaseApplication.appContext = RuntimeEnvironment.getApplication();
    }

    private ResponseThrowable mapped(Throwable t) throws Exception {
        // A one-element array lets the error callback store its argument. The check right after
        // subscribe relies on the error arriving before subscribe returns; a value or no signal
        // leaves seen[0] null and fails the instanceof check.
        Throwable[] seen = new Throwable[1];
        new RequestErrorHandler().apply(t).subscribe(v -> { }, e -> seen[0] = e);
        assertTrue(seen[0] instanceof ResponseThrowable);
        return (ResponseThrowable) seen[0];
    }

    @Test
    public void failuresBecomeCodedErrorsWithAMessageToShow() throws Exception {
        // ConnectException maps to code 1002 with the network_exception text.
        // SocketTimeoutException maps to 1005, JSONException to 1001, and an unrelated
        // IllegalStateException to the fallback 1000.
        ResponseThrowable offline = mapped(new ConnectException());
        assertEquals("1002", offline.getCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.valvodex.devices.R.string.network_exception), offline.getMessage());
        assertEquals("1005", mapped(new SocketTimeoutException()).getCode());
        assertEquals("1001", mapped(new JSONException("bad")).getCode());
        assertEquals("1000", mapped(new IllegalStateException()).getCode());
    }

    @Test
    public void serverErrorsKeepTheServersCodeAndMessage() throws Exception {
        // The ServerException constructor takes the message first and the code second; both come
        // out unchanged.
        ResponseThrowable server = mapped(new ServerException("Account locked", "4031"));
        assertEquals("4031", server.getCode());
        assertEquals("Account locked", server.getMessage());
    }
}

/*
 * Checks that IronSourceAsyncHttpRequestTask requests the given URL and completes with 1 whether
 * or not the request succeeds. A local HttpServer on a free port records each request path and
 * answers 204 with no body.
 */
package com.ironsource.sdk.utils;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IronSourceAsyncHttpRequestTaskTest {

	@Test
	public void sendsTheRequestAndReturnsOneEvenWhenItFails() throws Exception {
		List<String> received = new ArrayList<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			received.add(exchange.getRequestURI().toString());
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		server.start();
		String url = "http://localhost:" + server.getAddress().getPort() + "/impression?id=7";
		// get() blocks until the task finishes, so the recorded path can be checked next.
		assertEquals(Integer.valueOf(1), new IronSourceAsyncHttpRequestTask().execute(url).get());
		assertEquals("[/impression?id=7]", received.toString());
		server.stop(0);
		// The server is stopped, so the connection fails, yet the result is still 1.
		assertEquals(Integer.valueOf(1), new IronSourceAsyncHttpRequestTask().execute(url).get());
	}
}

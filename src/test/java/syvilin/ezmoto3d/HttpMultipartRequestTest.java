/*
 * Runs a local HTTP server that records the Content-Type header and body of each request. It
 * answers 200 with an id JSON only for a POST to /photos, and 400 with an error JSON for anything
 * else. One test sends a text field and a small binary file through HttpMultipartRequest, then
 * checks the reply and the exact multipart layout that arrived. The other test checks that send()
 * still returns the body of a 400 reply.
 */
package syvilin.ezmoto3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpMultipartRequestTest {

	/**
	 * Created fresh before each test and stopped after it.
	 */
	HttpServer server;
	/**
	 * Written by the server's handler during send() and read by the test once send() has returned.
	 */
	String received, contentType;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, and url() reads back the one it chose.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			contentType = ex.getRequestHeaders().getFirst("Content-Type");
			// ISO-8859-1 maps each byte to exactly one char, so the binary file bytes can be
			// compared as text without loss.
			received = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			boolean ok = "POST".equals(ex.getRequestMethod()) && ex.getRequestURI().getPath().equals("/photos");
			byte[] res = (ok ? "{\"id\":\"42\"}" : "{\"error\":\"bad\"}").getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(ok ? 200 : 400, res.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(res);
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		// A delay of 0 stops the server at once, without waiting for open exchanges.
		server.stop(0);
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Test
	public void postsFieldsAndFileAsMultipart() throws Exception {
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("message", "My best distance 1200 M");
		// The bytes begin and end with the JPEG start and end markers, and some of them lie above
		// 0x7F, so a byte-altering encoding would make the comparison fail.
		byte[] image = { (byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9 };
		String res = new HttpMultipartRequest(url("/photos"), params, "picture", "missionImage", "image/jpeg", image).send();

		assertEquals("{\"id\":\"42\"}", res);
		// Takes everything after "boundary=" (9 chars), e.g. "multipart/form-data; boundary=AB"
		// gives "AB", so it relies on the boundary being the last parameter.
		String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
		assertTrue(contentType.startsWith("multipart/form-data"));
		// A field part is the delimiter, its header line, a blank line, the value and then CRLF.
		assertTrue(received.contains("--" + boundary + "\r\nContent-Disposition: form-data; name=\"message\"\r\n\r\nMy best distance 1200 M\r\n"));
		// The file part carries the field name, the file name and the content type, and after its
		// bytes comes the closing delimiter ending in "--".
		assertTrue(received.contains("Content-Disposition: form-data; name=\"picture\"; filename=\"missionImage\"\r\nContent-Type: image/jpeg\r\n\r\n"
				+ new String(image, StandardCharsets.ISO_8859_1) + "\r\n--" + boundary + "--\r\n"));
	}

	@Test
	public void errorResponseBodyIsReturned() throws Exception {
		// The path /other makes the server answer 400.
		String res = new HttpMultipartRequest(url("/other"), new Hashtable<String, String>(), "picture", "f", "image/jpeg", new byte[] { 1 }).send();
		assertTrue(res.startsWith("{\"error"));
	}
}

/*
 * The constructor builds the whole request body in memory once, and send only transmits it.
 * Because postBytes is fixed, send knows the exact length up front and can be called again with
 * the same body. Each call opens a new connection. It reads the reply from the error stream when
 * the status is 400 or higher, and it disconnects in a finally block even when a step throws.
 */
package syvilin.ezmoto3d;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * One multipart/form-data POST: every param as a text part, then the file bytes as the fieldName
 * part. send returns the response body, an error response's body included.
 */
public class HttpMultipartRequest {

	/**
	 * The same constant separates the parts in the body and is named in the Content-Type header,
	 * so param values and file bytes must not contain it.
	 */
	static final String BOUNDARY = "----------EZMoto3DBoundary";

	String url;
	byte[] postBytes;

	public HttpMultipartRequest(String url, Hashtable<String, String> params, String fileField,
			String fileName, String fileType, byte[] fileBytes) throws Exception {
		this.url = url;
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		Enumeration<String> keys = params.keys();
		while (keys.hasMoreElements()) {
			String key = keys.nextElement();
			// Each text part ends with CRLF before the next delimiter. Hashtable enumeration order
			// is unspecified, so the order of these parts is too.
			body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + key
					+ "\"\r\n\r\n" + params.get(key) + "\r\n").getBytes("UTF-8"));
		}
		body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileField
				+ "\"; filename=\"" + fileName + "\"\r\nContent-Type: " + fileType + "\r\n\r\n").getBytes("UTF-8"));
		body.write(fileBytes);
		// The leading CRLF ends the file bytes, and the trailing "--" marks the closing delimiter.
		body.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		postBytes = body.toByteArray();
	}

	public String send() throws Exception {
		HttpURLConnection hc = (HttpURLConnection) new URL(url).openConnection();
		try {
			hc.setDoOutput(true);
			hc.setRequestMethod("POST");
			hc.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			// The length must be set before getOutputStream, and it has to match the postBytes
			// written below.
			hc.setFixedLengthStreamingMode(postBytes.length);
			OutputStream os = hc.getOutputStream();
			os.write(postBytes);
			os.close();
			// The error stream can be null, which leaves the response empty at the check below.
			InputStream is = hc.getResponseCode() >= 400 ? hc.getErrorStream() : hc.getInputStream();
			ByteArrayOutputStream res = new ByteArrayOutputStream();
			if (is != null) {
				int ch;
				while ((ch = is.read()) != -1)
					res.write(ch);
				is.close();
			}
			return res.toString("UTF-8");
		} finally {
			// Disconnecting in finally releases the connection even when writing or reading
			// throws.
			hc.disconnect();
		}
	}
}

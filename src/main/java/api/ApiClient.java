package api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** Talks JSON to the server, whose base address is the "fenvavo.server" setting. */
public final class ApiClient {
    public static String baseUrl() {
        return System.getProperty("fenvavo.server", "https://api.fenvavo.example");
    }

    public final ApiResponse request(String method, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Accept", "application/json");
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (in != null) {
                try (in) {
                    byte[] chunk = new byte[8192];
                    for (int n; (n = in.read(chunk)) != -1; ) buffer.write(chunk, 0, n);
                }
            }
            return new ApiResponse(code, buffer.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    public final ApiResponse registerDevice(String deviceId, double latitude, double longitude, String label, long termsAcceptedAt) throws IOException {
        String body = "{\"deviceId\":" + JSONObject.quote(deviceId) + ",\"lat\":" + latitude + ",\"lng\":" + longitude
                + ",\"label\":" + JSONObject.quote(label) + ",\"termsAcceptedAt\":" + termsAcceptedAt + "}";
        return request("POST", "/v1/devices", body);
    }

    /** The reply body of a successful request; any other status throws. */
    public final String send(String method, String path, String body) throws IOException {
        ApiResponse response = request(method, path, body);
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code);
        }
        return response.body;
    }
}

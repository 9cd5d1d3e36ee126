// Stand-in for RxHttp's request base (as the app calls it): one form POST to the base URL plus a
// path, sent with OkHttp and parsed with Gson; when the connection fails, the cached answer for
// the same request is used (see l.e_2).
package l.f.i;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import magic.nkodq.deng.entity.ApiConfig;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class r {
    static OkHttpClient client = new OkHttpClient();
    static boolean logRequests;
    static boolean logAnswers;

    final String path;
    final Map<String, String> form = new LinkedHashMap<>();

    r(String path) {
        this.path = path;
    }

    /**
     * The answer will be parsed into type.
     */
    public <T> ParsedRequest<T> b(Class<T> type) {
        return new ParsedRequest<>(this, type);
    }

    /**
     * Blocking: posts the form and parses the answer. A failed connection falls back to the
     * cache; an HTTP error status or an answer that does not parse is thrown.
     */
    <T> T execute(Class<T> type) throws IOException {
        // The system property api.baseUrl replaces ApiConfig.baseUrl (runs and tests use it).
        String base = System.getProperty("api.baseUrl", ApiConfig.baseUrl);
        String url = base.endsWith("/") ? base + path : base + "/" + path;
        FormBody.Builder body = new FormBody.Builder();
        form.forEach(body::add);
        Request request = new Request.Builder().url(url).post(body.build()).build();
        if (logRequests) {
            Log.d("http", "POST " + url + " " + form);
        }

        Response response;
        try {
            response = client.newCall(request).execute();
        } catch (IOException networkFailure) {
            String cached = l.e_2.read(url, form);
            if (cached == null) {
                throw networkFailure;
            }
            return parse(cached, type);
        }
        String json;
        try (response) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            json = response.body().string();
        }
        if (logAnswers) {
            Log.d("http", json);
        }
        T result = parse(json, type);
        l.e_2.write(url, form, json);
        return result;
    }

    private static <T> T parse(String json, Class<T> type) {
        T result = new Gson().fromJson(json, type);
        if (result == null) {
            throw new JsonParseException("empty answer");
        }
        return result;
    }
}

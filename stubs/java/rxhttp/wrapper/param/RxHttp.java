// Stand-in for RxHttp's generated RxHttp class (as the app calls it): postForm starts a form POST
// to the base URL plus a path; asClass sends it with OkHttp on RxJava's io scheduler and parses the
// answer with Gson; when the connection fails, the cached answer for the same request is used (see
// rxhttp.RxHttpPlugins). The static init and setDebug set the shared OkHttp client and the logging.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import magic.nkodq.deng.entity.ApiConfig;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public class RxHttp {
    /**
     * Logcat drops the end of a longer line.
     */
    private static final int LOG_LINE_LENGTH = 4000;

    static OkHttpClient client = new OkHttpClient();
    static boolean debug;
    static boolean segmentPrint;

    final String path;
    final Map<String, String> form = new LinkedHashMap<>();

    RxHttp(String path) {
        this.path = path;
    }

    /**
     * A POST to the base URL plus path (e.g. "api/getPolicy").
     */
    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(path);
    }

    /**
     * The client every later request is sent with.
     */
    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * With debug, each request's URL and form and each answer are logged; with segmentPrint, a
     * long answer is logged in pieces instead of cut off.
     */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
        RxHttp.segmentPrint = segmentPrint;
    }

    /**
     * Sent when subscribed, on the io scheduler; emits the answer parsed into type. A failure
     * after the subscriber has gone (disposing interrupts the call) is dropped.
     */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.<T>create(emitter -> {
            T result;
            try {
                result = execute(type);
            } catch (Exception e) {
                emitter.tryOnError(e);
                return;
            }
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Blocking: posts the form and parses the answer. A failed connection falls back to the
     * cache; an HTTP error status or an answer that does not parse is thrown.
     */
    private <T> T execute(Class<T> type) throws IOException {
        // The system property api.baseUrl replaces ApiConfig.baseUrl (runs and tests use it).
        String base = System.getProperty("api.baseUrl", ApiConfig.baseUrl);
        String url = base.endsWith("/") ? base + path : base + "/" + path;
        FormBody.Builder body = new FormBody.Builder();
        form.forEach(body::add);
        Request request = new Request.Builder().url(url).post(body.build()).build();
        if (debug) {
            Log.d("http", "POST " + url + " " + form);
        }

        Response response;
        try {
            // The call is never cancelled on dispose here; RxHttp cancels it.
            response = client.newCall(request).execute();
        } catch (IOException networkFailure) {
            String cached = RxHttpPlugins.read(url, form);
            if (cached == null) {
                throw networkFailure;
            }
            return parse(cached, type);
        }
        String json;
        try (response) {
            if (!response.isSuccessful()) {
                // This throws a plain IOException; RxHttp throws its HttpStatusCodeException.
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            json = response.body().string();
        }
        if (debug) {
            logAnswer(json);
        }
        T result = parse(json, type);
        RxHttpPlugins.write(url, form, json);
        return result;
    }

    private static void logAnswer(String json) {
        if (!segmentPrint) {
            Log.d("http", json);
            return;
        }
        for (int start = 0; start < json.length(); start += LOG_LINE_LENGTH) {
            Log.d("http", json.substring(start, Math.min(json.length(), start + LOG_LINE_LENGTH)));
        }
    }

    private static <T> T parse(String json, Class<T> type) {
        T result = new Gson().fromJson(json, type);
        if (result == null) {
            throw new JsonParseException("empty answer");
        }
        return result;
    }
}

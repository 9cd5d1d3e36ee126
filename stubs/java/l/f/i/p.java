// Stand-in for RxHttp's form POST request (as the app calls it): n(path) starts a request, d adds
// a form field; the static m and p set the shared OkHttp client and the logging.
package l.f.i;

import okhttp3.OkHttpClient;

public class p extends r {

    private p(String path) {
        super(path);
    }

    /**
     * A POST to the base URL plus path (e.g. "api/getPolicy").
     */
    public static p n(String path) {
        return new p(path);
    }

    public void d(String key, Object value) {
        form.put(key, String.valueOf(value));
    }

    /**
     * The client every later request is sent with.
     */
    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * Logs each request's URL and form, and with the second switch each answer's body too.
     */
    public static void p(boolean logRequests, boolean logAnswers) {
        r.logRequests = logRequests;
        r.logAnswers = logAnswers;
    }
}

/*
 * Configures RxHttp with an OkHttp client that keeps cookies in a file, uses 10-second timeouts,
 * turns on debug logging and adds a disk response cache. Call it before any RxHttp request.
 */
package magic.nkodq.deng.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpInitializer {
    public static void initialize(Application application) {
        File cookieCacheFile = new File(application.getExternalCacheDir(), "RxHttpCookie");

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieCacheFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        RxHttp.init(okHttpClient);
        RxHttp.setDebug(true, true);

        // Allows up to 100000 bytes of cache. Responses come from the network, and the cache is
        // read only when the request fails.
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"),
                100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Requests that differ only in the time parameter share one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}

// Stand-in for RxHttp's RxHttpPlugins cache settings (as the app calls them): setCache sets up a
// response cache in a folder, setExcludeCacheKeys names form fields left out of the cache key.
// Read and written by rxhttp.wrapper.param.RxHttp.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okio.ByteString;
import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {
    private static File dir;
    private static long maxSize;
    private static CacheMode mode;
    private static Set<String> ignoredKeys = new HashSet<>();

    private RxHttpPlugins() {
    }

    /**
     * Answers are kept in cacheDir, at most maxBytes in all (the oldest go first).
     */
    public static synchronized void setCache(File cacheDir, long maxBytes, CacheMode cacheMode) {
        dir = cacheDir;
        maxSize = maxBytes;
        mode = cacheMode;
    }

    public static synchronized void setExcludeCacheKeys(String... keys) {
        ignoredKeys = new HashSet<>(Arrays.asList(keys));
    }

    /**
     * The stored answer for this request, or null when there is none or no cache is set up.
     */
    public static synchronized String read(String url, Map<String, String> form) {
        if (dir == null || mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return null;
        }
        File file = fileFor(url, form);
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static synchronized void write(String url, Map<String, String> form, String answer) {
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        if (dir == null || bytes.length > maxSize) {
            return;
        }
        try {
            dir.mkdirs();
            Files.write(fileFor(url, form).toPath(), bytes);
        } catch (IOException e) {
            // Not stored; the request itself has succeeded.
            return;
        }
        trim();
    }

    /**
     * Named by a hash of the URL and the form fields, sorted, without the ignored ones.
     */
    private static File fileFor(String url, Map<String, String> form) {
        StringBuilder key = new StringBuilder(url);
        new TreeMap<>(form).forEach((name, value) -> {
            if (!ignoredKeys.contains(name)) {
                key.append('&').append(name).append('=').append(value);
            }
        });
        return new File(dir, ByteString.encodeUtf8(key.toString()).sha256().hex());
    }

    private static void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, (f1, f2) -> Long.compare(f1.lastModified(), f2.lastModified()));
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (int i = 0; total > maxSize && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}

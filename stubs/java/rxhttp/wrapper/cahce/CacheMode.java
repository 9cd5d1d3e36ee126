// Stand-in for RxHttp's CacheMode (as the app calls it; the library spells its package "cahce"):
// only the mode the app sets.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /**
     * Store each good answer; read the stored one when the network request fails.
     */
    REQUEST_NETWORK_FAILED_READ_CACHE
}

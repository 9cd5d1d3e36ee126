// Stand-in for RxHttp's cache mode enum (as the app calls it): only the mode the app sets.
package l.f.b;

public enum b {
    /**
     * Store each good answer; read the stored one when the network request fails.
     */
    REQUEST_NETWORK_FAILED_READ_CACHE
}

/*
 * Holds the server root and the relative endpoint paths that are appended to it.
 */
package magic.nkodq.deng.entity;

public class ApiConfig {
    public static final  String baseUrl = "http://203.0.113.10/m/";

    public static final String getPolicy = "api/getPolicy";
    public static final String queryConfigByKey = "api/queryConfigByKey";
}

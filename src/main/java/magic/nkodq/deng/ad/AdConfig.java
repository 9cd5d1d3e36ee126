/*
 * Holds process-wide ad settings in static fields: the slot code IDs AdManager reads when it
 * builds requests, two on/off switches and the mode. Nothing here is persisted, so the values
 * return to these defaults whenever the process starts.
 */
package magic.nkodq.deng.ad;

public class AdConfig {

    private static String adType = "1";

    private static String splashCodeId = "";
    private static String fullVideoCodeId = "";
    private static String expressCodeId = "";
    private static String bannerCodeId = "";
    /**
     * AdManager needs this true and adsDisabled false before its banner, prompt and express
     * full-screen requests.
     */
    public static boolean adEnabled = true;
    public static boolean adsDisabled = false;
    // 0：不加载插屏广告和第二个横幅；2：功能入口先弹出观看广告提示
    public static int adMode = 0;

    public static String getAdType() {
        return adType;
    }

    public static void setAdType(String adType) {
        AdConfig.adType = adType;
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static void setSplashCodeId(String splashCodeId) {
        AdConfig.splashCodeId = splashCodeId;
    }

    public static String getFullVideoCodeId() {
        return fullVideoCodeId;
    }

    public static void setFullVideoCodeId(String fullVideoCodeId) {
        AdConfig.fullVideoCodeId = fullVideoCodeId;
    }

    public static String getExpressCodeId() {
        return expressCodeId;
    }
    public static void setExpressCodeId(String expressCodeId) {
        AdConfig.expressCodeId = expressCodeId;
    }
    public static String getBannerCodeId() {
        return bannerCodeId;
    }
    public static void setBannerCodeId(String bannerCodeId) {
        AdConfig.bannerCodeId = bannerCodeId;
    }
    public static void setReservedCodeId(String ignored) {}

    /**
     * Passed to TTAdSdk.init by AdManager.initSdk.
     */
    public static String adAppId = "YOUR_APP_KEY";
}

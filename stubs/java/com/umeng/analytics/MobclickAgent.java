// Stand-in for Umeng's MobclickAgent: the page collection mode is accepted and nothing is recorded.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}

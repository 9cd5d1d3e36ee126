package magic.nkodq.deng;

/**
 * View ids that the screens look up through their view caches, each the R.id of the same name.
 */
public final class ViewIds {
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int batteryTopBar = R.id.batteryTopBar;
    public static final int bulletTextView = R.id.bulletTextView;
    public static final int colorView = R.id.colorView;
    public static final int etInputBarrage = R.id.etInputBarrage;
    public static final int feedback = R.id.feedback;
    public static final int firstAdContainer = R.id.firstAdContainer;
    public static final int foot = R.id.foot;
    public static final int hideButton = R.id.hideButton;
    public static final int iv1 = R.id.iv1;
    public static final int iv2 = R.id.iv2;
    public static final int policy = R.id.policy;
    public static final int privacy = R.id.privacy;
    public static final int rv = R.id.rv;
    public static final int secondAdContainer = R.id.secondAdContainer;
    public static final int topBar = R.id.topBar;
    public static final int tv = R.id.tv;
    public static final int warningTopBar = R.id.warningTopBar;
    public static final int waveView = R.id.waveView;
}

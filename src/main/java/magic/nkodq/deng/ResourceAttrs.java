package magic.nkodq.deng;

/**
 * Styleable attribute arrays of the custom views; each view reads its values by index into its
 * array, in the order attrs.xml declares them.
 */
public final class ResourceAttrs {
    public static final int[] GRADIENTER_VIEW = R.styleable.GradienterView;
    public static final int[] WAVE_VIEW = R.styleable.LD_WaveView;
    public static final int[] MASK_FILTER_VIEW = R.styleable.MaskFilterView;
}

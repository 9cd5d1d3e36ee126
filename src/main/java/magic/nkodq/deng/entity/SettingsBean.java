package magic.nkodq.deng.entity;

import java.util.List;

/**
 * Settings of the scrolling text screen; only the duration is read.
 */
public class SettingsBean {
    /**
     * duration : ms for the text to cross the screen once
     */
    private long duration;
    private int textSize;
    private int textColor;
    private int backgroundColor;
    private int scrollMode;
    private List<Integer> textColors;
    private int blinkMode;
    private int direction;

    /**
     * textColors is kept as the list passed in, not a copy, so later changes by the caller show
     * through.
     */
    public SettingsBean(long duration, int textSize, int textColor, int backgroundColor, int scrollMode,
                        List<Integer> textColors, int blinkMode, int direction) {
        this.duration = duration;
        this.textSize = textSize;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.scrollMode = scrollMode;
        this.textColors = textColors;
        this.blinkMode = blinkMode;
        this.direction = direction;
    }

    public long getDuration() {
        return duration;
    }
}

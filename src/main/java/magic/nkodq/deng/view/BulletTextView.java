/*
 * Draws one line of text whose horizontal position is set from outside through setDx, rotated by a
 * settable angle about the view's centre. Up to three layers are painted in a fixed order in
 * onDraw: an 8 px stroked outline, a filled copy shifted 10 px right and down, then the main fill,
 * so the fill lands on top. The outline and shift layers copy size, flags and alpha from the main
 * paint at draw time, so setTextSize reaches all three. setDx and setDegrees redraw at once; the
 * other setters take effect on the next draw.
 */
package magic.nkodq.deng.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import kotlin.text.StringsKt;

/**
 * 弹幕动画
 */
public final class BulletTextView extends View {

    /**
     * Main fill paint; its size, flags and alpha are what the other two paints copy each frame.
     */
    private final Paint paint;
    private float dx;
    private float textSize;
    private int textColor;

    private int textyyColor;
    private int textmbColor;
    private boolean isFill;
    private boolean isYy;
    private boolean isMb;
    private Paint mbPaint;
    private Paint yyPaint;

    private Typeface typeface;

    /**
     * 360 is one full turn, so the default draws the same as no rotation.
     */
    private int degrees=360;
    private final String defaultText="最喜欢的爱豆！";

    private String text=defaultText;

    public BulletTextView(Context context) {
        this(context, null);
    }

    public BulletTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BulletTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mbPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        yyPaint=new Paint(Paint.ANTI_ALIAS_FLAG);

        text=defaultText;
        textSize=200;
        textColor=0xffffffff;
        textyyColor=0xff000000;
        isFill=true;
        textmbColor=0xff000000;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        applyColors();
    }


    /**
     * Pushes the constructor defaults into the paints; the outline and shift colours are set again
     * in onDraw on every frame.
     */
    private void applyColors() {
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        mbPaint.setColor(textmbColor);
        yyPaint.setColor(textyyColor);
    }

    /**
     * Offset from the vertical middle to a baseline that centres the glyph box. ascent is
     * negative, so with ascent -160 and descent 40 the result is 200 / 2 - 40 = 60.
     */
    private float getBaseLineDistance() {
        final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
    }

    public boolean getIsfill() {
        return isFill;
    }

    public boolean getIsmb() {
        return isMb;
    }

    public boolean getIsyy() {
        return isYy;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setDx(float dx) {
        this.dx = dx;
        invalidate();
    }

    /**
     * Measured with the fill paint, which holds the current size but not the typeface given to
     * setTypeface, since that is only copied to the outline and shift paints.
     */
    public float getTextWidth() {
        return paint.measureText(text);
    }

    public int getTextmbColor() {
        return textmbColor;
    }

    public int getTextyyColor() {
        return textyyColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        final float w = dx;
        // Baseline y that centres the text vertically; x comes straight from dx.
        final float h = getMeasuredHeight() / 2.0f + getBaseLineDistance();
        paint.setStyle(Paint.Style.FILL);
        if (canvas != null) {
            canvas.translate(this.getPaddingLeft(), this.getPaddingTop());
        }

        if (canvas != null) {
            // The pivot is the view centre in the already translated coordinates, so the turn
            // happens about a point offset by the padding.
            canvas.rotate(degrees, getWidth()/2f, getHeight()/2f);
        }

        // Outline layer uses the fill's size and typeface in stroke style and is drawn first, so
        // the later layers cover its inner half.
        if (isMb) {
            mbPaint.setTextSize(paint.getTextSize());
            mbPaint.setTypeface(typeface);
            mbPaint.setFlags(paint.getFlags());
            mbPaint.setAlpha(paint.getAlpha());
            mbPaint.setStyle(Paint.Style.STROKE);
            mbPaint.setColor(textmbColor);
            mbPaint.setStrokeWidth(8);
            if (canvas != null) {
                canvas.drawText(this.text, w, h, mbPaint);
            }
        }

        if (isYy) {
            yyPaint.setTextSize(paint.getTextSize());
            yyPaint.setTypeface(typeface);
            yyPaint.setFlags(paint.getFlags());
            yyPaint.setAlpha(paint.getAlpha());
            yyPaint.setStyle(Paint.Style.FILL);
            yyPaint.setColor(textyyColor);
            yyPaint.setStrokeWidth(4);
            if (canvas != null) {
                // Shift layer sits 10 px right and 10 px down from the fill position.
                canvas.drawText(this.text, w+10, h+10, yyPaint);
            }
        }


        if (isFill) {
            if (canvas != null) {
                // Fill is drawn last, so it sits on top of the outline and the shift layer.
                canvas.drawText(this.text, w, h, paint);
            }
        }

    }

    public void setDegrees(int degrees) {
        this.degrees=degrees;
        invalidate();
    }

    /**
     * Layer toggles only store the flag and do not invalidate; the change appears on the next
     * redraw, such as after a setDx call.
     */
    public void setIsfill(boolean isFill) {
        this.isFill = isFill;
    }


    public void setIsmb(boolean isMb) {
        this.isMb = isMb;
    }

    public void setIsyy(boolean isYy) {
        this.isYy = isYy;
    }

    public void setText(String text) {
        // Blank input falls back to the default text, so text is never set from that
        // input.
        this.text = StringsKt.isBlank(text) ? defaultText : text;
    }

    /**
     * Updates the field and the fill paint together; visible on the next draw.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        paint.setColor(this.textColor);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        paint.setTextSize(this.textSize);
    }

    public void setTextmbColor(int textmbColor) {
        this.textmbColor = textmbColor;
        mbPaint.setColor(this.textmbColor);
    }

    public void setTextyyColor(int textyyColor) {
        this.textyyColor = textyyColor;
        yyPaint.setColor(this.textyyColor);
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}

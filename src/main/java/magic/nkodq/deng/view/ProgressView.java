/*
 * Draws a bar, red by default, from the left edge; its width is the given percentage of the view
 * width.
 */
package magic.nkodq.deng.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {

    private int progress;
    /**
     * Set by onSizeChanged; zero before the first layout, so no bar is drawn until then.
     */
    private int viewWidth;
    private int viewHeight;
    private Paint paint;


    public ProgressView(Context context) {

        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {

        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10f);
        paint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Integer math: width 300 and progress 33 give 9900 / 100 = 99 px. Progress is not
        // clamped, so values above 100 run past the right edge.
        canvas.drawRect(0, 0, viewWidth * progress / 100, viewHeight, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Changes only the paint; the new colour shows on the next redraw, for example after
     * setProgress.
     */
    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setProgress(int progress) {

        this.progress = progress;
        invalidate();
    }
}

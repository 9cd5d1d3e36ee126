package magic.nkodq.deng.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Ruler along the left edge, from the top down: a tick every millimetre, a longer one every 5 mm
 * and the longest, with its number, every centimetre. Millimetres come from the screen's ydpi.
 */
public class ScaleView extends View {
    private Paint linePaint; // 刻度画笔
    private Paint textPaint; // 数字画笔
    private float pxPerMm; // 1 mm = dpi / 25.4 px

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Uses ydpi because the ticks are spaced down the screen; 420 dpi gives about 16.5 px per
        // mm.
        pxPerMm = metrics.ydpi / 25.4F;

        linePaint = new Paint();
        linePaint.setColor(Color.BLACK);
        // One dp wide.
        linePaint.setStrokeWidth(metrics.density);
        linePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        // Digits 3 mm tall.
        textPaint.setTextSize(3 * pxPerMm);
        textPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Tick lengths: 3 mm each mm, 5 mm each half centimetre, 7 mm each centimetre.
        int count = (int) (getHeight() / pxPerMm);
        for (int i = 0; i <= count; i++) {
            float y = i * pxPerMm;
            float length = 3 * pxPerMm;
            if (i % 10 == 0) {
                length = 7 * pxPerMm;
                // The baseline sits a third of the text size below the tick; the top "0" is moved
                // down so it is not cut off.
                float baseline = Math.max(y + textPaint.getTextSize() / 3, textPaint.getTextSize());
                // The number is in centimetres, drawn 1 mm past the end of the long tick.
                canvas.drawText(String.valueOf(i / 10), length + pxPerMm, baseline, textPaint);
            } else if (i % 5 == 0) {
                length = 5 * pxPerMm;
            }
            canvas.drawLine(0, y, length, y, linePaint);
        }
    }
}

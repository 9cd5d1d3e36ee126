/*
 * Draws a white circle of radius 200 px at the centre of the view, softened by a blur mask filter
 * whose radius comes from a styled attribute. setBlurType swaps the blur style and redraws.
 */
package magic.nkodq.deng.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import magic.nkodq.deng.R;

public class MaskFilterView extends View {

    private Paint paint;
    private int centerX, centerY;
    /**
     * Blur radius in px: 100, unless the maskBlurRadius attribute gives a dimension.
     */
    private int blurRadius = 100;

    public MaskFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {

        final TypedArray a = getContext()
                .obtainStyledAttributes(attrs, R.styleable.MaskFilterView, defStyle, 0);
        // BlurMaskFilter is not supported by hardware acceleration on many Android versions, so
        // the view switches to a software layer before drawing with it.
        paint = new Paint();
        // 关闭硬件绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.parseColor("#FFFFFFFF"));
        blurRadius = (int) a.getDimension(R.styleable.MaskFilterView_maskBlurRadius, blurRadius);
        a.recycle();
        // Starts with the INNER style, the same as setBlurType(0).
        paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.INNER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, 200, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions are measured from the width spec, so the measured height follows the
        // width constraint.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // The centre of this pass's size, in the view's own coordinates.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
    }

    public void setBlurType(int type) {

        // 0 is INNER, 1 NORMAL, 2 SOLID and 3 OUTER; any other value keeps the current filter and
        // only redraws.
        switch (type) {
            case 0:
                paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.INNER));
                break;
            case 1:
                paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
                break;
            case 2:
                paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
                break;
            case 3:
                paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.OUTER));
                break;
        }

        invalidate();
    }
}

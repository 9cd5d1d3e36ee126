/*
 * Shows a bubble-level style indicator: a fixed centre ring, an outer ring of the configured
 * radius, and a filled dot whose position is derived from two tilt angles. setAngles maps the
 * angles linearly to a pixel offset from the centre, pulls the dot back inside radius minus
 * dotRadius, stores it in touchPoint and redraws. onMeasure fixes the centre point, and onDraw
 * recolours the ring and dot when the dot sits within one pixel of that centre. No dot is drawn
 * until setAngles has been called once.
 */
package magic.nkodq.deng.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import magic.nkodq.deng.R;

/**
 * <br>实现：
 * <pre>
 * {@link GradienterView gradienterView = findViewById(R.id.gradienterView);}
 * <br>{@link double yDegree, xDegree;}
 * <br>{@link gradienterView.setAngles(yDegree, xDegree);}
 * </pre>
 */
public class GradienterView extends View {
    private Paint fillPaint; // 填充画笔
    private Paint strokePaint; // 绘制画笔
    private Paint centerPaint; // 绘制画笔
    private PointF touchPoint; // 当前点击点的直角坐标系坐标
    /**
     * Radius, dot size and stroke widths are defaults that init may replace with XML dimensions in
     * pixels.
     */
    private float radius = 400; // 圆半径
    private float dotRadius = 50; // 实心圆半径
    private int ringColor = Color.parseColor("#5474D6"); // 线条颜色
    private float ringStrokeWidth = 15; // 线条宽度
    private int centerColor = Color.WHITE; // 线条颜色
    private float centerStrokeWidth = 10; // 线条宽度
    private float centerRadius = 40;
    private int dotColor = Color.parseColor("#5474D6");  // 圆点颜色
    private int fillColor = Color.parseColor("#5474D6");
    private final PointF center = new PointF(); // 中点的直角坐标系坐标
    /**
     * Last values passed to setAngles; the -90 defaults are only ever returned by the getters,
     * because touchPoint stays null until setAngles runs.
     */
    private double pitchAngle = -90; // Y轴滚转 -90 ~ 90
    private double rollAngle = -90; // X轴俯仰 -90 ~ 90

    public GradienterView(Context context) {
        super(context);
        init(null, 0);
    }

    public GradienterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public GradienterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * 设置中心点
     *
     * @param widthMS
     * @param heightMS
     */
    private void setCenter(int widthMS, int heightMS) {
        // The centre is put at (r, r), half of the smaller of the two values built from the
        // incoming specs, so it always lies on the diagonal from the top-left corner.
        final int size = Math.min(
                MeasureSpec.makeMeasureSpec(widthMS, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(heightMS, MeasureSpec.UNSPECIFIED)
        );
        final int r = size / 2;
        center.set(r, r);
    }

    /**
     * 更具角度和半径获得点的直角坐标系坐标的位置
     *
     * @param yAngle Y轴滚转角度
     * @param xAngle X轴翻转角度
     * @param r      半径
     * @return 直角坐标PointF
     */
    private PointF computeOffsetPoint(double yAngle, double xAngle, double r) {
        // Scale in px per degree so that 90 degrees map to r. Example: r = 400 gives about
        // 4.4 px per degree; 0 gives the centre.
        final double cr = r / 90; // 比例尺
        double x = center.x;
        // Adds cr times the angle: a positive yAngle moves right and a positive xAngle moves down.
        // With r = 400 and yAngle = 45, x = center.x + 200.
        x -= cr * 0 - cr * (yAngle);
        double y = center.y;
        y -= cr * 0 - cr * (xAngle);
        return new PointF((float) (x), (float) (y));
    }

    /**
     * 绘制圆点
     *
     * @param canvas 画布
     */
    private void drawDot(Canvas canvas) {
        // touchPoint is null before the first setAngles, so nothing is drawn then.
        if (null != touchPoint) {
            canvas.drawCircle(touchPoint.x, touchPoint.y, dotRadius, fillPaint);
        }
    }

    /**
     * 初始化
     *
     * @param attrs 属性
     * @param dSA   默认式样属性: 0 无
     */
    private void init(AttributeSet attrs, int dSA) {
        // Styled attributes override the field defaults; the array is recycled after reading, and
        // only then are the paints built from the resulting values.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GradienterView, dSA, 0);
        centerColor = a.getColor(R.styleable.GradienterView_gvCenterColor, centerColor);
        fillColor = a.getColor(R.styleable.GradienterView_gvFillColor, fillColor);
        ringColor = a.getColor(R.styleable.GradienterView_gvRingColor, ringColor);
        dotColor = a.getColor(R.styleable.GradienterView_gvDotColor, dotColor);
        radius = a.getDimension(R.styleable.GradienterView_gvRadius, radius);
        dotRadius = a.getDimension(R.styleable.GradienterView_gvDotRadius, dotRadius);
        ringStrokeWidth = a.getDimension(R.styleable.GradienterView_gvRingStrokeWidth, ringStrokeWidth);
        centerStrokeWidth = a.getDimension(R.styleable.GradienterView_gvCenterStrokeWidth, centerStrokeWidth);
        centerRadius = a.getDimension(R.styleable.GradienterView_gvCenterRadius, centerRadius);
        a.recycle();

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true); // 设置抗锯齿

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(ringColor);
        strokePaint.setStrokeWidth(ringStrokeWidth);
        strokePaint.setAntiAlias(true); // 设置抗锯齿

        centerPaint = new Paint();
        centerPaint.setColor(centerColor);
        centerPaint.setStyle(Paint.Style.STROKE);
        centerPaint.setStrokeWidth(centerStrokeWidth);
        centerPaint.setAntiAlias(true); // 设置抗锯齿
    }

    /**
     * 是否在中心
     *
     * @param point 圆点
     * @return 是->true/否->false
     */
    private boolean isCentered(PointF point) {
        // Within one pixel on both axes counts as centred, so float noise from the angle math
        // still gives the centred colours.
        if (null == point) return false;
        return Math.abs(point.x - center.x) < 1 && Math.abs(point.y - center.y) < 1;
    }

    /**
     * 获取一个在圆形区域的点
     *
     * @param point        点的直角坐标系坐标
     * @param allowMaximum 可以存在的最查半径
     */
    private void clampToCircle(PointF point, double allowMaximum) {
        // Keeps the direction from the centre and moves the point onto the circle of radius
        // allowMaximum. atan2 returns -pi..pi; adding 2 pi to negatives leaves cos and sin
        // unchanged. Example: a point at centre + (400, 0) with allowMaximum 350 ends at centre +
        // (350, 0).
        final double angle = Math.atan2(point.y - center.y, point.x - center.x);
        final double w = angle >= 0 ? angle : angle + 2 * Math.PI;
        point.set((float) (center.x + allowMaximum * Math.cos(w)), (float) (center.y + allowMaximum * Math.sin(w)));
    }

    /**
     * 是否在圆圈之外
     *
     * @param point 点
     * @param r     半径
     * @return 是->true/否->false
     */
    private boolean isOutside(PointF point, float r) {
        // Compares the squared distance with r squared, avoiding a square root; a point exactly on
        // the circle is not outside.
        return ((point.x - center.x) * (point.x - center.x) + (center.y - point.y) * (center.y - point.y) - r * r) > 0;
    }

    /**
     * 获得Y轴的平转角度
     *
     * @return Y轴
     */
    public double getPitchAngle() {
        return pitchAngle;
    }

    /**
     * 获得X轴的俯仰角度
     *
     * @return X轴
     */
    public double getRollAngle() {
        return rollAngle;
    }

    /**
     * 设置翻转角度
     *
     * @param yDegree Y轴角度
     * @param xDegree X轴角度
     */
    public void setAngles(double yDegree, double xDegree) {
        pitchAngle = yDegree;
        rollAngle = xDegree;
        // The dot centre may reach radius - dotRadius (350 px with defaults), so the whole dot
        // stays within the ring's centre line.
        final float maximum = radius - dotRadius; // 表情圆圈的最大的半径
        // The offset is scaled by radius, not maximum, so 90 degrees would put the dot 400 px out,
        // and it is then pulled back to 350.
        touchPoint = computeOffsetPoint(yDegree, xDegree, radius);
        if (isOutside(touchPoint, maximum)) {
            clampToCircle(touchPoint, maximum);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When centred, both ring and dot take dotColor; otherwise the ring uses ringColor and the
        // dot fillColor.
        final boolean centered = isCentered(touchPoint);
        // 绘制大圆环
        int ringPaintColor = centered ? dotColor : ringColor;
        int dotPaintColor = centered ? dotColor : fillColor;
        fillPaint.setColor(dotPaintColor);
        strokePaint.setColor(ringPaintColor);
        // Draw order is centre ring, outer ring, then dot, so the dot covers both rings where they
        // overlap.
        canvas.drawCircle(center.x, center.y, centerRadius, centerPaint);
        canvas.drawCircle(center.x, center.y, radius, strokePaint);
        // 绘制实心圆
        drawDot(canvas);
    }

    @Override
    protected void onMeasure(int widthMS, int heightMS) {
        super.onMeasure(widthMS, heightMS);
        // The centre is recomputed on every measure pass, before the next draw uses it.
        setCenter(widthMS, heightMS);
    }
}

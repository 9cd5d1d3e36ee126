/*
 * Animates a filled wave whose height follows a 0-100 progress value, with a percentage label and
 * either a square border or a white mask that turns the square into a circle. onMeasure builds,
 * once, nine path points spanning two view widths; onDraw lifts them by the progress, shifts them
 * by waveOffset and fills the shape down to the bottom. Each onDraw posts a delayed message to the
 * handler, whose advanceWave moves the offset and invalidates, so drawing and advancing drive each
 * other in a loop after the first draw. Nothing is drawn until a measure pass gives width and
 * height within 50 px of each other.
 */
package magic.nkodq.deng.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import magic.nkodq.deng.R;

/**
 * A View which wave.
 * <p>
 * <b>Attributes:</b>
 * <p>
 * 1, setCircle(boolean)
 * Make your wave view can be a circle.
 */
public class LD_WaveView extends View {
    /**
     * The handler is bound to the looper of the thread that built the view, so advanceWave and its
     * invalidate run there; the messages carry no data.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            advanceWave();
        }
    };
    private Path wavePath;

    private Paint wavePaint;
    private Paint textPaint;
    private Paint circlePaint;
    private Paint borderPaint;

    /**
     * Nine points alternating between curve ends and control points, filled once by onMeasure.
     */
    private List<Point> wavePoints;

    /**
     * Delay in ms between a draw and the next wave step.
     */
    private int refreshDelay = 10;  //Convert to 100 fps.
    private int waterLevel;
    private int waveWidth;
    private int amplitude; //Wave amplitude
    private int waveOffset;
    private int progress;
    private int waveSpeed = 5;
    private int waveColor;
    private int borderWidth = 4; //Border width
    private int width; // View's width
    private int height; // View's height
    private int innerRadius; //Only for circle mode

    private RectF arcBounds;

    /**
     * Set once the geometry is built; later measure passes keep the first size.
     */
    private boolean measured = false; //True is already measured the height and width of view.
    private boolean circle = false;

    public LD_WaveView(Context context) {
        this(context, null);
    }

    public LD_WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LD_WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LD_WaveView, defStyleAttr, 0);
        waveColor = a.getColor(R.styleable.LD_WaveView_waveColor, 0xffff0000);
        circle = a.getBoolean(R.styleable.LD_WaveView_waveCircle, false);
        a.recycle();
    }

    private void initPaints() {
        wavePoints = new ArrayList<>();

        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setColor(waveColor);
        wavePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        wavePath = new Path();

        textPaint = new Paint();
        textPaint.setColor(0xffff0000);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(48);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.STROKE);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(waveColor);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    private void advanceWave() {
        // Moves 5 px per step and wraps to 0 on reaching one wave width. Because the points start
        // at -waveWidth, any offset from 0 to waveWidth still covers the view.
        waveOffset += waveSpeed;
        if (waveOffset >= waveWidth) {
            waveOffset = 0;
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // wavePoints stays empty until onMeasure accepts a near-square size; nothing is drawn
        // until then.
        if (wavePoints.isEmpty()) return;
        wavePath.reset();

        // Each point's y is lifted by height * progress / 100 in integer math: height 400 and
        // progress 25 lift the resting line from 400 to 300.
        wavePath.moveTo(wavePoints.get(0).x + waveOffset, wavePoints.get(0).y - ((height * progress) / 100));

        int startPointIndex;
        // Stops before size - 2, so with nine points it runs for indices 0, 2, 4 and 6, taking odd
        // points as controls and even points as ends. After the loop the index is 8, the last
        // point.
        for (startPointIndex = 0; startPointIndex < wavePoints.size() - 2; startPointIndex += 2) {
            wavePath.quadTo(
                    wavePoints.get(startPointIndex + 1).x + waveOffset,
                    wavePoints.get(startPointIndex + 1).y - (height * progress / 100),
                    wavePoints.get(startPointIndex + 2).x + waveOffset,
                    wavePoints.get(startPointIndex + 2).y - (height * progress / 100));
        }

        // Drops to the bottom at the last x, runs back along the bottom to the first x and closes,
        // giving a filled region below the wave.
        wavePath.lineTo(wavePoints.get(startPointIndex).x + waveOffset, height);
        wavePath.lineTo(wavePoints.get(0).x + waveOffset, height);
        wavePath.close();

        canvas.drawPath(wavePath, wavePaint);

        Rect bound = new Rect();
        String text = String.format("%d%%", progress);
        textPaint.getTextBounds(text, 0, text.length(), bound);

        int tHeight = bound.height();

        // At 50 percent or more the label sits over the wave colour, so it switches to white.
        if (progress >= 50) {
            textPaint.setColor(Color.WHITE);
        }else {
            textPaint.setColor(waveColor);
        }

        // Text is centred horizontally by its alignment and vertically by adding half its bound
        // height to the middle.
        canvas.drawText(text, 0, text.length(), width / 2, height / 2 + tHeight / 2, textPaint);

        if (circle) {
            // A thick white ring from the inscribed circle out to the corners hides the wave
            // outside the circle; its stroke width is innerRadius, set in onMeasure.
            canvas.drawArc(arcBounds, 0, 360, true, circlePaint);

            Paint borderCirclePaint = new Paint();
            borderCirclePaint.setStrokeWidth(5f);
            borderCirclePaint.setColor(Color.WHITE);
            borderCirclePaint.setAntiAlias(true);
            borderCirclePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(width / 2, height / 2, height / 2, borderCirclePaint);

            // Draws a 2 px border in the wave colour just inside the white outer circle.
            borderPaint.setStrokeWidth(borderWidth / 2);
            canvas.drawCircle(width / 2, height / 2, height / 2 - (borderWidth / 2), borderPaint);
        } else {
            canvas.drawRect(0, 0, width, height, borderPaint);
        }

        // Schedules the next step; this keeps the animation running for as long as the view keeps
        // being drawn.
        handler.sendEmptyMessageDelayed(0, refreshDelay);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!measured) {
            // Only a near-square size is accepted; otherwise the view keeps waiting for another
            // measure pass.
            if (Math.abs(getMeasuredHeight() - getMeasuredWidth()) < 50) {
                height = getMeasuredHeight();
                width = getMeasuredWidth();
                waterLevel = height;
                waterLevel = (int) (((100 - progress) * height) / 100);

                if (waterLevel < 0) {
                    waterLevel = 0;
                }

                // Amplitude is one twentieth of the height, 20 px for a 400 px view.
                amplitude = height / 20;
                waveWidth = getMeasuredWidth();

                for (int i = 0; i < 9; i++) {
                    int point;
                    // The y pattern repeats every four points: rest, below, rest, above. With nine
                    // points x runs from -waveWidth to +waveWidth in quarter steps, which is two
                    // full wave periods.
                    switch (i % 4) {
                        case 0:
                            point = height;
                            break;

                        case 1:
                            point = height + amplitude;
                            break;

                        case 2:
                            point = height;
                            break;

                        case 3:
                            point = height - amplitude;
                            break;

                        default:
                            point = 0;
                            break;
                    }
                    wavePoints.add(new Point((-waveWidth) + i * waveWidth / 4, point));
                }

                int smallRadius;
                if (height < width) {
                    smallRadius = height / 2;
                } else {
                    smallRadius = width / 2;
                }

                // bigRadius is half the diagonal, rounded, and smallRadius is half the shorter
                // side. For 400 x 400: small 200, big 283, stroke radius 100 + 141 = 241 and width
                // 83, covering about 199 to 283 px from the centre.
                int bigRadius = (int) (Math.sqrt((float) (Math.pow(height / 2, 2) + Math.pow(width / 2, 2))) + 0.5);
                int radius = smallRadius / 2 + bigRadius / 2;
                arcBounds = new RectF(width / 2 - radius, height / 2 - radius, width / 2 + radius, height / 2 + radius);
                innerRadius = bigRadius - smallRadius;
                circlePaint.setStrokeWidth(innerRadius);
                measured = true;
            }
        }
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    /**
     * Stores the value without clamping or invalidating; the running redraw loop shows it on the
     * next frame.
     */
    public void setmProgress(int progress) {
        this.progress = progress;
        waterLevel = (int) (((100 - progress) * height) / 100);
    }
}

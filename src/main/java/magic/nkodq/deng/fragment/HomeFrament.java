/*
 * Runs a flashlight screen: a horizontal list of light modes snaps the item nearest its centre
 * into place, and a button switches the camera torch on and off. After the first layout the list
 * width sets padCount, the number of blank items added at each end, and setupList builds the list
 * and its scroll and touch listeners. When a user scroll stops, centerItem scrolls the nearest
 * item to the centre, copies its type into currentMode and calls applyMode. applyMode stops any
 * running blink thread, then holds the torch steady, hands it to a light sensor listener or starts
 * a new blink thread. A button tap goes through showAdThenProceed, and onAdProceed flips torchOn
 * and applies the current mode again.
 */
package magic.nkodq.deng.fragment;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.ArrayList;
import java.util.List;

import magic.nkodq.deng.R;
import magic.nkodq.deng.ad.AdFragment;
import magic.nkodq.deng.adapter.HomeAdapter;
import magic.nkodq.deng.entity.SgdModel;
import magic.nkodq.deng.util.BrightnessUtil;
import magic.nkodq.deng.util.ColumnUtils;

public class HomeFrament extends AdFragment {
    @BindView(R.id.kg)
    QMUIAlphaImageButton kg;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.rvbg)
    ImageView rvbg;
    @BindView(R.id.list)
    RecyclerView list;
    private CameraManager cameraManager;
    private List<SgdModel> models;
    private HomeAdapter adapter;
    /**
     * Half the list width in pixels, set once after the first layout; centerItem and the snap
     * search measure item centres against this x coordinate.
     */
    private int centerX;
    private SensorManager sensorManager;
    private Sensor lightSensor;
    private LightSensorListener lightListener;
    /**
     * Blank items added at each end so the first and last real items can scroll to the centre; it
     * stays 0 until the first layout has run.
     */
    private int padCount = 0;
    /**
     * -1 matches no case in applyMode, so toggling the torch has no effect on it until an item has
     * been centred.
     */
    private int currentMode = -1;

    private boolean torchOn = false;
    /**
     * Written on the main thread and read by the blink thread's loop, so it is volatile and the
     * loop sees a change.
     */
    private volatile boolean blinking = false;//是否閃爍
    private Thread blinkThread;
    private DecelerateInterpolator interpolator = new DecelerateInterpolator();
    /**
     * Set by any touch and cleared when the snap runs, so only scrolls that began with a touch are
     * snapped, and the smoothScrollBy started by centerItem does not snap again when it stops.
     */
    private boolean userScrolling = false;
    /**
     * Reused for each snap search; it holds the candidate positions with their pixel distance from
     * centerX.
     */
    private List<ColumnUtils.Column> distances = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {

        cameraManager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(layoutManager);
        //获取到中心点
        list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Removing the listener keeps later layouts from running setupList again and
                    // adding more blank items.
                    list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                centerX = list.getWidth() / 2;

                //获取到item的宽度
                int itemOkWidth = BrightnessUtil.dp2px(getActivity(), 100.0F);

                //算出最好情况下左边能放几个item
                padCount = (list.getWidth() / itemOkWidth + 1) / 2;
                setupList();
            }
        });
        // The 100 ms delay gives the adapter time to be set and laid out; centerItem(padCount)
        // then centres the first real item and applies its mode.
        list.postDelayed(new Runnable() {
            @Override
            public void run() {

                centerItem(padCount);
            }
        }, 100);


    }

    @OnClick
    public void onClick() {
        showAdThenProceed();


    }


    private void setupList() {
        adapter = new HomeAdapter();
        models = SgdModel.getlist();
        //增加空白项（内容为"", 所以会是个空白的View）
        for (int i = 0; i < padCount; i++) {
            // Inserting at index 0 pushes the real items right, so after this loop the first real
            // item sits at position padCount.
            models.add(0, new SgdModel(true, "", 1));
        }
        // Blank items have type 1, but centerItem's clamping keeps them from ever becoming
        // currentMode.
        for (int i = 0; i < padCount; i++) {
            models.add(new SgdModel(true, "", 1));
        }

        adapter.setList(models);

        list.setAdapter(adapter);


        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滑动
                    //找到中间位置
                    int firstChildPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    int lastChildPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    Log.i("ccb", "onScrollStateChanged:首个item: " + firstChildPos + "  末尾item:" + lastChildPos);

                    if (userScrolling) {
                        userScrolling = false;

                        // Example: first visible 3 and last visible 7 give viewCount 4 and
                        // indexCenter 4 / 2 + 3 = 5, which is only a first guess at the middle.
                        int viewCount = lastChildPos - firstChildPos;

                        int indexCenter = viewCount / 2 + firstChildPos;

                        //判断最接近哪个
                        distances.clear();

                        // Compares the guess with its two neighbours and keeps the one whose
                        // centre lies closest to centerX; at index 0 the check is skipped so
                        // position -1 is never looked up.
                        if (indexCenter != 0) {
                            for (int i = indexCenter - 1; i < indexCenter + 2; i++) {

                                View centerChildView = recyclerView.getLayoutManager().findViewByPosition(i);
                                int childWidth = centerChildView.getWidth();
                                int childLeft = centerChildView.getLeft();
                                int childCenterPos = childLeft + childWidth / 2;

                                distances.add(new ColumnUtils.Column(i, Math.abs(centerX - childCenterPos)));
                            }
                            ColumnUtils.Column shortest = ColumnUtils.findShortest(distances);
                            // columnIndex holds the adapter position that was stored with the
                            // shortest distance.
                            indexCenter = shortest.columnIndex;
                        }

                        centerItem(indexCenter);


                    }
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Invalidates every attached child on each scroll step so each one redraws at its
                // new position.
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    recyclerView.getChildAt(i).invalidate();
                }
            }
        });
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the RecyclerView so it still scrolls; the
                // only effect here is to mark the coming scroll as the user's.
                userScrolling = true;
                return false;

            }
        });
    }

    /**
     * Called each time auto mode is applied with the torch on; each call replaces the listener of
     * the last one, so only one drives the torch.
     */
    private void registerLightSensor() {
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightListener != null) sensorManager.unregisterListener(lightListener);
        lightListener = new LightSensorListener();
        sensorManager.registerListener(lightListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }


    /**
     * Clamps the index to the real items, scrolls so that item's centre meets centerX, then makes
     * its type the current mode and applies it.
     */
    private void centerItem(int centerIndex) {


        if (centerIndex < padCount) {//不能落在左侧的空白项上
            centerIndex = padCount;
        }
        // Example: 10 real items with padCount 2 give 14 items, so the upper bound is 14 - 2 - 1 =
        // 11, the last real item; together with the lower bound this keeps the index in 2 to 11.
        if (centerIndex >= adapter.getItemCount() - padCount - 1) {//不能超过右侧空白项之前的最后一项
            centerIndex = adapter.getItemCount() - padCount - 1;
        }

        //移动到中心
        View centerChildView = ((LinearLayoutManager) list.getLayoutManager()).findViewByPosition(centerIndex);

        Log.i("ccb", "滑动后中间View的索引: " + centerIndex);

        // The view is null when the position is not laid out; the method then returns without
        // scrolling, and the mode stays as it was.
        if (centerChildView == null) {
            return;
        }
        int childHalfWidth = centerChildView.getWidth() / 2;

        int childLeft = centerChildView.getLeft();

        // dis is the item centre minus centerX. Example: left 500, width 300 and centerX 540 give
        // 500 - 540 + 150 = 110, and a positive value moves the content left by that much.
        int dis = childLeft - centerX + childHalfWidth;
        Log.i("ccb", "\n居中位置距离左部距离: " + centerX + "\n当前居中控件距离左部距离: " + childLeft + "\n当前居中控件的一半高度: " + childHalfWidth + "\n滑动后再次移动距离: " + dis);
        list.smoothScrollBy(dis, 0, interpolator);

        //当前模式
        currentMode = models.get(centerIndex).getType();

        applyMode();


    }

    @Override
    protected void onAdProceed() {

        // Posting puts the toggle and the icon swap on the UI thread after the work currently
        // queued there.
        list.post(new Runnable() {
            @Override
            public void run() {


                torchOn = !torchOn;

                applyMode();

                if (torchOn) {
                    ivL.setImageResource(R.mipmap.tab1_lightk);
                    kg.setImageResource(R.mipmap.tab1_lk);
                } else {
                    ivL.setImageResource(R.mipmap.tab1_lightg);
                    kg.setImageResource(R.mipmap.tab1_lg);
                }


            }
        });


    }


    /**
     * Turns the torch off after removing the listener, because the last light reading may have
     * left it on.
     */
    private void unregisterLightSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(lightListener);
        }
        turnOffTorch();
    }

    public void turnOffTorch() {
        try {
            // Camera id "0" is passed straight to setTorchMode; a CameraAccessException is only
            // printed, so the torch state may not match torchOn.
            cameraManager.setTorchMode("0", false);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * An earlier blink thread is stopped first and ends with the torch off. blinking starts equal
     * to torchOn, so blink cases only run their thread while the torch is on.
     */
    public void applyMode() {
        if (blinkThread != null) {
            // interrupt wakes the thread from sleep so its loop breaks, and join waits for its
            // final turnOffTorch. Without the join, that call could switch the torch off after the
            // new mode has turned it on.
            blinkThread.interrupt();
            try {
                blinkThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Once the thread has stopped it is safe to reset the flag. With the torch off, a blink
        // case starts a thread that only turns the torch off and ends.
        blinking = torchOn;
        int interval = 0;
        switch (currentMode) {
            case 0://模式0
                blinking = false;
                if (torchOn) {
                    turnOnTorch();
                } else {
                    turnOffTorch();
                }
                break;
            case 1://自动模式
                blinking = false;
                if (torchOn) {
                    // The listener then switches the torch on every reading, so this mode never
                    // calls turnOnTorch directly.
                    registerLightSensor();
                } else {
                    unregisterLightSensor();
                }
                break;
            case 2:
            case 8:
                // Each interval is one half-cycle, on then off, so 500 ms gives one full flash
                // each second; modes 2 and 8 share this rate.
                interval = 500;
                blinkTorch(interval);
                break;
            case 3:
                interval = 1000;
                blinkTorch(interval);
                break;
            case 4:
                interval = 900;
                blinkTorch(interval);
                break;
            case 5:
                interval = 800;
                blinkTorch(interval);
                break;
            case 6:
                interval = 700;
                blinkTorch(interval);
                break;
            case 7:
                interval = 600;
                blinkTorch(interval);
                break;
            case 9:
                interval = 400;
                blinkTorch(interval);
                break;
            case 10:
                interval = 300;
                blinkTorch(interval);
                break;
            case 11:
                interval = 200;
                blinkTorch(interval);
                break;

            case 12:
                interval = 100;
                blinkTorch(interval);
                break;
        }

    }

    public void turnOnTorch() {
        try {
            cameraManager.setTorchMode("0", true);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    //異步閃爍
    public void blinkTorch(final int interval) {
        blinkThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (blinking) {
                    turnOnTorch();
                    try {
                        Thread.sleep(interval);
                    } catch (InterruptedException e) {
                        break;
                    }

                    turnOffTorch();
                    try {
                        Thread.sleep(interval);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                turnOffTorch();
            }

        });
        blinkThread.start();
    }

    /**
     * Stops a blink thread and the light sensor, which would otherwise outlive the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loop checks this flag only at the top of each cycle, so the thread can run up to two
        // more intervals before it ends.
        blinking = false;
        if (sensorManager != null) sensorManager.unregisterListener(lightListener);
    }

    /**
     * Each reading switches the torch against a fixed light threshold, as long as auto mode is
     * still selected.
     */
    public class LightSensorListener implements SensorEventListener {


        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {

            // Accuracy is only written to the log.
            float accuracy = sensorEvent.accuracy;
            // For a light sensor, values[0] is the ambient light level in lux.
            float lux = sensorEvent.values[0];
            // Leaving auto mode unregisters here and leaves the torch to the new mode.
            if (currentMode != 1) {
                sensorManager.unregisterListener(this);
                return;
            }

            // Example: a reading of 30 lux turns the torch on and 120 lux turns it off; each new
            // event decides again, so the torch follows the room light.
            if (lux < 50) {//当环境照度低于50Lux时
                turnOnTorch();
            } else {//当环境照度高于50Lux时
                turnOffTorch();
            }
            Log.i("8899", "onSensorChanged: acc" + accuracy + "onSensorChanged: lux" + lux);

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    }

}

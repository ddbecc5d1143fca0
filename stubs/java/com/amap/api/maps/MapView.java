// Stand-in for AMap 3D map SDK's MapView (com.amap.api.maps.MapView, not served by any registry). It is a
// real FrameLayout, so layouts inflate it; it draws the markers' icons where the camera puts them (no map
// tiles), turns a drag into a camera move and a tap into a marker tap, and shows the my-location button
// when UiSettings asks for it.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    static final int DEFAULT_MARKER_SIZE = 48;

    private final AMap map;
    private ImageView myLocationButton;
    private float downX;
    private float downY;
    private CameraPosition downCamera;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * This onCreate ignores the saved state and only posts the map-loaded callback to the view's
     * queue, so it fires on the main thread once the call returns, with no map rendered; the SDK
     * reports loading only after the map has actually loaded.
     */
    public void onCreate(Bundle savedInstanceState) {
        // 地图加载完成后回调
        post(new Runnable() {
            @Override
            public void run() {
                map.notifyMapLoaded();
            }
        });
    }

    /**
     * These three bodies do nothing here; in the SDK onResume and onPause resume and pause map
     * rendering, and onSaveInstanceState writes the map's state into outState.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Only the markers are dropped here, whereas the SDK's onDestroy releases the whole map.
     */
    public void onDestroy() {
        map.clear();
    }

    void showMyLocationButton(boolean show) {
        if (show && myLocationButton == null) {
            myLocationButton = new ImageView(getContext());
            myLocationButton.setImageResource(android.R.drawable.ic_menu_mylocation);
            myLocationButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.setMyLocationEnabled(true);
                }
            });
            addView(myLocationButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END));
        } else if (!show && myLocationButton != null) {
            removeView(myLocationButton);
            myLocationButton = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        for (Marker marker : map.getMarkers()) {
            if (marker.getIcon() == null || marker.getIcon().getBitmap() == null) {
                continue;
            }
            Point point = projection.toScreenLocation(marker.getPosition());
            canvas.drawBitmap(marker.getIcon().getBitmap(), point.x - marker.getIcon().getWidth() / 2f,
                    point.y - marker.getIcon().getHeight(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downCamera = map.getCameraPosition();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    Point centre = new Point(Math.round(getWidth() / 2f - dx), Math.round(getHeight() / 2f - dy));
                    map.setCamera(new CameraPosition(new Projection(downCamera, getWidth(), getHeight())
                            .fromScreenLocation(centre), downCamera.zoom, downCamera.tilt, downCamera.bearing));
                    map.notifyCameraChange(false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.notifyCameraChange(true);
                } else {
                    map.tapAt(Math.round(event.getX()), Math.round(event.getY()));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

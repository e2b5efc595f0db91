package widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Stand-in for the TouchImageView library (served only by JitPack, which can't be had here): an
 * ImageView that a pinch zooms between its own size and its maximum zoom, with the one setter the
 * app calls.
 */
public class TouchImageView extends ImageView {
    private float maxZoom = 3f;
    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                setScaleX(zoom);
                setScaleY(zoom);
                return true;
            }
        });
    }

    public void setMaxZoom(float max) {
        maxZoom = max;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a pinch is handled here, and it scales the whole view; the library's TouchImageView
        // also pans by drag and zooms on double tap.
        scaleDetector.onTouchEvent(event);
        return true;
    }
}

/*
 * Centers the crop on the shown BitmapDrawable and can load a bitmap from a Uri on a background
 * thread. getCroppedImage computes the crop size from the aspect-ratio fields only while the ratio
 * is fixed. setAspectRatio keeps both sides positive, so the division in the crop never divides by
 * zero.
 */
package com.jalnorix.smartsales.ecommerce.utils.image.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image view that crops its bitmap to a width:height aspect ratio: the crop is the largest
 * centered area of the image with that ratio (the whole image while the ratio is not fixed).
 */
public class CropImageView extends AppCompatImageView {
    private boolean fixedAspectRatio;
    /**
     * Defaults to a square, 1:1, until setAspectRatio is called.
     */
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    public CropImageView(@NonNull Context context) {
        super(context);
    }

    public CropImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    /** Throws IllegalArgumentException when either side is not positive. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Aspect ratio sides must be greater than 0");
        }
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    /** The cropped copy of the shown bitmap, or null when no bitmap is shown. */
    @Nullable
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Worked example: a 400x300 bitmap at 1:1 has 400 > 300, so width becomes 300 and the crop
        // starts at x = 50. At 16:9, 3600 is not above 4800, so height becomes 400*9/16 = 225 and
        // the crop starts at y = (300-225)/2 = 37.
        if (fixedAspectRatio) {
            // Cross-multiplying in long compares the ratios without division and without int
            // overflow on large sides.
            if ((long) width * aspectRatioY > (long) height * aspectRatioX) {
                width = (int) ((long) height * aspectRatioX / aspectRatioY);
            } else {
                height = (int) ((long) width * aspectRatioY / aspectRatioX);
            }
        }
        // The max with 1 covers sides rounded down to 0. For example, a 2x1 bitmap at 1:3 gives
        // width 1*1/3 = 0, and the crop becomes 1 pixel wide at x = 1.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, Math.max(width, 1), Math.max(height, 1));
    }

    /** Decodes the image off the main thread and shows it when ready. */
    public void setImageUriAsync(@Nullable Uri uri) {
        // A null Uri is ignored and the current image stays.
        if (uri == null) {
            return;
        }
        // Every call starts its own thread, so when calls overlap, the one that finishes last
        // decides which image is shown.
        new Thread(() -> {
            // try-with-resources closes the stream; a missing file surfaces as
            // FileNotFoundException, which the IOException catch receives.
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream returns null for data it cannot decode, and then nothing changes.
                if (bitmap != null) {
                    // post moves the update onto the UI thread, where views must be changed.
                    post(() -> setImageBitmap(bitmap));
                }
            } catch (IOException e) {
                // Errors are only printed; the view keeps its previous image.
                e.printStackTrace();
            }
        }).start();
    }
}

/*
 * Draws an image view clipped to a rounded rectangle with a 100 dp corner radius. Each draw
 * renders the ordinary image view into an offscreen bitmap, cuts away the corners with a cached
 * alpha mask, and copies the result onto the real canvas. All three constructors run init, which
 * sets up the radius and paints that draw uses.
 */
package com.elrero.hive.speedup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

public class CircularImageView extends AppCompatImageView {
    public float cornerRadius;
    public Paint bitmapPaint;
    public Paint maskPaint;
    public Bitmap mask;

    public CircularImageView(Context context) {
        super(context);
        init(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Example: on a 2.0-density screen 100 dp becomes 200 px. A 300 x 300 view cannot hold that
     * radius, so drawRoundRect scales the radii down to fit and the shape becomes a 150 px circle.
     */
    public final void init(Context context) {
        // Corner radius given in dp, converted to pixels
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping
        Bitmap offscreen = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreen);

        // The image is drawn into the private bitmap first, so clearing the corners touches only
        // this copy and not the pixels already on the parent canvas.
        super.draw(offscreenCanvas);

        // The mask is built once, on the first draw, from that canvas's size. Later draws reuse
        // it.
        if (mask == null) {
            int width = canvas.getWidth();
            int height = canvas.getHeight();

            Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
            Canvas maskCanvas = new Canvas(maskBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFFFFFFF);
            maskCanvas.drawRect(0, 0, width, height, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            RectF rect = new RectF(0, 0, width, height);
            // The mask starts fully opaque. The CLEAR paint then punches out a transparent rounded
            // rectangle, so alpha remains only in the corner areas outside it.
            maskCanvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

            mask = maskBitmap;
        }

        // Drawn with the CLEAR paint, the mask wipes the offscreen image wherever the mask is
        // opaque, which is outside the rounded rectangle.
        offscreenCanvas.drawBitmap(mask, 0, 0, maskPaint);

        canvas.drawBitmap(offscreen, 0, 0, bitmapPaint);
    }
}

/*
 * Shows a bitmap that fades in over whatever drawable an ImageView held before, and can draw a
 * two-tone triangle in the top-left corner. setBitmapWithFade takes the view's current drawable,
 * stops it if it is animatable, and installs a new instance that keeps the old one as
 * previousDrawable. For the first 200 ms after construction, draw paints previousDrawable first
 * and then the bitmap at a scaled alpha; after that the old drawable is released. Bounds, alpha
 * and color filter changes are passed on to previousDrawable so both layers match while it is
 * held.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

/**
 * Bitmap drawable that fades in over the drawable it replaces and can draw a
 * colored triangle in its top-left corner.
 */
public final class FadeInBitmapDrawable extends BitmapDrawable {
    public final boolean showCorner;
    /**
     * Shared by every instance; draw sets its color before each triangle, so no color carries over
     * from an earlier draw.
     */
    public static final Paint cornerPaint = new Paint();
    public final float density;
    public final int cornerColor;
    /**
     * Alpha requested through setAlpha; draw scales it during the fade and then restores it.
     */
    public int alpha = 0xFF;

    public boolean fading;
    public long fadeStartTime;
    public Drawable previousDrawable;

    public FadeInBitmapDrawable(Context context, Bitmap bitmap, Drawable previousDrawable, int cornerColor, boolean forceNoFade, boolean showCorner) {
        super(context.getResources(), bitmap);
        this.showCorner = showCorner;
        this.density = context.getResources().getDisplayMetrics().density;
        this.cornerColor = cornerColor;
        // Fading only starts when cornerColor is not 1 and forceNoFade is false; otherwise
        // previousDrawable stays null and the bitmap draws at full alpha right away.
        if (cornerColor != 1 && !forceNoFade) {
            this.previousDrawable = previousDrawable;
            this.fading = true;
            this.fadeStartTime = SystemClock.uptimeMillis();
        }
    }

    public static void setBitmapWithFade(ImageView view, Context context, Bitmap bitmap, int cornerColor, boolean forceNoFade, boolean showCorner) {
        Drawable currentDrawable = view.getDrawable();

        // Stop any running animation of the drawable being replaced.
        if (currentDrawable instanceof Animatable) {
            ((Animatable) currentDrawable).stop();
        }

        FadeInBitmapDrawable newDrawable = new FadeInBitmapDrawable(context, bitmap, currentDrawable, cornerColor, forceNoFade, showCorner);
        view.setImageDrawable(newDrawable);
    }


    @Override
    public void draw(Canvas canvas) {
        if (!fading) {
            super.draw(canvas);
        } else {
            // Fraction of the 200 ms fade that has passed; for example, 50 ms after construction t
            // is 0.25.
            float t = (SystemClock.uptimeMillis() - fadeStartTime) / 200.0F;
            if (t >= 1.0f) {
                // Stop firing the animation.
                fading = false;
                previousDrawable = null;
                super.draw(canvas);
            } else {
                if (previousDrawable != null) {
                    previousDrawable.draw(canvas);
                }
                // Bitmap alpha grows with t: at t = 0.5 and alpha 255 it draws at 127. The stored
                // alpha is put back right after, so later draws start from the requested value.
                super.setAlpha((int) (alpha * t));
                super.draw(canvas);
                super.setAlpha(alpha);
            }
        }

        if (showCorner) {
            // White triangle with a slightly smaller colored one on top of it.
            cornerPaint.setColor(Color.WHITE);
            // Sizes scale with screen density: at density 2.0 the white triangle has 32 px legs
            // and the colored one 30 px, which leaves a white edge along the diagonal.
            int size = (int) (density * 16);
            Path path = new Path();
            path.moveTo(0, 0);
            path.lineTo(0 + size, 0);
            path.lineTo(0, 0 + size);
            canvas.drawPath(path, cornerPaint);

            size = (int) (density * 15);
            cornerPaint.setColor(CornerColor.of(cornerColor));
            path = new Path();
            path.moveTo(0, 0);
            path.lineTo(0 + size, 0);
            path.lineTo(0, 0 + size);
            canvas.drawPath(path, cornerPaint);
        }
    }

    @Override
    public void onBoundsChange(Rect rect) {
        // Gives the old drawable the same bounds, so it lines up under the fading bitmap.
        if (previousDrawable != null) {
            previousDrawable.setBounds(rect);
        }
        super.onBoundsChange(rect);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (previousDrawable != null) {
            previousDrawable.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (previousDrawable != null) {
            previousDrawable.setColorFilter(cf);
        }
        super.setColorFilter(cf);
    }
}

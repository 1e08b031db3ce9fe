// Stand-in for a card's rounded background: fills a rounded rectangle, inset for the shadow when asked.
package card;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundDrawable extends Drawable {
    /**
     * Plain fields: changing them neither updates shape nor redraws, unlike the library setters,
     * which do both.
     */
    public float padding;
    public float radius;
    public boolean compatPadding;
    public boolean preventOverlap;
    /** The area that is filled, worked out by updateBounds. */
    public final RectF shape = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Sets the filled area from the bounds (the drawable's own when null), leaving room for the shadow when compatPadding is on. */
    public void updateBounds(Rect bounds) {
        Rect area = new Rect(bounds == null ? getBounds() : bounds);
        if (compatPadding) {
            int horizontal = (int) Math.ceil(ShadowMath.horizontalPadding(padding, radius, preventOverlap));
            int vertical = (int) Math.ceil(ShadowMath.verticalPadding(padding, radius, preventOverlap));
            area.inset(horizontal, vertical);
        }
        shape.set(area);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(shape, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

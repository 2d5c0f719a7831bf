package cn.solvavan.app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws a short text, such as the number of cars of a park, on a copy of a map marker's image.
 */
public class WatermarkUtil {

    /**
     * A copy of marker with text in white bold in the middle of its head (its top square); marker
     * itself is left as it is.
     */
    public static Bitmap addWatermark(Bitmap marker, String text) {
        Bitmap result = marker.copy(Bitmap.Config.ARGB_8888, true);
        int width = result.getWidth();
        float head = Math.min(width, result.getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(head / 2.5f);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = head / 2 - (metrics.ascent + metrics.descent) / 2;
        new Canvas(result).drawText(text, width / 2f, baseline, paint);
        return result;
    }
}

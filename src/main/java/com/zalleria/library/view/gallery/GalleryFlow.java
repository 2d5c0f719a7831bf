package com.zalleria.library.view.gallery;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A cover-flow gallery: the item in the middle is shown full size, items away from it smaller.
 */
public class GalleryFlow extends Gallery {

    /** How much smaller an item one item-width away from the middle is drawn. */
    private static final float SHRINK = 0.2f;

    public GalleryFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int width = child.getWidth();
        if (width == 0) {
            return false;
        }
        float center = getWidth() / 2f;
        float childCenter = child.getLeft() + width / 2f;
        float distance = Math.min(1f, Math.abs(center - childCenter) / width);
        float scale = 1f - SHRINK * distance;
        t.clear();
        t.setTransformationType(Transformation.TYPE_MATRIX);
        Matrix matrix = t.getMatrix();
        matrix.setScale(scale, scale, width / 2f, child.getHeight() / 2f);
        return true;
    }
}

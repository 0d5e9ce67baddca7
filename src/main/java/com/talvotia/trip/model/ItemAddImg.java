/*
 * Mutable, Visitable holder of one Bitmap; getBitmap returns null until setBitmap is called.
 */
package com.talvotia.trip.model;

import android.graphics.Bitmap;
import com.talvotia.trip.type.TypeFactory;

/**
 * 待上传图片
 */
public class ItemAddImg implements Visitable {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}

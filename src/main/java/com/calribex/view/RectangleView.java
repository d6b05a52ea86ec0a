/*
 * Plain ImageView subclass with the three standard constructors, so it can be inflated from layout
 * XML or built in code; it adds no behavior of its own.
 */
package com.calribex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView used for game icons in layouts.
 */
public class RectangleView extends ImageView {

    public RectangleView(Context context) {
        super(context);
    }

    public RectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

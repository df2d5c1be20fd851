/*
 * A FrameLayout whose foreground is the drawable that the theme gives for
 * selectableItemBackground, so touching anything inside the frame shows that drawable's pressed
 * feedback over its content.
 */
package com.weldaren.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A frame around one clickable child that shows the platform ripple when touched.
 */
public class MaterialRippleLayout extends FrameLayout {

    public MaterialRippleLayout(Context context) {
        this(context, null);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedValue value = new TypedValue();
        // With resolveRefs true the attribute gives a resource id; if the theme lacks it or the id
        // is 0, no foreground is set and the frame stays plain.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)
                && value.resourceId != 0) {
            Drawable ripple = context.getDrawable(value.resourceId);
            setForeground(ripple);
        }
    }
}

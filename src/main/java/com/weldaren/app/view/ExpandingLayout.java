/*
 * A single View that paints several child views one below another, with the divider between them,
 * inside its own bounds. The list sets its height during an expand or collapse.
 */
package com.weldaren.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;

/**
 * One list row that draws a group's remaining children stacked, with the list's divider between
 * them; its height is animated while the group expands or collapses.
 */
public class ExpandingLayout extends View {
    public ArrayList<View> views = new ArrayList<>();
    public Drawable divider;
    public int dividerWidth;
    public int dividerHeight;

    public ExpandingLayout(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        if (divider != null) {
            // Bounds are set once; the canvas translations move the divider down for each child.
            divider.setBounds(0, 0, dividerWidth, dividerHeight);
        }
        for (View view : views) {
            canvas.save();
            // Clipped to the child's measured height, so a child cannot paint over the next one.
            canvas.clipRect(0, 0, getWidth(), view.getMeasuredHeight());
            view.draw(canvas);
            canvas.restore();
            if (divider != null) {
                divider.draw(canvas);
                canvas.translate(0, dividerHeight);
            }
            // Example: children 100 and 120 tall with dividerHeight 2 start at y 0 and 102, and a
            // third would start at 224.
            canvas.translate(0, view.getMeasuredHeight());
        }
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (View view : views) {
            // Every child is laid out at the same left and top; the vertical offsets come only
            // from the translations in dispatchDraw.
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        }
    }
}

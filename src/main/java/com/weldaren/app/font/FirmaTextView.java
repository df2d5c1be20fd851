package com.weldaren.app.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.weldaren.app.Common;

/**
 * A TextView in the app's Poppins font: bold text in poppins-bold, everything else in
 * poppins-light (the typefaces Common loads at start).
 */
public class FirmaTextView extends AppCompatTextView {

    public FirmaTextView(Context context) {
        this(context, null, 0);
    }

    public FirmaTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FirmaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            Typeface current = getTypeface();
            Typeface typeface = getTypefaceForStyle(current != null ? current.getStyle() : Typeface.NORMAL);
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
    }

    /** The Poppins face for a Typeface style; null before Common has loaded the fonts. */
    public Typeface getTypefaceForStyle(int style) {
        if ((style & Typeface.BOLD) != 0) {
            return Common.boldTypeface;
        }
        return Common.lightTypeface;
    }
}

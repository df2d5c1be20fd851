package com.weldaren.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/** A row of radio buttons used as tabs. */
public class UITabs extends RadioGroup {

    public UITabs(Context context) {
        super(context);
    }

    public UITabs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

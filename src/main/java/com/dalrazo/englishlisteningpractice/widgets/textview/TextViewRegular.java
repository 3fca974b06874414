/*
 * A plain TextView that adds only the two-argument constructor layouts use to inflate it, and
 * keeps the default typeface.
 */
package com.dalrazo.englishlisteningpractice.widgets.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView in the default typeface. */
public class TextViewRegular extends TextView {
    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A TextView that sets the default bold typeface after its attributes are applied, so it replaces
 * any typeface the layout gives it.
 */
package com.dalrazo.englishlisteningpractice.widgets.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView in the default bold typeface. */
public class TextViewBold extends TextView {
    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}

/*
 * Stand-in for the quick side bar library's tips view, which no registry serves: it shows the
 * touched letter.
 */
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class QuickSideBarTipsView extends TextView {
    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(32);
    }

    public void setText(String letter, int position, float y) {
        setText(letter);
    }
}

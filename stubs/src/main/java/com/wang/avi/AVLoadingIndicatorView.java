/*
 * Stand-in for the AVLoadingIndicatorView library view, which no registry serves: a plain bar in
 * the accent colour that shows, beside the playing row, that the row plays.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import net.alrivan.mp3player.R;

public class AVLoadingIndicatorView extends View {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
    }
}

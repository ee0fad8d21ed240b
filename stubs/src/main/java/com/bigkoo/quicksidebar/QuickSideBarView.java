/*
 * Stand-in for the quick side bar library's letter bar, which no registry serves: it draws A-Z and
 * # from top to bottom and, on a touch, hands its listener the letter under the finger with the
 * first row for it, asked from the SectionIndexer adapter of the RecyclerView beside the bar.
 */
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;

public class QuickSideBarView extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnQuickSideBarTouchListener listener;

    public QuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = (float) getHeight() / LETTERS.length();
        paint.setTextSize(Math.min(height, getWidth()) * 0.8f);
        for (int i = 0; i < LETTERS.length(); i++) {
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, height * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            listener.onLetterTouching(false);
            return true;
        }
        int index = (int) (event.getY() * LETTERS.length() / getHeight());
        char letter = LETTERS.charAt(Math.max(0, Math.min(LETTERS.length() - 1, index)));
        listener.onLetterChanged(String.valueOf(letter), positionFor(letter), event.getY());
        listener.onLetterTouching(true);
        return true;
    }

    private int positionFor(char letter) {
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RecyclerView && ((RecyclerView) child).getAdapter() instanceof SectionIndexer) {
                return ((SectionIndexer) ((RecyclerView) child).getAdapter()).getPositionForSection(letter);
            }
        }
        return -1;
    }
}

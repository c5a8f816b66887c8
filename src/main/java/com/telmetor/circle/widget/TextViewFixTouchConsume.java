/*
 * Lets clickable spans work inside list rows without taking every touch. The view itself returns,
 * from onTouchEvent, only the flag the movement method sets when a touch lands on a ClickableSpan.
 * To get the behaviour, LocalLinkMovementMethod must be set as the view's movement method. It
 * finds the span under a down or up touch, highlights it on down and clicks it on up, and sets the
 * flag on views of this class. Any touch that misses a link returns false, so the parent row still
 * sees it.
 */
package com.telmetor.circle.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * TextView whose clickable spans work inside list rows: a touch is consumed only when it hits a
 * link, so a touch elsewhere still reaches the row.
 */
public class TextViewFixTouchConsume extends TextView {
    /**
     * This is reset on every touch and set only by LocalLinkMovementMethod during the super call;
     * with another movement method it stays false.
     */
    boolean linkHit;

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        linkHit = false;
        // The result of super is ignored on purpose: it would report the touch as handled even
        // when no link was hit.
        super.onTouchEvent(event);
        return linkHit;
    }

    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        private static LocalLinkMovementMethod sInstance;

        /**
         * This is created lazily on first use, so one instance serves every view.
         */
        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LocalLinkMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                // Moves other than down and up are passed to the plain scrolling handler without
                // any link checks.
                return Touch.onTouchEvent(widget, buffer, event);
            }
            // Touch coordinates are turned into text-layout coordinates by removing padding and
            // adding the current scroll. For example, x 120 with left padding 20 and scrollX 0
            // gives 100.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            // The line is found from y and then the character offset within it from x; the span
            // lookup below uses an empty range at that offset.
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length == 0) {
                // With no link under the touch, any highlight is removed, scrolling still works,
                // and false lets the row handle the touch.
                Selection.removeSelection(buffer);
                Touch.onTouchEvent(widget, buffer, event);
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                // Only the first span at that offset is clicked, and only on up, so a single tap
                // fires once.
                links[0].onClick(widget);
            } else {
                // On down, the link's text is selected, giving a pressed highlight until the
                // finger lifts.
                Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
            }
            if (widget instanceof TextViewFixTouchConsume) {
                ((TextViewFixTouchConsume) widget).linkHit = true;
            }
            return true;
        }
    }
}

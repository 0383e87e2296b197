/*
 * Lays children out left to right in rows, wrapping when the next child plus its margins would
 * pass the padded width, and can cap the row count. onMeasure and onLayout each apply the same
 * wrap rule. Measuring sums row heights up to the cap. Layout places each child and gives those
 * beyond the cap an empty frame. GONE children take no space. Every child must carry margin
 * params, which the generateLayoutParams overrides supply.
 */
package cn.jalnera.miaoji.common.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 从左到右排，一行放不下就换行；specifyLines 限制最多显示几行，超出的行不显示
 */
public class FlowLayout extends ViewGroup {
    /**
     * 最多显示的行数，0 为不限
     */
    private int maxLines;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Re-measures and re-lays out with the new cap; 0 or a negative value means no limit.
     */
    public void specifyLines(int lines) {
        this.maxLines = lines;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width the limit is Integer.MAX_VALUE, so all children normally share
        // one row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0, lineHeight = 0, maxWidth = 0, height = 0, lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // No width is marked as used, so a child wider than the row keeps its width.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 check means a row's first child always fits, even if it alone is
            // too wide. Example: with 300 available and children of 120 each, the third child
            // makes 360. The first row closes at 240, and the third child starts the next row.
            if (lineWidth > 0 && lineWidth + cw > available) {
                lines++;
                height += lineHeight;
                maxWidth = Math.max(maxWidth, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
                // lines counts closed rows; at the cap the loop stops. Example: with a cap of 2,
                // once the second row closes, the remaining children add no height.
                if (maxLines > 0 && lines >= maxLines) {
                    break;
                }
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        // Adds the last open row only while under the cap. After a break, lineWidth is 0, so
        // nothing is added.
        if (lineWidth > 0 && (maxLines <= 0 || lines < maxLines)) {
            height += lineHeight;
            maxWidth = Math.max(maxWidth, lineWidth);
        }
        // EXACTLY keeps the given width; otherwise the width is the widest row plus padding,
        // clipped to the limit under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, lines = 0;
        boolean hidden = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Uses the same wrap test as onMeasure, counted from the left padding, so rows break
            // at the same children.
            if (x > getPaddingLeft() && x - getPaddingLeft() + cw > available) {
                lines++;
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
                if (maxLines > 0 && lines >= maxLines) {
                    // Once set, hidden is never cleared, so every later child is hidden as well.
                    hidden = true;
                }
            }
            if (hidden) {
                // 超出限定行数的不显示
                child.layout(0, 0, 0, 0);
                continue;
            }
            // Margins offset the child inside its slot, and the advance cw already includes both
            // side margins.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Margins are kept when params come from another layout; plain params get zero margins.
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes addView convert them through generateLayoutParams, so the
        // MarginLayoutParams casts in onMeasure and onLayout hold.
        return p instanceof MarginLayoutParams;
    }
}

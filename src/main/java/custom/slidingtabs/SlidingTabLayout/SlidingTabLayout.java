/*
 * setViewPager rebuilds the strip from the pager adapter's titles, wires each tab's click to the
 * pager and registers a page listener. selectTab keeps the tabs' selected state, bold text,
 * underline and scroll position in step with the pager. The inner TabStrip draws the underline in
 * onDraw beneath the child at selectedPosition, coloured with that tab's current text colour.
 * selectTab must therefore set that position and invalidate the strip each time.
 */
package custom.slidingtabs.SlidingTabLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable strip of tabs over a ViewPager, one per page title. Tapping a tab shows its page;
 * the selected tab is bold and underlined in its text colour and follows the pager.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip tabStrip;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least the view's width, so the weighted tabs
        // share it.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first, so a second call with another pager replaces them.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        // A null pager leaves an empty strip.
        if (viewPager == null)
            return;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter gets no tabs. The count is read only here, so later adapter
        // changes show only after setViewPager runs again.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = createTab(adapter.getPageTitle(i));
            // Copied to a final local so each click listener keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only moves the pager; the page listener then calls selectTab, so clicks
                    // and swipes take the same path.
                    SlidingTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the strip's width.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Marks the pager's current page at once, since no page-change event fires for it.
        selectTab(viewPager.getCurrentItem());
    }

    private TextView createTab(CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = dp(12);
        tab.setPadding(padding, padding, padding, padding);
        return tab;
    }

    private void selectTab(int position) {
        // Every tab's state and typeface are reset, so only one is bold; for example, selecting 2
        // of 4 leaves tabs 0, 1 and 3 normal.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        tabStrip.selectedPosition = position;
        tabStrip.invalidate();
        // A position with no tab gives null, so scrolling is skipped.
        View selected = tabStrip.getChildAt(position);
        if (selected != null)
            smoothScrollTo(selected.getLeft(), 0);
    }

    private int dp(int value) {
        // Converts dp to pixels by screen density and truncates; for example, 12 dp is 33 px at
        // density 2.75 and 18 px at 1.5.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        int selectedPosition;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; this turns drawing back on so the underline
            // appears.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View selected = getChildAt(selectedPosition);
            // The instanceof check also rejects null, which covers an empty strip or a position
            // past the last tab.
            if (selected instanceof TextView) {
                paint.setColor(((TextView) selected).getCurrentTextColor());
                // A 3 dp bar along the bottom edge spans the selected tab from left to right and
                // is drawn after the children, so it sits on top.
                canvas.drawRect(selected.getLeft(), getHeight() - dp(3), selected.getRight(), getHeight(), paint);
            }
        }
    }
}

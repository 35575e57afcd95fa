/*
 * Builds one TextView per pager page inside a single horizontal LinearLayout and styles the
 * selected tab through a page-change listener. It keeps an unread array parallel to the tabs.
 * setViewPager must run first because it sizes that array: before it, isTabUnread and
 * clearTabUnread fail with an index error on any position, while setPrompts does nothing.
 */
package com.zaldatra.posepaipai.widget.pageindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.posepaipai.R;

/**
 * A row of tabs, one per page title of a ViewPager. A tap on a tab shows its page, the current
 * tab is white on dark, and a tab with unread poses carries the "new" mark.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabs;
    /**
     * Same length as the tab row; each entry records whether that tab currently shows the new
     * mark.
     */
    private boolean[] unread = new boolean[0];

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void setViewPager(final ViewPager pager) {
        tabs.removeAllViews();
        int count = pager.getAdapter().getCount();
        unread = new boolean[count];
        for (int i = 0; i < count; i++) {
            // A final copy of i, so each click listener keeps its own page position.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setPadding(32, 16, 32, 16);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabs.addView(tab);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Styles the starting tab at once, since the listener only reacts to later page changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == position ? Color.WHITE : Color.DKGRAY);
            tab.setBackgroundColor(i == position ? Color.DKGRAY : Color.TRANSPARENT);
        }
    }

    public void setPrompts(boolean[] prompts) {
        // The loop stops at the shorter array, so extra prompts are ignored and tabs beyond the
        // end of prompts keep their current mark.
        for (int i = 0; i < unread.length && i < prompts.length; i++) {
            mark(i, prompts[i]);
        }
    }

    public boolean isTabUnread(int position) {
        return unread[position];
    }

    public void clearTabUnread(int position) {
        mark(position, false);
    }

    private void mark(int position, boolean isUnread) {
        unread[position] = isUnread;
        ((TextView) tabs.getChildAt(position))
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, isUnread ? R.drawable.ic_new : 0, 0);
    }
}

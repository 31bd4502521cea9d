/*
 * Builds a horizontally scrolling row of image tabs, one per page of a ViewPager's adapter.
 * setViewPager must be called once the pager has its adapter: it rebuilds the tabs, wires each
 * tab's click to the pager, and wires the pager's page changes back to select. select stores the
 * chosen position, and TabStrip.onDraw reads it, so the strip's own drawing paints the dividers
 * and the indicator under the selected tab.
 */
package com.zalneren.emotinalsmiley;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

/**
 * The tab strip above the category pager: one tab per page showing the image whose path the
 * adapter gives as the page title. Tapping a tab selects its page, and the selected tab, marked
 * by an indicator bar, follows the pager.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	/**
	 * Colours of the selected tab's indicator and of the dividers between tabs.
	 */
	public interface TabColorizer {
		int getIndicatorColor(int position);

		int getDividerColor(int position);
	}

	/**
	 * Holds the tabs as its children and is this scroll view's only child, so it is child 0 of the
	 * layout.
	 */
	private final TabStrip tabStrip;
	private final float density;
	private TabColorizer tabColorizer;
	private int selectedPosition;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		setHorizontalScrollBarEnabled(false);
		tabStrip = new TabStrip(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		this.tabColorizer = tabColorizer;
		tabStrip.invalidate();
	}

	public void setViewPager(final ViewPager pager) {
		tabStrip.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// Each tab is a 48dp image with 8dp padding on every side, so it is 64dp square; at a
		// density of 2 that is 96 by 96 pixels.
		int size = (int) (48 * density);
		int padding = (int) (8 * density);
		for (int i = 0; i < adapter.getCount(); i++) {
			ImageView tab = new ImageView(getContext());
			tab.setPadding(padding, padding, padding, padding);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			tabStrip.addView(tab, size + 2 * padding, size + 2 * padding);
			// The page title is used as the image location and loaded asynchronously, so a tab
			// stays blank until its image arrives.
			Picasso.with(getContext()).load(adapter.getPageTitle(i).toString()).into(tab);
		}
		// setOnPageChangeListener keeps a single listener, so this replaces whatever listener the
		// pager had before.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		// Marks the pager's current page straight away, because no page-selected callback fires
		// for the page already showing.
		select(pager.getCurrentItem());
	}

	private void select(int position) {
		selectedPosition = position;
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			tabStrip.getChildAt(i).setSelected(i == position);
		}
		View tab = tabStrip.getChildAt(position);
		// For a position with no tab, such as when there are no pages, the scroll is skipped, but
		// every tab has still been deselected.
		if (tab != null) {
			smoothScrollTo(tab.getLeft(), 0);
		}
		tabStrip.invalidate();
	}

	private class TabStrip extends LinearLayout {

		private final Paint paint = new Paint();

		TabStrip(Context context) {
			super(context);
			// A LinearLayout skips onDraw by default; turning that off lets the dividers and the
			// indicator be painted.
			setWillNotDraw(false);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			int height = getHeight();
			for (int i = 0; i < getChildCount(); i++) {
				View tab = getChildAt(i);
				if (i > 0) {
					// Each tab except the first gets a divider one dp wide at its left edge,
					// covering the middle half of the height; without a colorizer the divider is
					// translucent black.
					paint.setColor(tabColorizer == null ? 0x33000000 : tabColorizer.getDividerColor(i));
					canvas.drawRect(tab.getLeft(), height / 4, tab.getLeft() + density, height * 3 / 4, paint);
				}
				if (i == selectedPosition) {
					paint.setColor(tabColorizer == null ? 0xFF33B5E5 : tabColorizer.getIndicatorColor(i));
					// The indicator spans the selected tab's full width along the bottom 3dp of
					// the strip.
					canvas.drawRect(tab.getLeft(), height - 3 * density, tab.getRight(), height, paint);
				}
			}
		}
	}
}

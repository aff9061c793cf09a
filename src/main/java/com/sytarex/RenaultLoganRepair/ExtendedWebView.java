/*
 * A WebView that reports whether its content can still scroll horizontally, so WebViewPager can
 * let a page pan before swiping to the next one.
 */
package com.sytarex.RenaultLoganRepair;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ExtendedWebView extends WebView {

	public ExtendedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExtendedWebView(Context context) {
		super(context);
	}

	// Whether the page can still scroll horizontally in the given direction
	public boolean canScrollInDirection(int direction) {
		int offset = computeHorizontalScrollOffset();
		int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
		// A range of 0 means the content fits the width, so neither direction can scroll.
		if (range == 0) return false;
		if (direction < 0) {
			return offset > 0;
		} else {
			// Rightward scrolling needs offset below range - 1; with range 500, an offset of 499
			// already counts as the end.
			return offset < range - 1;
		}
	}
}

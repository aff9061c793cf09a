package com.sytarex.RenaultLoganRepair;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WebViewPager extends ViewPager {

	public WebViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	// Let a page's web view scroll horizontally before the pager takes the swipe
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y){

		if(v instanceof ExtendedWebView){
			// Negated because a positive dx means the content would move toward its left edge.
			// checkV is not used for web views.
			return ((ExtendedWebView) v).canScrollInDirection(-dx);
		}else{
			return super.canScroll(v, checkV, dx, x, y);
		}
    }
}

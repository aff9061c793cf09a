/*
 * Supplies ViewPager pages, each a web view showing an HTML asset whose viewport is rewritten so a
 * layout 1280 px wide fits the screen width. instantiateItem reads pag/NNN.html through
 * AssetReader, configures the web view, patches placeholders and scale values, then adds the view
 * to the container; destroyItem removes it again. The page count comes from the number_of_pages
 * integer resource, which PageThumbAdapter also uses.
 */
package com.sytarex.RenaultLoganRepair;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import java.io.File;
import java.text.DecimalFormat;

public class PageAdapter extends PagerAdapter {

	private LayoutInflater inflater;
	private Context context;
	
	public PageAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Returns the screen width as a truncated percentage of 1280 px: a 720 px screen gives 0.5625,
	 * so 56.
	 */
	private int computeInitialScale(){
		int width = getScreenWidth();
		double ratio = width / 1280.0;
		return (int) (ratio * 100);
	}
	
	/**
	 * Width in pixels of the default display, read anew on each call.
	 */
	@SuppressWarnings("deprecation")
	public int getScreenWidth(){
		return ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}
	
	@SuppressWarnings("deprecation")
	public int getScreenHeight(){
		return ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
	}

	@Override
	public int getCount() {
		// Must match the number of pag/NNN.html assets; positions 0 to count - 1 map to files 001
		// to count.
		return this.context.getResources().getInteger(R.integer.number_of_pages);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		// Inflated without a parent; addView attaches it later, and the same View object is
		// returned as the page key that isViewFromObject compares.
		View view = this.inflater.inflate(R.layout.page, null);
		
		ExtendedWebView webView = (ExtendedWebView) view.findViewById(R.id.webview);
		
		float localWidth = getScreenWidth();
		float localHeight = getScreenHeight();
		
		// Position 0 loads pag/001.html; %03d pads to three digits.
		String htmlPage = AssetReader.readAsset(
			this.context, "pag" + File.separator + String.format("%03d", (position + 1)) + ".html"
		);
		
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setBuiltInZoomControls(true);
		// The same truncated percentage as computed above, e.g. 56 on a 720 px screen.
		webView.setInitialScale(computeInitialScale());
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		
		// When the asset is missing, the view is still added but shows nothing.
		if(htmlPage != null){
			
			// Pages are laid out for a width of 1280px; scale them to the screen
			float ratio = (localWidth / 1280.0f);
			// The ratio is rounded to two decimals and a comma from the locale's decimal separator
			// becomes a dot, as the viewport needs: 720 / 1280 = 0.5625 gives 0.56, or 0,56 turned
			// into 0.56.
			DecimalFormat format = new DecimalFormat("0.00");	
			String innerScale = "initial-scale="+format.format(ratio).replaceAll(",", ".");
			String minimumScale = "minimum-scale="+format.format(ratio).replaceAll(",", ".");
					
			// replaceAll reads its first argument as a regex; these patterns hold no special
			// characters, so they match literally.
			htmlPage = htmlPage.replaceAll("initial-scale=1", innerScale);
			htmlPage = htmlPage.replaceAll("minimum-scale=1", minimumScale);
			htmlPage = htmlPage.replaceAll("width=device-width", "width=1280px");
			// Width and height go in as float text, e.g. 720.0.
			htmlPage = htmlPage.replaceAll("#width#", ""+localWidth);
			htmlPage = htmlPage.replaceAll("#height#", ""+ localHeight);
			// Text written after #path# resolves against the pag asset folder.
			htmlPage = htmlPage.replaceAll("#path#", "file:///android_asset/pag" + File.separator);
			
			webView.loadDataWithBaseURL(null, htmlPage, "text/html", "utf-8", null);
		}

		// Index 0 inserts at the front of the container's children; ViewPager positions pages
		// itself.
		container.addView(view, 0);
		
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view.equals(obj);
	}

}

/*
 * The main reader: a WebViewPager of HTML pages from PageAdapter, a dialog listing six sections
 * with their start pages, a thumbnail grid that returns a page, and StartApp interstitial ads.
 * Page numbers are 1-based everywhere outside the pager; selectPage converts them to the pager's
 * 0-based index. Ads show, if one is ready, on every fifteenth page and once after a day-long
 * timer; onPause, onResume and onBackPressed are forwarded to the ad object.
 */
package com.sytarex.RenaultLoganRepair;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

public class ViewerActivity extends AppCompatActivity {

	private WebViewPager viewPager;
	private ArrayList<SessionItem> sessions;
	private AlertDialog sessionDialog;

	/**
	 * Created with this during field initialization, before onCreate runs.
	 */
	private StartAppAd adController = new StartAppAd(this);
	private Thread adRefreshThread;

	private void selectPage(int page) {
		// Page 83 becomes pager item 82.
		viewPager.setCurrentItem(page - 1);
	}

	/**
	 * position is a 0-based list index, the dialog's item position, not a
	 * SessionItem number. An out-of-range value throws. Returns false when the item has no start
	 * page.
	 */
	private boolean selectSession(int position) {
		boolean result = false;

		SessionItem item = sessions.get(position);
		if (item != null) {
			if (item.getStartPage() != null) {
				selectPage(item.getStartPage());
				result = true;
			}
		}

		return result;
	}

	/**
	 * A background thread sleeps 86400000 ms (24 hours), then posts back through a handler created
	 * on the calling thread. An interrupt skips the post; onDestroy interrupts it.
	 */
	private void scheduleAdRefresh() {
		// The Handler binds to the calling thread's looper, so this must run on the UI thread, as
		// onCreate does; the ad calls then run there.
		final Handler handler = new Handler();
		adRefreshThread = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(DateUtils.DAY_IN_MILLIS);
					handler.post(new Runnable() {
						@Override
						public void run() {
							if(adController.isReady()){

								adController.showAd();
								// A new ad is loaded right after showing, so a later isReady check
								// can pass.
								adController.loadAd();
							}
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		adRefreshThread.start();
	}

	private void openPageGrid() {
		System.gc();
		// Request code 0 is not checked in onActivityResult, since this is the only request
		// started for a result.
		startActivityForResult(new Intent(this, PagesThumbsActivity.class), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A canceled grid changes nothing, and a missing page extra reads as 0 and is ignored.
		if (resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				int page = extras.getInt("page");
	            if (page > 0) {
	            	selectPage(page);
	            }
			}
		}
	}

	@Override
	public void onBackPressed() {
		adController.onBackPressed();

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The SDK is initialized before any ad calls, and the built-in splash and automatic
		// interstitials are turned off, so ads appear only from the page listener and the timer.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", new SDKAdPreferences().setAge(30).setGender(SDKAdPreferences.Gender.MALE), true);
		StartAppAd.disableSplash();
		StartAppAd.disableAutoInterstitial();
		scheduleAdRefresh();

		setContentView(R.layout.activity_viewer);
		
		viewPager = (WebViewPager) findViewById(R.id.viewpager);
		PageAdapter pageAdapter = new PageAdapter(ViewerActivity.this);
		viewPager.setAdapter(pageAdapter);
		
		this.sessions = new ArrayList<SessionItem>();
		// Arguments are section number, title and 1-based start page; start pages must stay within
		// number_of_pages.
		this.sessions.add(new SessionItem(1, getResources().getString(R.string.session_01), 1));
		this.sessions.add(new SessionItem(2, getResources().getString(R.string.session_02), 83));
		this.sessions.add(new SessionItem(3, getResources().getString(R.string.session_03), 179));
		this.sessions.add(new SessionItem(4, getResources().getString(R.string.session_04), 196));
		this.sessions.add(new SessionItem(5, getResources().getString(R.string.session_05), 211));
		this.sessions.add(new SessionItem(6, getResources().getString(R.string.session_06), 219));

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrollStateChanged(int state) {

			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			@Override
			public void onPageSelected(int position) {
				// Show an interstitial on every 15th page
				if((position + 1) % 15 == 0){
					// With position + 1 as the page number, this passes for positions 14, 29 and 44,
					// which are pages 15, 30 and 45.
					if(adController.isReady()){
						adController.showAd();
						adController.loadAd();
					}
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();

		inflater.inflate(R.menu.viewer_menu, menu);

		// The sections item is added in code on top of the inflated menu, under the R.id.sessions
		// id that onOptionsItemSelected checks.
		MenuItem sessions = menu.add(0, R.id.sessions, 0, getResources().getString(R.string.sessions));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			sessions.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}

		sessions.setIcon(R.drawable.ic_class_white_24dp);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// scheduleAdRefresh in onCreate sets adRefreshThread, so it is non-null here.
		adRefreshThread.interrupt();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		
		// onPostCreate shows the icon but no up arrow; this branch finishes the viewer.
		if(item.getItemId() == android.R.id.home){
			finish();
			System.gc();
			result = true;
		}else if(item.getItemId() == R.id.sessions){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.sessions));
	        // Titles are copied in list order, so the dialog's clicked index equals the sessions
	        // index that selectSession expects.
	        int size = this.sessions.size();
			CharSequence[] sessionsLocal = new CharSequence[size];
			for (int i = 0; i < sessions.size(); i++) {
				sessionsLocal[i] = this.sessions.get(i).getTitle();
			}

	        builder.setItems(
				sessionsLocal,
				new DialogInterface.OnClickListener()
				{
	                   public void onClick(DialogInterface dialog, int item) {
	                	   selectSession(item);
	                   }
	            }
			);

	        this.sessionDialog = builder.create();
	        this.sessionDialog.show();
	        result = true;
	        
		}else if (item.getItemId() == R.id.page_grid) {
			openPageGrid();
			result = true;
			
		}else if (item.getItemId() == R.id.about) {
			startActivity(new Intent(this, AboutActivity.class));
			result = true;
		}
		
		return result;
	}

	@Override
	public void onPause() {
		super.onPause();
		this.adController.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		this.adController.onResume();
	}
}

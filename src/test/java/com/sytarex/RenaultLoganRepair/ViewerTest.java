/*
 * Robolectric tests that drive the viewer: pages loading into web views, the hand-off of
 * horizontal swipes between a web view and the pager, the sessions dialog, and the page grid's
 * result round trip, including its out-of-memory path. They also cover the interstitial on every
 * fifteenth page, the end of the ad refresh thread on destroy, and the about screen. Before each
 * test a fresh, visible viewer is built and the main looper is idled, so the pager has
 * instantiated its first pages.
 */
package com.sytarex.RenaultLoganRepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

	private ViewerActivity viewer;
	private WebViewPager pager;

	@Before
	public void startViewer() {
		viewer = Robolectric.buildActivity(ViewerActivity.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		pager = (WebViewPager) viewer.findViewById(R.id.viewpager);
	}

	private String loadedData(View page) {
		// Returns the last loadDataWithBaseURL call recorded on the page's web view, or null if
		// the page never loaded HTML.
		ShadowWebView.LoadDataWithBaseURL load = shadowOf((ExtendedWebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
		return load == null ? null : load.data;
	}

	@Test
	public void pagesLoadTheirAssetsScaledToTheScreen() {
		// 219 pages, so the last session's start page, 219, is the final page.
		assertEquals(219, pager.getAdapter().getCount());

		String firstPage = null;
		// Only the current page and its neighbours have views, so page 1 is found by scanning the
		// pager's children for its text.
		for (int i = 0; i < pager.getChildCount(); i++) {
			String data = loadedData(pager.getChildAt(i));
			if (data != null && data.contains("Page 1<")) firstPage = data;
		}
		int width = viewer.getWindowManager().getDefaultDisplay().getWidth();
		// The expected scale is the screen width over 1280, with two decimals. For example, a
		// width of 320 gives 0.25. A comma decimal separator from the locale is replaced with a
		// point.
		String scale = String.format("%.2f", width / 1280.0f).replace(',', '.');
		assertTrue(firstPage, firstPage.contains("width=1280px, initial-scale=" + scale + ", minimum-scale=" + scale));
		assertTrue(firstPage, firstPage.contains("src=\"file:///android_asset/pag/page.png\""));

		// Page 220 has no asset: its view is added but loads nothing.
		View missing = (View) pager.getAdapter().instantiateItem(pager, 219);
		// Index 219 is one past the last page, yet the view is still added to the pager.
		assertEquals(pager, missing.getParent());
		assertNull(loadedData(missing));
	}

	/**
	 * Fixes the scroll metrics so that range minus extent equals the given range. For example,
	 * range 720 gives 2000 - 1280 = 720.
	 */
	static class ScrollableWebView extends ExtendedWebView {
		int offset, range;

		ScrollableWebView(Activity activity, int offset, int range) {
			super(activity);
			this.offset = offset;
			this.range = range;
		}

		@Override
		protected int computeHorizontalScrollOffset() { return offset; }

		@Override
		protected int computeHorizontalScrollRange() { return range + 1280; }

		@Override
		protected int computeHorizontalScrollExtent() { return 1280; }
	}

	@Test
	public void webViewScrollsUntilItsEdgeBeforeThePagerSwipes() {
		// A drag to the left (dx < 0) moves the content right, toward its right edge.
		assertTrue(pager.canScroll(new ScrollableWebView(viewer, 0, 720), false, -10, 0, 0));
		// dx 10 becomes direction -10, and at offset 0 nothing lies to the left, so the pager
		// takes the swipe.
		assertFalse(pager.canScroll(new ScrollableWebView(viewer, 0, 720), false, 10, 0, 0));
		assertTrue(pager.canScroll(new ScrollableWebView(viewer, 300, 720), false, 10, 0, 0));
		// At offset 719 with range 720, 719 < 719 is false, so the right edge is reached. Range 0
		// never lets the web view scroll.
		assertFalse(pager.canScroll(new ScrollableWebView(viewer, 719, 720), false, -10, 0, 0));
		assertFalse(pager.canScroll(new ScrollableWebView(viewer, 0, 0), false, -10, 0, 0));
	}

	@Test
	public void sessionsDialogTurnsToTheSessionStartPage() {
		shadowOf(viewer).clickMenuItem(R.id.sessions);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(6, shadowOf(dialog).getItems().length);
		assertEquals(viewer.getString(R.string.session_03), shadowOf(dialog).getItems()[2]);

		// Dialog item 2 is the third session, whose start page 179 becomes pager index 178.
		shadowOf(dialog).clickOnItem(2);
		assertEquals(179, pager.getCurrentItem() + 1);
	}

	@Test
	public void pageGridReturnsThePickedPage() {
		shadowOf(viewer).clickMenuItem(R.id.page_grid);
		Intent request = shadowOf(viewer).getNextStartedActivity();
		assertEquals(PagesThumbsActivity.class.getName(), request.getComponent().getClassName());

		PagesThumbsActivity grid = Robolectric.buildActivity(PagesThumbsActivity.class, request).setup().get();
		GridView gridView = (GridView) grid.findViewById(R.id.gridview);
		assertEquals(219, gridView.getAdapter().getCount());
		// Grid position 82 comes back as page 83, and selectPage turns that into pager index 82.
		gridView.performItemClick(null, 82, 0);
		assertTrue(grid.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
		Intent result = shadowOf(grid).getResultIntent();
		assertEquals(83, result.getIntExtra("page", 0));

		shadowOf(viewer).receiveResult(request, Activity.RESULT_OK, result);
		assertEquals(82, pager.getCurrentItem());

		// A result without a page leaves the page as it is.
		shadowOf(viewer).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("other", 5));
		assertEquals(82, pager.getCurrentItem());
	}

	// Runs out of memory on JPEG data, the thumbnails, and decodes the rest as usual.
	@Implements(BitmapFactory.class)
	public static class OutOfMemoryBitmapFactory extends ShadowBitmapFactory {
		@Implementation
		protected static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
			// Peeks at the first byte with mark and reset, so the stream is unchanged for the real
			// decode. JPEG data starts with 0xFF and PNG data does not.
			try {
				is.mark(1);
				int first = is.read();
				is.reset();
				if (first == 0xFF) throw new OutOfMemoryError();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			return ShadowBitmapFactory.decodeStream(is, outPadding, opts);
		}
	}

	@Test
	@Config(shadows = OutOfMemoryBitmapFactory.class)
	public void pageGridOutOfMemoryReturnsPageOne() {
		// Every thumbnail decode throws, so the adapter constructor fails. The grid then sets page
		// 1 as its result and finishes during setup.
		PagesThumbsActivity grid = Robolectric.buildActivity(PagesThumbsActivity.class).setup().get();
		assertTrue(grid.isFinishing());
		assertEquals(1, shadowOf(grid).getResultIntent().getIntExtra("page", 0));
	}

	@Test
	public void everyFifteenthPageShowsAnInterstitial() {
		ShadowLog.clear();
		// Index 13 is page 14, which is not a multiple of 15, so no ad line is logged. Index 14 is
		// page 15, so one is logged.
		pager.setCurrentItem(13);
		assertTrue(ShadowLog.getLogsForTag(StartAppAd.TAG).isEmpty());

		pager.setCurrentItem(14);
		assertEquals("show interstitial", ShadowLog.getLogsForTag(StartAppAd.TAG).get(0).msg);
	}

	/**
	 * Collects threads that have a stack frame in a nested class of ViewerActivity, which is where
	 * the sleeping ad refresh thread shows up.
	 */
	private static Set<Thread> adRefreshThreads() {
		Set<Thread> threads = new HashSet<Thread>();
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : thread.getValue()) {
				if (frame.getClassName().startsWith(ViewerActivity.class.getName() + "$")) threads.add(thread.getKey());
			}
		}
		return threads;
	}

	@Test
	public void closingTheViewerEndsItsAdRefreshThread() throws Exception {
		Set<Thread> before = adRefreshThreads();
		ActivityController<ViewerActivity> second = Robolectric.buildActivity(ViewerActivity.class).setup();
		Set<Thread> started = new HashSet<Thread>();
		// The new thread may not be running yet, so this polls up to 100 times, 20 ms apart. It
		// ignores threads already present, such as the one from startViewer.
		for (int i = 0; i < 100 && started.isEmpty(); i++) {
			Thread.sleep(20);
			started = adRefreshThreads();
			started.removeAll(before);
		}
		assertEquals(1, started.size());

		// destroy interrupts the thread's 24-hour sleep, so it should end well within the 2 s
		// join.
		second.pause().stop().destroy();
		Thread thread = started.iterator().next();
		thread.join(2000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void aboutOpensAndItsImageOpensThePromoLink() {
		shadowOf(viewer).clickMenuItem(R.id.about);
		Intent request = shadowOf(viewer).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), request.getComponent().getClassName());

		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, request).setup().get();
		about.findViewById(R.id.img_about).performClick();
		Intent view = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Only the host of the address is checked.
		assertEquals("promo.example", view.getData().getHost());

		// The up button item finishes the about screen.
		shadowOf(about).clickMenuItem(android.R.id.home);
		assertTrue(about.isFinishing());
	}
}

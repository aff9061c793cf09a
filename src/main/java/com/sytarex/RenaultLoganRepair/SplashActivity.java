/*
 * Shows an indeterminate progress bar while a background thread counts toward splashDuration, then
 * starts ViewerActivity and finishes; onTouchEvent clears skipAllowed, which the thread's loop
 * checks at each step.
 */
package com.sytarex.RenaultLoganRepair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ProgressBar;

/**
 * Splash screen. A background thread waits in 100 ms steps, then opens the viewer. A touch ends
 * the wait early.
 */
public class SplashActivity extends Activity {

	protected boolean skipAllowed = true;
	protected long splashDuration = 3000L;

	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);

		progressBar = (ProgressBar) findViewById(R.id.progressbar_splash);
		progressBar.setIndeterminate(true);

		Thread splashThread = new Thread() {
			@Override
			public void run() {

				try {
					try {
						// Starting at 100 means the loop sleeps 29 times for the 3000 ms default,
						// about 2900 ms.
						long waited = 100L;
						while (skipAllowed && (waited < splashDuration)) {
							sleep(100);
							waited += 100;
						}
						Intent i = new Intent(SplashActivity.this, ViewerActivity.class);
						startActivity(i);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} finally {
					// finish() in finally closes the splash even on interrupt, in which case
					// ViewerActivity is not started.
					finish();
				}
			}
		};
		splashThread.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A touch down stops the loop at its next check, within about 100 ms, and the viewer
			// then opens.
			this.skipAllowed = false;
		}
		return true;
	}
}

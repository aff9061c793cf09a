/*
 * Shows the about layout and sends a view intent for a fixed web address when its image is tapped.
 * After creation, the action bar hides its home icon and shows the up arrow instead, which
 * onOptionsItemSelected handles by finishing.
 */
package com.sytarex.RenaultLoganRepair;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

/**
 * About screen. Tapping its image opens an external page in whatever app handles VIEW intents.
 */
public class AboutActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about);

		ImageView btn = (ImageView) this.findViewById(R.id.img_about);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://promo.example/app?sub_id_1=RenaultLogan"));
				startActivity(i);
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Items other than home return false without calling super, so the framework's normal
		// handling goes on for them.
		boolean result = false;

		// The action bar's up button closes this screen.
		if (item.getItemId() == android.R.id.home) {
			finish();
			result = true;
		}

		return result;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// This runs after onCreate, when the support action bar already exists, so it is set up
		// here.
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
}

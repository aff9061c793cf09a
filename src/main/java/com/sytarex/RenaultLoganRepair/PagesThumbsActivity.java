/*
 * Shows all page thumbnails in a grid and returns the chosen page to the caller. Tapping a cell
 * finishes with RESULT_OK and a 1-based page extra, which ViewerActivity's onActivityResult turns
 * into a pager position. If decoding the thumbnails runs out of memory, it finishes at once with
 * page 1. onPause and onDestroy detach drawable callbacks and drop the grid and adapter
 * references.
 */
package com.sytarex.RenaultLoganRepair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

public class PagesThumbsActivity extends AppCompatActivity {
	
	private GridView gridView;
	private PageThumbAdapter gridViewAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.activity_pages_thumbs);
        
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setFastScrollEnabled(false);
        
       
        // finish() only schedules the close, so after an out-of-memory error the lines below still
        // run and set a null adapter.
        try{
        	gridViewAdapter = new PageThumbAdapter(this);
        }catch(OutOfMemoryError e){
        	Intent intent = new Intent();
    		intent.putExtra("page", 1);
    		// Inside a parent activity the result is set on the parent, so that the caller
    		// receives it.
    		if(getParent() == null){
    			setResult(Activity.RESULT_OK, intent);
            }else{
            	getParent().setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
        
        gridView.setAdapter(gridViewAdapter);
        
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            	
            	Intent intent = new Intent();
        		// GridView positions are 0-based; the extra is the 1-based page number.
        		intent.putExtra("page", position+1);
        		
        		if(getParent() == null){
        			setResult(Activity.RESULT_OK, intent);
                }else{
                	getParent().setResult(Activity.RESULT_OK, intent);
                }
                finish();
            }
        });
        
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(this.gridView != null){
			
			// getCount is the adapter's item count, but getChildAt reaches only the cells laid
			// out, so indices past them return null and are skipped.
			int count = this.gridView.getCount();
			for (int i = 0; i < count; i++) {
				ImageView view = (ImageView) this.gridView.getChildAt(i);
				if(view != null){
					if(view.getDrawable() != null)
						view.getDrawable().setCallback(null);
				}
			}
			
			// onPause already nulls gridView, so after a pause this branch is skipped.
			this.gridView = null;
			this.gridViewAdapter = null;
		}
		
		System.gc();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		
		// Up finishes without setting a result, which gives RESULT_CANCELED, so the viewer keeps
		// its page.
		if(item.getItemId() == android.R.id.home){
			finish();
			result = true;	
		}
		
		return result;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(this.gridView != null){
			int count = this.gridView.getCount();
			for (int i = 0; i < count; i++) {
				ImageView view = (ImageView) this.gridView.getChildAt(i);
				if(view != null){
					if(view.getDrawable() != null)
						view.getDrawable().setCallback(null);
				}
			}
			this.gridView = null;
			this.gridViewAdapter = null;
		}
		
		System.gc();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Shows the up arrow without the app icon.
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
}

/*
 * Decodes an image stream into a Bitmap and closes the stream; PageThumbAdapter feeds it thumbnail
 * assets.
 */
package com.sytarex.RenaultLoganRepair;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapDecoder {
	
	public static Bitmap decodeBitmap(InputStream is) {
		
		Bitmap result = null;
		try{
			BitmapFactory.Options options = new BitmapFactory.Options();
			result = BitmapFactory.decodeStream(is, null, options);
			is.close();
		}catch(OutOfMemoryError oome){
			try{
				is.close();
			}catch(IOException ioe){
				ioe.toString();
			}
			throw oome;
		}catch(IOException ioe){
			ioe.toString();
		}
		
		return result;
	}
	
}

/*
 * Reads a text file from the app's assets into one string, line by line, ending every line with
 * the platform line separator; PageAdapter uses it to load each page's HTML.
 */
package com.sytarex.RenaultLoganRepair;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetReader {
	public static String readAsset(Context context, String fileName){
        String result = null;
        // Try-with-resources closes the reader even on failure; any exception is printed and
        // leaves result null, so callers must handle a null return for a missing asset.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)))) {
            String mLine = null;
            StringBuilder builder = new StringBuilder();
            
            String lineSeparator = System.getProperty("line.separator");
            
            while ((mLine = reader.readLine()) != null) {
                builder.append(mLine);
                // The separator follows every line, including the last, so a non-empty file always
                // ends with one.
                builder.append(lineSeparator);
            }
            result = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return result;
    }
}

/*
 * Robolectric tests for three helpers: reading an asset as text, decoding a bitmap stream, and
 * comparing SessionItem values. Assets and bytes that cannot be read give null, not an exception.
 */
package com.sytarex.RenaultLoganRepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode really decodes image bytes, so the null result for non-image bytes reflects
 * a failed decode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {

	@Test
	public void assetsAndBitmapsThatCannotBeReadGiveNull() throws Exception {
		// The one-line asset is expected to end with the platform line separator.
		assertEquals("<p>Page 2</p>" + System.lineSeparator(), AssetReader.readAsset(RuntimeEnvironment.getApplication(), "pag/002.html"));
		assertNull(AssetReader.readAsset(RuntimeEnvironment.getApplication(), "pag/none.html"));

		assertNotNull(BitmapDecoder.decodeBitmap(RuntimeEnvironment.getApplication().getAssets().open("tmb/001.jpg")));
		assertNull(BitmapDecoder.decodeBitmap(new ByteArrayInputStream("not an image".getBytes())));
	}

	@Test
	public void sessionsAreEqualByNumberOnly() {
		// The titles and start pages differ but the numbers match, so the items are equal and must
		// share a hash code.
		assertEquals(new SessionItem(3, "a", 179), new SessionItem(3, "b", 1));
		assertEquals(new SessionItem(3, "a", 179).hashCode(), new SessionItem(3, "b", 1).hashCode());
		assertNotEquals(new SessionItem(3, "a", 179), new SessionItem(4, "a", 179));
		// A null number equals another null number but not any set number.
		assertEquals(new SessionItem(null, "a", 1), new SessionItem(null, "b", 2));
		assertNotEquals(new SessionItem(null, "a", 1), new SessionItem(1, "a", 1));
	}
}

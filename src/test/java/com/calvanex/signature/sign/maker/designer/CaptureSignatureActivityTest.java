/*
 * Checks that a finger stroke on the capture pad is drawn in dark ink. Native graphics make the
 * pad render real pixels. The capture screen is reached through the main screen's back button.
 */
package com.calvanex.signature.sign.maker.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureSignatureActivityTest {

	@Test
	public void aStrokeOnThePadShowsInInk() throws Exception {
		Activity main = AutoSignatureTest.launch();
		AutoSignatureTest.click(main, R.id.back);
		Intent started = shadowOf(main).getNextStartedActivity();
		// Robolectric only records the started intent, so the test builds the capture activity
		// from it.
		Activity capture = Robolectric.buildActivity(CaptureSignatureActivity.class, started).setup().get();
		View pad = ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
		ColorPickerTest.touch(pad, MotionEvent.ACTION_DOWN, 20, 40);
		ColorPickerTest.touch(pad, MotionEvent.ACTION_MOVE, 100, 40);
		// The stroke runs along y = 40 from x = 20 to 100, then down x = 100 to y = 120. The
		// checked points lie one on each segment and one off both.
		ColorPickerTest.touch(pad, MotionEvent.ACTION_UP, 100, 120);
		Bitmap shown = ColorPickerTest.draw(pad);
		assertEquals(Color.WHITE, shown.getPixel(60, 100));
		// A red channel under 64 allows for anti-aliased edges while still requiring dark ink.
		assertTrue(Color.red(shown.getPixel(60, 40)) < 64);
		assertTrue(Color.red(shown.getPixel(100, 80)) < 64);
	}
}

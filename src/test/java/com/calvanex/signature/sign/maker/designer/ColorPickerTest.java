/*
 * Opens the colour picker from the main screen three times. Each touch must hand the signature the
 * colour drawn under the finger and close the dialog. The draw and touch helpers are shared with
 * the capture-pad test.
 */
package com.calvanex.signature.sign.maker.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorPickerTest {

	static Bitmap draw(View view) {
		// Idling first lets layout finish, so the view has a size before the bitmap is made from
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	static void touch(View view, int action, float x, float y) {
		// Down and event times are both 0, and the last argument is the meta state.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void aTouchGivesThePreviewTheColourUnderTheFinger() throws Exception {
		Activity activity = AutoSignatureTest.launch();
		TextView signature = (TextView) activity.findViewById(R.id.textView1);
		int[] picked = new int[3];
		for (int i = 0; i < 3; i++) {
			AutoSignatureTest.clickText(activity, activity.getString(R.string.color));
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			View picker = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
			Bitmap shown = draw(picker);
			// two places on the strip of hues, then the swatch of the initial colour at the bottom
			int x = picker.getWidth() * (i + 1) / 4, y = i < 2 ? picker.getHeight() / 3 : picker.getHeight() - 2;
			// With width W, i = 0 and 1 touch x = W/4 and W/2, hues 90 and 180 in the top three
			// quarters. i = 2 touches two pixels above the bottom, inside the swatch.
			touch(picker, MotionEvent.ACTION_DOWN, x, y);
			touch(picker, MotionEvent.ACTION_UP, x, y);
			picked[i] = signature.getCurrentTextColor();
			assertEquals(shown.getPixel(x, y), picked[i]);
			assertFalse(dialog.isShowing());
		}
		assertNotEquals(picked[0], picked[1]);
		// The swatch shows the initial colour, so this expects white to be what the activity
		// passes in.
		assertEquals(Color.WHITE, picked[2]);
	}
}

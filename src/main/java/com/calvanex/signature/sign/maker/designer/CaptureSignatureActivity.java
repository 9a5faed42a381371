/*
 * Records finger strokes into one shared Path and repaints it. Each touch extends the path and
 * invalidates the view, then onDraw strokes the whole path with the one Paint. Nothing resets the
 * path, so strokes pile up for the life of the view.
 */
package com.calvanex.signature.sign.maker.designer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * The screen where the user signs with a finger: each stroke is kept in one path and drawn in
 * dark ink on a light pad.
 */
public class CaptureSignatureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new SignaturePad(this));
	}

	static class SignaturePad extends View {
		private final Path path = new Path();
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		SignaturePad(Context context) {
			super(context);
			setBackgroundColor(Color.WHITE);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			// Four density-independent pixels: at a density of 2 this gives an 8-pixel line.
			paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawPath(path, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Starting a new subpath stops a fresh stroke from being joined to the end of the
				// previous one.
				path.moveTo(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				path.lineTo(event.getX(), event.getY());
				break;
			default:
				// Other actions, such as a cancel, leave the path alone and skip the redraw.
				return false;
			}
			// Returning true from the down event keeps the move and up events of the same gesture
			// coming to this view.
			invalidate();
			return true;
		}
	}
}

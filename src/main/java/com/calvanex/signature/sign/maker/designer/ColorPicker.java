package com.calvanex.signature.sign.maker.designer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * A dialog that shows a strip of hues above a swatch of the initial colour. A touch picks the
 * colour under the finger, hands it to the listener and closes the dialog.
 */
public class ColorPicker extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private final OnColorChangedListener listener;
	private final int initialColor;

	public ColorPicker(Context context, OnColorChangedListener listener, int initialColor) {
		super(context);
		this.listener = listener;
		this.initialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new ColorStrip(getContext()));
	}

	private class ColorStrip extends View {
		private final Paint paint = new Paint();
		private final float density = getResources().getDisplayMetrics().density;

		ColorStrip(Context context) {
			super(context);
		}

		/** The hues fill the top three quarters; the initial colour fills the rest. */
		int stripHeight() {
			return getHeight() * 3 / 4;
		}

		int colorAt(float x, float y) {
			if (y >= stripHeight()) {
				return initialColor;
			}
			float hue = 360f * Math.min(Math.max(x, 0), getWidth() - 1) / getWidth();
			return Color.HSVToColor(new float[] { hue, 1f, 1f });
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			setMeasuredDimension(resolveSize((int) (300 * density), widthMeasureSpec),
					resolveSize((int) (200 * density), heightMeasureSpec));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			for (int x = 0; x < getWidth(); x++) {
				paint.setColor(colorAt(x, 0));
				canvas.drawRect(x, 0, x + 1, stripHeight(), paint);
			}
			paint.setColor(initialColor);
			canvas.drawRect(0, stripHeight(), getWidth(), getHeight(), paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				listener.colorChanged(colorAt(event.getX(), event.getY()));
				dismiss();
			}
			return true;
		}
	}
}

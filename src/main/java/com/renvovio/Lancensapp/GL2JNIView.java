/*
 * Shows decoded video: a decoder thread hands a Bitmap to the most recently constructed view,
 * which redraws it stretched over its whole bounds.
 */
package com.renvovio.Lancensapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Stand-in for the native GL renderer, which can't be had: a plain View that draws the latest
 * decoded picture scaled to its bounds.
 */
public class GL2JNIView extends View {
	/**
	 * Each constructor call overwrites this, so only the newest view receives pictures.
	 */
	static GL2JNIView current;
	volatile Bitmap picture;

	public GL2JNIView(Context context) {
		super(context);
		current = this;
	}

	static void showPicture(Bitmap bitmap) {
		GL2JNIView view = current;
		if (view != null) {
			view.picture = bitmap;
			// postInvalidate may be called from any thread, so the decoding thread can request the
			// redraw itself.
			view.postInvalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap b = picture;
		if (b != null)
			canvas.drawBitmap(b, null, new Rect(0, 0, getWidth(), getHeight()), null);
	}
}

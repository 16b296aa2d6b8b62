/*
 * Reports a decoded bitmap together with its BitmapPool, or a failed decode.
 */
package app.core;

import android.graphics.Bitmap;

public interface BitmapCallback
{
	void onDecoded(Bitmap bitmap, BitmapPool pool);

	void onError();
}

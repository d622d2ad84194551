/*
 * Static bitmap helpers. One draws a source bitmap through a rounded-rectangle mask. The other
 * fetches an image over HTTP with bounded timeouts and decodes it.
 */
package com.example.idetective.thread;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Image helpers for the comment rows: downloading avatars and rounding their corners.
 */
public class ImageThread {

	public static Bitmap getRoundCornerBitmap(Bitmap bitmap,int radius){
		// The output is the same size as the source, and radius is used for both corner axes.
		Bitmap output=Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas=new Canvas(output);
		Paint paint=new Paint();
		paint.setAntiAlias(true);
		// The rounded rectangle is drawn first as a mask. With SRC_IN, the bitmap drawn next keeps
		// only the pixels where that mask is opaque, so everything outside the corner radius ends
		// up transparent in the ARGB_8888 output.
		canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}

	/**
	 * Returns null when the image cannot be downloaded or decoded.
	 */
	public static Bitmap getHttpBitmap(String url){
		try {
			HttpURLConnection conn=(HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each give up after 8000 ms; the timeout exception is caught
			// below like any other failure.
			conn.setConnectTimeout(8000);
			conn.setReadTimeout(8000);
			InputStream in=conn.getInputStream();
			// decodeStream gives null for data that is not an image, and that null passes straight
			// through as the result.
			Bitmap bitmap=BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

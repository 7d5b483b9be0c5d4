/*
 * Builds the lock screen background from the current wallpaper. loadWallpaper crops the wallpaper
 * bitmap to the display size around its center, blurs it at the largest radius on API 17 and up,
 * then desaturates it and halves its brightness. Each step replaces the static blurredWallpaper,
 * which all instances share, and the final bitmap is wrapped in a BitmapDrawable.
 */
package com.obvidex.aulo.aulo;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Display;
import android.view.WindowManager;

public class WallpaperBlurHelper {

	Context context;
	static Bitmap blurredWallpaper = null;
	WallpaperBlurHelper(Context context){
		this.context = context;
	}
	private Bitmap blurBitmap(Bitmap sentBitmap, float radius) {

		// Clamped into the range ScriptIntrinsicBlur accepts, above 0 and up to 25: -3 becomes 0.1
		// and 40 becomes 25.
		if (radius <= 0)
			radius = 0.1f;
		else if (radius > 25)
			radius = 25;

		Bitmap bitmap = Bitmap.createBitmap(sentBitmap.getWidth(),
				sentBitmap.getHeight(), Bitmap.Config.ARGB_8888);

		RenderScript rs = RenderScript.create(context);
		try {
			Allocation input = Allocation.createFromBitmap(rs, sentBitmap);
			Allocation output = Allocation.createFromBitmap(rs, bitmap);
			ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs,
					Element.U8_4(rs));

			script.setInput(input);
			script.setRadius(radius);
			script.forEach(output);
			output.copyTo(bitmap);
		} finally {
			// Also when the blur throws, so the RenderScript context is always released.
			rs.destroy();
		}

		return bitmap;

	}
	private Bitmap cropCenter(Bitmap bm, int width, int height) {

		// The offsets center the window, so a 2160x1920 wallpaper cut to 1080x1920 starts at x
		// 540, y 0. A wallpaper smaller than the target gives a negative offset, and
		// Bitmap.createBitmap throws.
		return Bitmap.createBitmap(bm, (bm.getWidth() - width) / 2,
				(bm.getHeight() - height) / 2, width, height);
	}
	private Bitmap applyGrayscale(Bitmap source) {
		Bitmap finalBitmap = Bitmap.createBitmap(source.getWidth(),
				source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(finalBitmap);
		// The plain copy is drawn first and the filtered copy over it; for opaque pixels only the
		// filtered result shows.
		c.drawBitmap(source, 0, 0, null);

		Paint paint = new Paint();
		paint.setColorFilter(createGrayscaleFilter());
		c.drawBitmap(source, 0, 0, paint);
		return finalBitmap;
	}
	private ColorFilter createGrayscaleFilter() {
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		ColorMatrix darken = new ColorMatrix();
		// After saturation is removed, each color channel is halved and alpha is kept, so white at
		// 255 ends near 127.
		darken.setScale(.5f, .5f, .5f, 1f);
		cm.postConcat(darken);
		return new ColorMatrixColorFilter(cm);
	}
	Drawable loadWallpaper() {
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);

		// Try to load wallpaper as Bitmap
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		blurredWallpaper = ((BitmapDrawable) wallpaperManager.getDrawable())
				.getBitmap();


		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;

		try {
			blurredWallpaper = cropCenter(blurredWallpaper, width, height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			try {
				blurredWallpaper = blurBitmap(blurredWallpaper, 25);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		blurredWallpaper = applyGrayscale(blurredWallpaper);
		return new BitmapDrawable(context.getResources(), blurredWallpaper);
	}
}

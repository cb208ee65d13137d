package rajawali.materials;

import android.graphics.Bitmap;

/* Stand-in for the Rajawali 3D engine (not served by any registry): one texture and its use. */
public class TextureInfo {

	private final Bitmap mBitmap;
	private final TextureManager.TextureType mType;

	public TextureInfo(Bitmap bitmap, TextureManager.TextureType type) {
		mBitmap = bitmap;
		mType = type;
	}
}

package rajawali.materials;

import android.graphics.Bitmap;

/*
 * Stand-in for the Rajawali 3D engine (not served by any registry): one texture and its use. Nothing
 * is drawn, so the bitmap is not kept.
 */
public class TextureInfo {

	public TextureInfo(Bitmap bitmap, TextureManager.TextureType type) {
	}
}

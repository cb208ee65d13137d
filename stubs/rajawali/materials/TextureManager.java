package rajawali.materials;

import android.graphics.Bitmap;

/*
 * Stand-in for the Rajawali 3D engine (not served by any registry). Hands out a TextureInfo for
 * each texture a renderer adds; nothing is uploaded.
 */
public class TextureManager {

	public enum TextureType { DIFFUSE, BUMP }

	public TextureInfo addTexture(Bitmap texture, TextureType type) {
		return new TextureInfo(texture, type);
	}
}

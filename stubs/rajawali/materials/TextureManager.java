package rajawali.materials;

import android.graphics.Bitmap;

import java.util.ArrayList;

/*
 * Stand-in for the Rajawali 3D engine (not served by any registry). Keeps every texture a renderer
 * adds in a list; nothing is uploaded.
 */
public class TextureManager {

	public enum TextureType { DIFFUSE, BUMP }

	private final ArrayList<TextureInfo> mTextureInfoList = new ArrayList<TextureInfo>();

	public TextureInfo addTexture(Bitmap texture, TextureType type) {
		TextureInfo info = new TextureInfo(texture, type);
		mTextureInfoList.add(info);
		return info;
	}
}

package rajawali;

import java.io.Serializable;

/*
 * Stand-in for the Rajawali 3D engine (not served by any registry). A mesh as the game's res/raw
 * models store it with Java serialization: vertices, normals, texture coordinates, colours and
 * triangle indices.
 */
public class SerializedObject3D implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String mName;
	private final float[] mVertices, mNormals, mTextureCoords, mColors;
	private final int[] mIndices;

	public SerializedObject3D(String name, float[] vertices, float[] normals, float[] textureCoords,
			float[] colors, int[] indices) {
		mName = name;
		mVertices = vertices;
		mNormals = normals;
		mTextureCoords = textureCoords;
		mColors = colors;
		mIndices = indices;
	}

	public String getName() { return mName; }
	public float[] getVertices() { return mVertices; }
}

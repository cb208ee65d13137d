package rajawali;

import rajawali.bounds.BoundingBox;

/*
 * Stand-in for the Rajawali 3D engine (not served by any registry). The mesh data of an object and
 * the bounding box around its vertices.
 */
public class Geometry3D {

	protected float[] mVertices, mNormals, mTextureCoords, mColors;
	protected int[] mIndices;
	protected BoundingBox mBoundingBox;

	public Geometry3D(float[] vertices, float[] normals, float[] textureCoords, float[] colors, int[] indices) {
		mVertices = vertices;
		mNormals = normals;
		mTextureCoords = textureCoords;
		mColors = colors;
		mIndices = indices;
	}

	/** Made once from the vertices; the same box is handed out on every call. */
	public BoundingBox getBoundingBox() {
		if (mBoundingBox == null)
			mBoundingBox = new BoundingBox(mVertices);
		return mBoundingBox;
	}
}

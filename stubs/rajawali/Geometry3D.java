package rajawali;

import rajawali.bounds.BoundingBox;

/*
 * Stand-in for the Rajawali 3D engine (not served by any registry). The vertices of an object and
 * the bounding box around them; nothing is drawn, so no other mesh data is kept.
 */
public class Geometry3D {

	protected float[] mVertices;
	protected BoundingBox mBoundingBox;

	public Geometry3D(float[] vertices) {
		mVertices = vertices;
	}

	/** Made once from the vertices; the same box is handed out on every call. */
	public BoundingBox getBoundingBox() {
		if (mBoundingBox == null)
			mBoundingBox = new BoundingBox(mVertices);
		return mBoundingBox;
	}
}

package rajawali.primitives;

import rajawali.BaseObject3D;
import rajawali.Geometry3D;

/*
 * Stand-in for the Rajawali 3D engine (not served by any registry). A flat width-by-height
 * rectangle in the XY plane, centred on its origin.
 */
public class Plane extends BaseObject3D {

	public Plane() {
		this(1, 1, 1, 1);
	}

	public Plane(float width, float height, int segmentsW, int segmentsH) {
		float w = width / 2, h = height / 2;
		mGeometry = new Geometry3D(new float[] { -w, -h, 0, w, -h, 0, w, h, 0, -w, h, 0 });
	}
}

package rajawali.bounds;

/*
 * Stand-in for the Rajawali 3D engine (not served by any registry). A volume that can be moved
 * into world space and tested against another.
 */
public interface IBoundingVolume {

	void transform(float[] matrix);

	boolean intersectsWith(IBoundingVolume other);
}

package rajawali.lights;

import rajawali.ATransformable3D;

/*
 * Stand-in for the Rajawali 3D engine (not served by any registry). A light with a position and a
 * power, which the game reads back; nothing is lit.
 */
public class DirectionalLight extends ATransformable3D {

	protected float mPower = 1;

	public void setPower(float power) { mPower = power; }
	public float getPower() { return mPower; }
}

/*
 * Moves one 3D object toward negative Z by speedVal each doMovement call, and puts it back at the
 * init Z once it reaches -100 or below; Car must be assigned before init.
 */
package syvilin.ezmoto3d;

import android.content.Context;

import rajawali.BaseObject3D;
import rajawali.renderer.RajawaliRenderer;

public class Hurdles3D extends RajawaliRenderer {

	BaseObject3D Car;

	float carZ = 0f, dummyZ = 0f;

	float speedVal = 0f;

	public Hurdles3D (Context context) {
		super (context);
	}

	public void init (float X, float Y, float Z) {
		Car.setPosition (X, Y, Z);
		Car.setVisible (true);
		carZ =  Z;
		dummyZ =  Z;
		speedVal = 1f;
	}

	public void setSpeed (float val) {
		speedVal = val;
	}

	public void setVisible (boolean visible) {
		Car.setVisible (visible);
	}	

	public void doMovement () {
		if (Car.getZ () <= -100) {
			carZ = dummyZ;		
			Car.setZ (carZ);
		} else  {
			carZ = carZ - speedVal;
			Car.setZ (carZ);
		}		
	}

	public boolean soundStart () {
		boolean rval = false;
		// Exact float equality, so it is only true when Z steps onto 33 exactly, e.g. from a start
		// of 50 with speed 1.
		if (Car.getZ () == 33)
			rval = true;
		return rval;
	}	

	public void nullObjects () {
		if (Car != null) {
			Car = null;
		}
	}     
}

/*
 * Renderer that holds one 3D object, CityStrip1: init makes it visible, update does nothing and
 * nullObjects drops the reference.
 */
package syvilin.ezmoto3d;

import android.content.Context;

import rajawali.BaseObject3D;
import rajawali.renderer.RajawaliRenderer;

public class MenuBgclass extends RajawaliRenderer {

	public MenuBgclass(Context context)
	{
		super(context);
	}

	BaseObject3D CityStrip1;

	public void init ()
	{        
		CityStrip1.setVisible (true);        
	}

	public void update ()
	{
	}

	public void nullObjects ()
	{
		if (CityStrip1 != null) {
			CityStrip1 = null;
		}
	}
}

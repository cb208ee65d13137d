/*
 * Holds a bike model and three tire objects for a Rajawali renderer. init places the bike at the
 * origin, makes it visible and scales all parts by 5, and update turns the parts about the Y axis.
 * All four objects must be assigned before init, setVisible or update is called.
 */
package syvilin.ezmoto3d;

import android.content.Context;

import rajawali.BaseObject3D;
import rajawali.renderer.RajawaliRenderer;

public class bike3D extends RajawaliRenderer {
	
	BaseObject3D Bike = null;
	BaseObject3D BikeTire1 = null;
    BaseObject3D BikeTire2 = null;
	BaseObject3D BikeTire3 = null;
	
	float rotateY = 0;
	int id = 0;
	final int BIKE1 = 0;
	final int BIKE2 = 1;
	final int BIKE3 = 2;
	final int BIKE4 = 3;
	final int BIKE5 = 4;
	
	public bike3D(Context context) {
		super(context);
	}
	
	public void init(int Bkid){
		id = Bkid;
		Bike.setPosition(0, 0, 0);
		Bike.setVisible(true);
		Bike.setScale(5, 5, 5);
		BikeTire1.setScale(5, 5, 5);
		BikeTire2.setScale(5, 5, 5);
		BikeTire3.setScale(5, 5, 5);
	}
	
	public void setVisible(boolean s){
		Bike.setVisible(s);
		BikeTire1.setVisible(s);
		BikeTire2.setVisible(s);
		BikeTire3.setVisible(s);
	}

	public void update()
	{
		// Each call advances rotateY by 4. Starting from 0, the bike gets 1 and the tires get 2, 3
		// and 4, then 5 to 8 on the next call, so the parts hold different angles.
		Bike.setRotY(rotateY += 1);
		BikeTire1.setRotY(rotateY += 1);
		BikeTire2.setRotY(rotateY += 1);
		BikeTire3.setRotY(rotateY += 1);
	}
	public void nullObjects()
	{
		
		if(Bike != null)
		Bike = null;
		if(BikeTire1 != null)
		BikeTire1 = null;
		if(BikeTire2 != null)
			BikeTire2 = null;
		if(BikeTire3 != null)
			BikeTire3 = null;
	}
}

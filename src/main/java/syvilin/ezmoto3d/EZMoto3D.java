package syvilin.ezmoto3d;

import rajawali.RajawaliActivity;

/** The menu activity (launcher). */
public class EZMoto3D extends RajawaliActivity {
}

package syvilin.ezmoto3d;

import rajawali.RajawaliActivity;

/** The race activity. */
public class GameScreen extends RajawaliActivity {
	static float ss;
}

/*
 * Scrolls pairs of 3D background strips along the Z axis so scenery streams past, and switches
 * between scenery sets by passing a tunnel strip through. Once the strip objects exist, init
 * creates the Random and calls Start, and each doMovements call then advances runstateMachine by
 * one step. The city, bridge, Suvana and pipe loop states move a pair with updateBgLoop until
 * bgCnt reaches TotbgCnt. A transition state then brings the tunnel in behind the first strip with
 * updateBg. When that strip passes BgH, a new set is drawn through bgCheck and follows the tunnel
 * until the tunnel passes BgH. Stop and a detected collision both return the machine to IDLE.
 */
package syvilin.ezmoto3d;

import android.content.Context;

import java.util.Random;

import rajawali.BaseObject3D;
import rajawali.renderer.RajawaliRenderer;

public class GameBgclass extends RajawaliRenderer {
	
	/**
	 * Length of one strip along Z: the strips of a pair sit BgH apart, and a strip counts as
	 * passed once its Z reaches BgH.
	 */
	float BgH;
	/**
	 * Added to the Z of every moving strip on each doMovements step, so scroll speed is per call,
	 * not per second.
	 */
	float speedVal;
	BaseObject3D BridgeStrip1;
	BaseObject3D  BridgeStrip2;
	BaseObject3D  CityStrip1;
	BaseObject3D  CityStrip2;
	BaseObject3D  DesertStrip1;
	BaseObject3D  DesertStrip2;
	BaseObject3D SuvanaStrip1;
	BaseObject3D SuvanaStrip2;
	BaseObject3D  TunnelStrip1;
    BaseObject3D Tunnel1Strip1;
	BaseObject3D PipeStrip1;
    BaseObject3D PipeStrip2;
    
    Random rand;
    
    
    final int IDLE = 0;
    
	/**
	 * Loop ids 1 to 5 serve both as state values and as the argument setBgVisible uses to pick a
	 * pair.
	 */
	final int BG1LOOP = 1;
    final int BG2LOOP = 2;
    final int BG3LOOP = 3;
    final int BG4LOOP = 4;
    final int BG5LOOP = 5;
    
    /**
     * runstateMachine has cases only for the four BGnTUN1TRANS and four TUN1BGnTRANS values among
     * these; any other id falls to its default branch, and nothing moves.
     */
    final int BG1TUN1TRANS = 6;
    final int BG1TUN2TRANS = 7;    
	
	final int BG2TUN1TRANS = 8;
	final int BG2TUN2TRANS = 9;
	
	final int BG3TUN1TRANS = 10;
    final int BG3TUN2TRANS = 11;

    final int BG4TUN1TRANS = 12;
    final int BG4TUN2TRANS = 13;
    
    final int BG5TUN1TRANS = 14;
    final int BG5TUN2TRANS = 15;
    
    final int TUN1BG1TRANS = 16;
    final int TUN1BG2TRANS = 17;
    final int TUN1BG3TRANS = 18;
    final int TUN1BG4TRANS = 19;
    final int TUN1BG5TRANS = 20;
    
    final int TUN2BG1TRANS = 21;
    final int TUN2BG2TRANS = 22;
    final int TUN2BG3TRANS = 23;
    final int TUN2BG4TRANS = 24;
    final int TUN2BG5TRANS = 25;
    
    /**
     * History read by bgCheck; all slots start at 0, so a first draw of 0 is stepped to 1.
     */
    int lastSM1styleId0 = 0;
	int lastSM1styleId1 = 0;
	int lastSM1styleId2 = 0;
	int lastSM1styleId3 = 0;
	int currSM1styleId = 0;
	
	int state = IDLE;
	boolean startRunning = false;
	boolean collisiondetected = false;
	
	/**
	 * bgCnt counts wraps of strip 2 in the current loop; the loop ends when it reaches TotbgCnt.
	 */
	int bgCnt = 0;
	int TotbgCnt = 0;
	
	/**
	 * Scratch copies of strip Z values, reread at the start of each state step.
	 */
	float curZ1 = 0;
	float curZ2 = 0;
	/**
	 * Scenery set to show after the tunnel: 0 city, 1 bridge, 2 Suvana, 3 pipe.
	 */
	int nxtStrip = 0;
	boolean startBgLoading = false;
	boolean bgLoadingDone = false;
	/**
	 * Only clears bgLoadingDone; the Random is created in init.
	 */
	public GameBgclass(Context context) {
		super(context);
		bgLoadingDone = false;
		
	}
	
	/**
	 * Replaces any previous Random and then starts, so the city strips must already be non-null
	 * because Start positions them.
	 */
	public void init()
	{
		
		if(rand != null)
		{
			rand = null;
		}
		rand = new Random();
		
		this.Start();
		
	}
	
	/**
	 * Shows the city pair in its start layout; the state leaves IDLE only on the next doMovements
	 * call.
	 */
	public void Start()
	{
		startRunning = true;
		setBgVisible(BG1LOOP);
	}
	
	/**
	 * Clearing startRunning keeps IDLE from restarting until Start is called again.
	 */
	public void Stop()
	{
		startRunning = false;
		this.hideBgs();
		state = IDLE;
		
	}
	
	/**
	 * Each call performs exactly one state-machine step.
	 */
	public void doMovements()
	{
		runstateMachine();
		
	}
	
	/**
	 * Makes the chosen pair visible and lays it out with strip 1 at Z 0 and strip 2 at -BgH, the
	 * layout updateBgLoop expects; ids outside 1 to 5 change nothing.
	 */
	private void setBgVisible(int Loop)
	{
		switch(Loop)
		{
			case BG1LOOP:
			    CityStrip1.setVisible(true);
			    CityStrip2.setVisible(true);
			    CityStrip1.setZ(0.0f);
			    CityStrip2.setZ(-BgH);
			    break;
			case BG2LOOP:
				BridgeStrip1.setVisible(true);
				BridgeStrip2.setVisible(true);
			    BridgeStrip1.setZ(0.0f);
			    BridgeStrip2.setZ(-BgH);
			    break;
			case BG3LOOP:
				SuvanaStrip1.setVisible(true);
				SuvanaStrip2.setVisible(true);
			    SuvanaStrip1.setZ(0.0f);
			    SuvanaStrip2.setZ(-BgH);
			    break;
			case BG4LOOP:
				PipeStrip1.setVisible(true);
				PipeStrip2.setVisible(true);
			    PipeStrip1.setZ(0.0f);
			    PipeStrip2.setZ(-BgH);
			    break;
			case BG5LOOP:
				DesertStrip1.setVisible(true);
				DesertStrip2.setVisible(true);
			    DesertStrip1.setZ(0.0f);
			    DesertStrip2.setZ(-BgH);
			    break;			
		}
	}
	
	/**
	 * Resets to the city start layout rather than hiding everything: the city pair is shown at 0
	 * and -BgH, the other pairs and the tunnel are hidden, and the desert pair is left as it is.
	 */
	private void hideBgs()
	{
			CityStrip1.setVisible(true);
			CityStrip2.setVisible(true);
			CityStrip1.setZ(0.0f);
			CityStrip2.setZ(-BgH);
			BridgeStrip1.setVisible(false);
			BridgeStrip2.setVisible(false);
			SuvanaStrip1.setVisible( false);
			SuvanaStrip2.setVisible( false);
			PipeStrip1.setVisible(false);
			PipeStrip2.setVisible(false);
			TunnelStrip1.setVisible(false);
	}
	
    // Steps the requested style id past any recently used ones.
    public int bgCheck(int cur) 
    {
    	// Each history slot is checked once, in order, and a match steps the id by one modulo 4,
    	// which keeps inputs of 0 to 3 within 0 to 3.
    	currSM1styleId = cur;
		 
		 if(lastSM1styleId0 == currSM1styleId)
		 {
			 currSM1styleId ++;
			 currSM1styleId = currSM1styleId%4; 
		 }
		 if(lastSM1styleId1 == currSM1styleId)
		 {
			 currSM1styleId ++;
			 currSM1styleId = currSM1styleId%4; 
		 }
		 if(lastSM1styleId2 == currSM1styleId)
		 {
			 currSM1styleId ++;
			 currSM1styleId = currSM1styleId%4; 
		 }
		 if(lastSM1styleId3 == currSM1styleId)
		 {
			 currSM1styleId ++;
			 currSM1styleId = currSM1styleId%4; 
		 }
		 
		 // The copies run from slot 0 down, so afterwards every slot holds the returned id; the
		 // next call then changes its input only if it equals this result, e.g. with history 2,
		 // input 2 gives 3 and input 1 gives 1.
		 lastSM1styleId0 = currSM1styleId;
		 lastSM1styleId1 = lastSM1styleId0;
		 lastSM1styleId2 = lastSM1styleId1;
		 lastSM1styleId3 = lastSM1styleId2;
		 
		 return currSM1styleId;
    }
	
	private void runstateMachine()
	{
		switch(state)
		{
			case IDLE:
				if(startRunning)
				{
					collisiondetected = false;
					bgCnt = 0;
					// Seeds from the clock and draws a count from 10 to 14.
					rand.setSeed(System.currentTimeMillis());
					TotbgCnt = rand.nextInt(5) + 10;
					// The count in effect is 4, because this assignment replaces the draw, so each
					// loop ends after four wraps of strip 2.
					TotbgCnt = 4;
					state = BG1LOOP;
					setBgVisible(state);
				}
				else
				{
					state = IDLE;
				}
				break;
			case BG1LOOP:
				curZ1 = CityStrip1.getZ();
				curZ2 = CityStrip2.getZ();
				// Z values are passed by value; updateBgLoop writes the new Z back to both strips
				// itself and may raise bgCnt.
				updateBgLoop(curZ1, curZ2, CityStrip1, CityStrip2, BgH);
				// On a collision the scrolling stops, and IDLE waits for startRunning before
				// beginning a new run.
				if(collisiondetected)
				{
					state = IDLE;
					startRunning = false;
					break;
				}
				// After TotbgCnt wraps, strip 2 is hidden and the tunnel is placed at strip 1's Z
				// minus BgH, the side strips arrive from, so the tunnel follows strip 1 in.
				if(bgCnt >= TotbgCnt)
				{
					bgCnt = 0;
					CityStrip2.setVisible(false);
					state = BG1TUN1TRANS;
					curZ1 = CityStrip1.getZ();
					TunnelStrip1.setZ(curZ1 - BgH); 
					TunnelStrip1.setVisible(true);
				}
				break;
			case BG2LOOP:
				curZ1 = BridgeStrip1.getZ();
				curZ2 = BridgeStrip2.getZ();
				updateBgLoop(curZ1, curZ2, BridgeStrip1, BridgeStrip2, BgH);
				if(collisiondetected)
				{
					state = IDLE;
					startRunning = false;
					break;
				}
				if(bgCnt >= TotbgCnt)
				{
					bgCnt = 0;
					BridgeStrip2.setVisible(false);
					state = BG2TUN1TRANS;
					curZ1 = BridgeStrip1.getZ();
					TunnelStrip1.setZ(curZ1 - BgH); 
					TunnelStrip1.setVisible(true);
				}
				break;
			case BG3LOOP:
				curZ1 = SuvanaStrip1.getZ();
				curZ2 = SuvanaStrip2.getZ();
				updateBgLoop(curZ1, curZ2, SuvanaStrip1, SuvanaStrip2, BgH);
				if(collisiondetected)
				{
					state = IDLE;
					startRunning = false;
					break;
				}
				if(bgCnt >= TotbgCnt)
				{
					bgCnt = 0;
					SuvanaStrip2.setVisible(false);
					state = BG3TUN1TRANS;
					curZ1 = SuvanaStrip1.getZ();
					TunnelStrip1.setZ(curZ1 - BgH); 
					TunnelStrip1.setVisible(true);
				}
				break;
			case BG4LOOP:
				curZ1 = PipeStrip1.getZ();
				curZ2 = PipeStrip2.getZ();
				updateBgLoop(curZ1, curZ2, PipeStrip1, PipeStrip2, BgH);
				if(collisiondetected)
				{
					state = IDLE;
					startRunning = false;
					break;
				}
				if(bgCnt >= TotbgCnt)
				{
					bgCnt = 0;
					PipeStrip2.setVisible(false);
					state = BG4TUN1TRANS;
					curZ1 = PipeStrip1.getZ();
					TunnelStrip1.setZ(curZ1 - BgH); 
					TunnelStrip1.setVisible(true);
				}
				break;
			case BG5LOOP:
				curZ1 = DesertStrip1.getZ();
				curZ2 = DesertStrip2.getZ();
				updateBgLoop(curZ1, curZ2, DesertStrip1, DesertStrip2, BgH);
				if(collisiondetected)
				{
					state = IDLE;
					startRunning = false;
					break;
				}
				// The desert loop has no tunnel transition: after TotbgCnt wraps only DesertStrip2
				// is hidden, and the state stays BG5LOOP.
				if(bgCnt >= TotbgCnt)
				{
					bgCnt = 0;
					DesertStrip2.setVisible(false);
				}
				break;
			case BG1TUN1TRANS:
				curZ1 = CityStrip1.getZ();
				curZ2 = TunnelStrip1.getZ();
				updateBg(curZ1, curZ2, CityStrip1, TunnelStrip1);
				curZ1 = CityStrip1.getZ();
				// Exits once the scenery strip is a full BgH past zero; the tunnel, kept BgH
				// behind it, is then near 0. With BgH 10 and speed 0.4, the city moves from 9.8 to
				// 10.2 and the tunnel sits at 0.2.
				if(curZ1 >= BgH)
				{
					rand.setSeed(System.currentTimeMillis());
					nxtStrip = rand.nextInt(4);
					
					// bgCheck moves a repeat of the previous choice on to the next set.
					nxtStrip = bgCheck(nxtStrip);					
					
					curZ2 = TunnelStrip1.getZ();
					if(nxtStrip == 0)
					{
						state = TUN1BG1TRANS;
						CityStrip1.setVisible(true);
						CityStrip2.setVisible(false);
						// CityStrip1 is not hidden in this case; choosing 0 moves it from beyond
						// BgH to one BgH behind the tunnel, e.g. from 10.2 to -9.8.
						CityStrip1.setZ(curZ2-BgH);
					}
					else if(nxtStrip == 1)
					{				
						state = TUN1BG2TRANS;
						BridgeStrip1.setVisible(true);
						BridgeStrip2.setVisible(false);
						BridgeStrip1.setZ(curZ2-BgH);
					}
					else if(nxtStrip == 2)
					{
						state = TUN1BG3TRANS;
						SuvanaStrip1.setVisible(true);
						SuvanaStrip2.setVisible(false);
						SuvanaStrip1.setZ(curZ2-BgH);					
					}
					else if(nxtStrip == 3)
					{
						state = TUN1BG4TRANS;
						PipeStrip1.setVisible(true);
						PipeStrip2.setVisible(false);
						PipeStrip1.setZ(curZ2-BgH);
					}
				}
				break;
			case BG2TUN1TRANS:
				curZ1 = BridgeStrip1.getZ();
				curZ2 = TunnelStrip1.getZ();
				updateBg(curZ1, curZ2, BridgeStrip1, TunnelStrip1);
				curZ1 = BridgeStrip1.getZ();
				if(curZ1 >= BgH)
				{
					// Hiding the old pair before the choice matters when the same set is drawn
					// again, because the chosen branch turns its strip 1 back on.
					BridgeStrip1.setVisible(false);
					BridgeStrip2.setVisible(false);
					rand.setSeed(System.currentTimeMillis());
					 
					 nxtStrip=( currSM1styleId = bgCheck(rand.nextInt(4)));
					
					curZ2 = TunnelStrip1.getZ();
					if(nxtStrip == 0)
					{
						state = TUN1BG1TRANS;
						CityStrip1.setVisible(true);
						CityStrip2.setVisible(false);
						CityStrip1.setZ(curZ2-BgH);
					}
					else if(nxtStrip == 1)
					{				
						state = TUN1BG2TRANS;
						BridgeStrip1.setVisible(true);
						BridgeStrip2.setVisible(false);
						BridgeStrip1.setZ(curZ2-BgH);
					}
					else if(nxtStrip == 2)
					{
						state = TUN1BG3TRANS;
						SuvanaStrip1.setVisible(true);
						SuvanaStrip2.setVisible(false);
						SuvanaStrip1.setZ(curZ2-BgH);					
					}
					else if(nxtStrip == 3)
					{
						state = TUN1BG4TRANS;
						PipeStrip1.setVisible(true);
						PipeStrip2.setVisible(false);
						PipeStrip1.setZ(curZ2-BgH);
					}
				}
				break;
			case BG3TUN1TRANS:
				curZ1 = SuvanaStrip1.getZ();
				curZ2 = TunnelStrip1.getZ();
				updateBg(curZ1, curZ2, SuvanaStrip1, TunnelStrip1);
				curZ1 = SuvanaStrip1.getZ();
				if(curZ1 >= BgH)
				{
					SuvanaStrip1.setVisible(false);
					SuvanaStrip2.setVisible(false);
					rand.setSeed(System.currentTimeMillis());
					 
					 nxtStrip=(currSM1styleId = bgCheck(rand.nextInt(4)));
					
					curZ2 = TunnelStrip1.getZ();
					if(nxtStrip == 0)
					{
						state = TUN1BG1TRANS;
						CityStrip1.setVisible(true);
						CityStrip2.setVisible(false);
						CityStrip1.setZ(curZ2-BgH);
					}
					else if(nxtStrip == 1)
					{				
						state = TUN1BG2TRANS;
						BridgeStrip1.setVisible(true);
						BridgeStrip2.setVisible(false);
						BridgeStrip1.setZ(curZ2-BgH);
					}
					else if(nxtStrip == 2)
					{
						state = TUN1BG3TRANS;
						SuvanaStrip1.setVisible(true);
						SuvanaStrip2.setVisible(false);
						SuvanaStrip1.setZ(curZ2-BgH);					
					}
					else if(nxtStrip == 3)
					{
						state = TUN1BG4TRANS;
						PipeStrip1.setVisible(true);
						PipeStrip2.setVisible(false);
						PipeStrip1.setZ(curZ2-BgH);
					}
				}
				break;
			case BG4TUN1TRANS:
				curZ1 = PipeStrip1.getZ();
				curZ2 = TunnelStrip1.getZ();
				updateBg(curZ1, curZ2, PipeStrip1, TunnelStrip1);
				curZ1 = PipeStrip1.getZ();
				if(curZ1 >= BgH)
				{
					PipeStrip1.setVisible(false);
					PipeStrip2.setVisible(false);
					rand.setSeed(System.currentTimeMillis());
					 nxtStrip=(currSM1styleId = bgCheck(rand.nextInt(4)));
					
					curZ2 = TunnelStrip1.getZ();
					if(nxtStrip == 0)
					{
						state = TUN1BG1TRANS;
						CityStrip1.setVisible(true);
						CityStrip2.setVisible(false);
						CityStrip1.setZ(curZ2-BgH);
					}
					else if(nxtStrip == 1)
					{				
						state = TUN1BG2TRANS;
						BridgeStrip1.setVisible(true);
						BridgeStrip2.setVisible(false);
						BridgeStrip1.setZ(curZ2-BgH);
					}
					else if(nxtStrip == 2)
					{
						state = TUN1BG3TRANS;
						SuvanaStrip1.setVisible(true);
						SuvanaStrip2.setVisible(false);
						SuvanaStrip1.setZ(curZ2-BgH);					
					}
					else if(nxtStrip == 3)
					{
						state = TUN1BG4TRANS;
						PipeStrip1.setVisible(true);
						PipeStrip2.setVisible(false);
						PipeStrip1.setZ(curZ2-BgH);
					}
				}
				break;
			case TUN1BG1TRANS:
				curZ1 = TunnelStrip1.getZ();
				curZ2 = CityStrip1.getZ();
				updateBg(curZ1, curZ2, TunnelStrip1, CityStrip1);
				curZ1 = TunnelStrip1.getZ();
				// When the tunnel passes BgH, the scenery strip sits at the tunnel's Z minus BgH,
				// at or just past 0; setBgVisible then snaps it to 0 and brings strip 2 back at
				// -BgH.
				if(curZ1 >= BgH)
				{
					TunnelStrip1.setVisible(false);
					state = BG1LOOP;
					setBgVisible(state);				
				}
				break;

			case TUN1BG2TRANS:
				curZ1 = TunnelStrip1.getZ();
				curZ2 = BridgeStrip1.getZ();
				updateBg(curZ1, curZ2, TunnelStrip1, BridgeStrip1);

				curZ1 = TunnelStrip1.getZ();
				if(curZ1 >= BgH)
				{
					TunnelStrip1.setVisible(false);
					state = BG2LOOP;
					setBgVisible(state);
				}
				break;

			case TUN1BG3TRANS:
				curZ1 = TunnelStrip1.getZ();
				curZ2 = SuvanaStrip1.getZ();
				updateBg(curZ1, curZ2, TunnelStrip1, SuvanaStrip1);

				curZ1 = TunnelStrip1.getZ();
				if(curZ1 >= BgH)
				{
					TunnelStrip1.setVisible(false);
					state = BG3LOOP;
					setBgVisible(state);
				}
				break;
			case TUN1BG4TRANS:
				curZ1 = TunnelStrip1.getZ();
				curZ2 = PipeStrip1.getZ();
				updateBg(curZ1, curZ2, TunnelStrip1, PipeStrip1);
				curZ1 = TunnelStrip1.getZ();
				if(curZ1 >= BgH)
				{
					TunnelStrip1.setVisible(false);
					state = BG4LOOP;
					setBgVisible(state);
				}
				break;
			
			default:
				break;
				 
		}
	}
	
	public void setSpeed(float val)
	{
		speedVal = val;
	}
	
	// Moves two looping strips forward, wrapping each behind the other and counting completed loops.
	public void updateBgLoop(float z1, float z2,BaseObject3D strip1,BaseObject3D strip2, float Height)
	{
		// With Height 10 and speed 1, z1 9.5 and z2 -0.5 become 10.5 and 0.5; z1 then wraps to 0.5
		// - 10 = -9.5, and z2 stays where it is.
		z1 = (z1+ speedVal);
		z2 = (z2+ speedVal);
		
		// Only a strip past Height wraps; it goes one Height behind the other strip, using that
		// strip's already-moved Z so the gap stays Height.
		if(z1 > Height)
		{
			z1 = z2 - Height;
		}
		if(z2 > Height)
		{
			// Only wraps of strip 2 raise bgCnt, giving one count per full cycle of the pair.
			bgCnt ++;
			z2 = z1 - Height;
		}
		strip1.setZ(z1);
		strip2.setZ(z2);
	}
	
	/**
	 * Moves both strips by speedVal with no wrap; runstateMachine itself checks when a strip
	 * passes BgH during transitions.
	 */
	public void updateBg(float z1, float z2,BaseObject3D strip1,BaseObject3D strip2)
	{
		z1 = (z1+ speedVal);
		z2 = (z2+ speedVal);
		strip1.setZ(z1);
		strip2.setZ(z2);
	}
	
	/**
	 * Sets a strip's Z directly, with no speed added.
	 */
	public void up(float val,BaseObject3D strip1)
	{
		strip1.setZ(val);
	}
	
	/**
	 * Drops every strip reference, including Tunnel1Strip1; after this, Start, Stop or any state
	 * step that touches a strip would throw a NullPointerException.
	 */
	public void nullObjects()
	{
		if(TunnelStrip1 != null)
		{
			TunnelStrip1 = null;
		}
		if(BridgeStrip2 != null)
		{
			BridgeStrip2 = null;
		}
		if(BridgeStrip1 != null)
		{
			BridgeStrip1 = null;
		}
		if(DesertStrip1 != null)
		{
			DesertStrip1 = null;
		}
		if(DesertStrip2 != null)
		{
			DesertStrip2 = null;
		}
		if(CityStrip1 != null)
		{
			CityStrip1 = null;
		}
		if(CityStrip2 != null)
		{
			CityStrip2 = null;
		}
		if(SuvanaStrip1 != null)
		{
			SuvanaStrip1 = null;
		}
		if(SuvanaStrip2 != null)
		{
			SuvanaStrip2 = null;
		}
		if(Tunnel1Strip1 != null)
		{
			Tunnel1Strip1 = null;
		}
		if(PipeStrip1 != null)
		{
			PipeStrip1 = null;
		}
		if(PipeStrip2 != null)
		{
			PipeStrip2 = null;
		}
	
	}
	
}

/*
 * Moves a group of 16 collectible stars, laid out as an 8-row by 2-column grid in a 3D scene,
 * along Z each frame and detects when a hero picks them up. A caller sets each coin's starObj,
 * then calls init to pick speeds, initStyle to place the grid and choose which cells show, and
 * Start. Each frame it calls doMovement and checkCollision. doMovement runs a three-state machine
 * (idle, moving, reversing) and calls runMoving to shift the coins. checkCollision marks hit coins
 * as collected, so runMoving animates them flying off. Freeze, speed-up and reverse requests are
 * flags that the state machine turns into a per-frame Z step.
 */
package syvilin.ezmoto3d;

import rajawali.BaseObject3D;

public class StarGroup {
	/**
	 * One star slot. X and Z cache its grid position, en is 1 while it can still be picked up, and
	 * enCol is 1 once it has been collected and is flying away. A coin with both at 0 is left in
	 * place by runMoving.
	 */
	public class coin
	{
		public float X;
		public float Z;
		/**
		 * Must be assigned before initStyle or Stop, which call methods on it with no null check.
		 */
		public BaseObject3D starObj = null;
		public int en = 0;
		public int enCol = 0;
	}
	
	/**
	 * States of the doMovement machine; STATE holds the current one and starts idle.
	 */
	final int IDLE = 0;
	final int MOVE = 1;
	final int REVERSE = 2;
	int STATE = IDLE;
	
	/**
	 * Each code selects one hard-coded 16-entry pattern in initStyle.
	 */
	final int COINRECT = 0;
	final int COINTRI1 = 1;
	final int COINTRI2 = 2;
	final int COINTRI3 = 3;
	final int COINTRI4 = 4;
	final int COINLINEAR = 5;
	final int COINARROWRIGHT = 6;
	final int COINARROWLEFT = 7;
	final int COINV = 8;
	final int COINSQ1 = 9;
	final int COINSQ2 = 10;
	final int COINSQ3 = 11;
	final int COINSQ4 = 12;
	final int COINE1 = 13;
	final int COINE2 = 14;
	final int COINE3 = 15;
	final int COINE4 = 16;
	final int COINX1 = 17;
	final int COINX2 = 18;
	final int COINX3 = 19;
	final int COINX4 = 20;
	final int COINY1 = 45;
	final int COINY2 = 46;
	final int COINY3 = 47;
	final int COINY4 = 48;
	final int COINS1 = 49;
	final int COINS2 = 50;
	final int COINS3 = 51;
	final int COINS4 = 52;
	final int COINSTEP1 = 53;
	final int COINSTEP2 = 54;
	final int COINSTEP3 = 55;
	final int COINSTEP4 = 56;
	
	public final int FALSE = 0;
	public final int TRUE = 1;
	/**
	 * Modes for setFreeze; only FREEZE_BWD is tested there, so any other value acts as a forward
	 * freeze.
	 */
	final int FREEZE_BWD = 2;
	final int FREEZE_FWD = 3;
	
	
	private int Style;
	int noOfCoins = 16;
	/**
	 * enVec holds the enable pattern chosen by initStyle, indexed like coinArr; enColVec gives
	 * each coin's starting collected flag.
	 */
	int[] enVec = new int[noOfCoins];
	int[] enColVec = new int[noOfCoins];
	coin coinArr[] = null;
	boolean start = false;

	/**
	 * stepSizeZ is the Z step applied each frame; doMovement picks it from the base, speed-up or
	 * freeze values, and REVERSE flips its sign. stepSizeX and stepSizeY drive the sideways and
	 * upward drift of collected coins.
	 */
	float stepSizeZ,freezeBwdStepSizeZ, freezeFwdStepSizeZ,  speedStepSizeZ, stepSizeX, stepSizeY, origStepSizeZ;
	/**
	 * Last hero position passed to checkCollision, reused by runMoving to steer coins in magnet
	 * mode.
	 */
	float hX,hZ;
	float StartX = 15,StartZ = 0;
	/**
	 * doMovement stops the group once coin 0 passes this Z in the moving state.
	 */
	float EndZ = 20;
	/**
	 * numCoinRow * numCoinCol must equal noOfCoins, since the layout loops index coinArr as
	 * row*numCoinCol+col.
	 */
	int numCoinRow = 8;
	int numCoinCol = 2;
	/**
	 * When true, collection ignores X and runMoving pulls coins toward the hero; cleared whenever
	 * the group stops at a limit.
	 */
	boolean magnetPower = false;
	/**
	 * Frames spent in REVERSE, reset to 0 on entering it.
	 */
	int frameCnt=0;
	
	boolean reverseEn = false;
	boolean freezeBwdEn = false;
	boolean freezeFwdEn = false;
	boolean speedUpEn = false;
	
	final int PLAY_EASY = 0;
	final int PLAY_HARD = 1;
	int Mode = PLAY_HARD;
	
	/**
	 * Creates the 16 coin records with no 3D object attached.
	 */
	public StarGroup(){
		coinArr = new coin[noOfCoins]; // holds all objects
		for(int j=0;j<noOfCoins;j++){
			coinArr[j] = new coin();
		}
		reverseEn = false;
		freezeBwdEn = false;
		freezeFwdEn = false;
		speedUpEn = false;
	}
	
	/**
	 * Only raises the flag; doMovement switches from IDLE to MOVE on its next call.
	 */
	public void Start(){
		start = true;
	}
	
	public boolean isRunning(){
		return start;
	}
	
	/**
	 * Clears the run flag and hides every star; MOVE falls back to IDLE on its next frame, and
	 * REVERSE does so once past its first frame.
	 */
	public void Stop(){
		start = false;
		for(int j=0;j<noOfCoins;j++){
			coinArr[j].starObj.setVisible(false);
		}
	}
	
	/**
	 * Ignored unless the group is moving; the next MOVE frame reads the flag, and a forward freeze
	 * wins if both are set.
	 */
	public void setFreeze(int mode){
		if(STATE == MOVE){
			if(mode == FREEZE_BWD)
				freezeBwdEn = true;
			else
				freezeFwdEn = true;
		}
	}
	
	/**
	 * Also done when IDLE switches to MOVE, so a freeze never carries into a new run.
	 */
	public void resetFreeze(){
		freezeFwdEn = false;
		freezeBwdEn = false;
	}
	
	/**
	 * Any Mode other than PLAY_HARD gets the slower easy steps. Clears both pattern arrays and
	 * copies the zeros into every coin, so all coins are disabled and uncollected until initStyle.
	 * Positions, STATE and the run flag are left as they are.
	 */
	public void init(int Mode){
		EndZ = 20;
		this.Mode = Mode;
		if(this.Mode == PLAY_HARD){
			origStepSizeZ = 0.75f;
			speedStepSizeZ = 0.85f;
		}
		else{								// PLAY_EASY
			origStepSizeZ = 0.45f;
			speedStepSizeZ = 0.55f;
		}
		stepSizeZ = origStepSizeZ;
		// Backward freeze still advances coins slowly, 0.15 per frame; forward freeze moves them
		// back 0.1 per frame.
		freezeBwdStepSizeZ = 0.15f;
		freezeFwdStepSizeZ = -0.1f;
		stepSizeX = 0.25f;
		stepSizeY = 0.5f;
		int i,j;
		for(i=0;i<noOfCoins;i++)
		{
			enVec[i] = 0;
			enColVec[i] = 0;
		}
		
		for(i=0;i<numCoinRow;i++){
			for(j=0;j<numCoinCol;j++){
				coinArr[i*numCoinCol+j].en = enVec[i*numCoinCol+j];
				coinArr[i*numCoinCol+j].enCol = enColVec[i*numCoinCol+j];
			}
		}
		reverseEn = false;
	}
	
	/**
	 * Only honored while moving; the next MOVE frame clears it and enters REVERSE.
	 */
	public void setReverse(){
		if(STATE == MOVE){
			reverseEn = true;
		}
	}

	// Lays out the 8x2 coin grid at the given start position; enVec holds the pattern for the style
	public void initStyle(float startx, float startz,int style)
	{
		Style = style;
		int i,j;
		StartX = startx; StartZ = startz;
		// Entries run in grid order, two per row, so enVec[0..1] is the row with the lowest Z and
		// enVec[14..15] the highest. A style with no case leaves enVec as it was, for example all
		// zeros right after init.
		switch(Style)
		{
		case COINRECT:
			enVec[0] = 1;enVec[1] = 1;enVec[2] = 1;enVec[3] = 1;
			enVec[4] = 1;enVec[5] = 1;enVec[6] = 1;enVec[7] = 1;
			enVec[8] = 1;enVec[9] = 1;enVec[10] = 1;enVec[11] = 1;
			enVec[12] = 1;enVec[13] = 1;enVec[14] = 1;enVec[15] = 1;
			break;
		case COINTRI1:
			enVec[0] = 1;enVec[1] = 1;enVec[2] = 1;enVec[3] = 1;
			enVec[4] = 1;enVec[5] = 1;enVec[6] = 1;enVec[7] = 0;
			enVec[8] = 1;enVec[9] = 1;enVec[10] = 0;enVec[11] = 0;
			enVec[12] = 1;enVec[13] = 0;enVec[14] = 0;enVec[15] = 0;
			break;
		case COINTRI2:
			enVec[0] = 1;enVec[1] = 0;enVec[2] = 0;enVec[3] = 0;
			enVec[4] = 1;enVec[5] = 1;enVec[6] = 0;enVec[7] = 0;
			enVec[8] = 1;enVec[9] = 1;enVec[10] = 1;enVec[11] = 0;
			enVec[12] = 1;enVec[13] = 1;enVec[14] = 1;enVec[15] = 1;
			break;
		case COINTRI3:
			enVec[0] = 1;enVec[1] = 1;enVec[2] = 1;enVec[3] = 1;
			enVec[4] = 0;enVec[5] = 1;enVec[6] = 1;enVec[7] = 1;
			enVec[8] = 0;enVec[9] = 0;enVec[10] = 1;enVec[11] = 1;
			enVec[12] = 0;enVec[13] = 0;enVec[14] = 0;enVec[15] = 1;
			break;
		case COINTRI4:
			enVec[0] = 0;enVec[1] = 0;enVec[2] = 0;enVec[3] = 1;
			enVec[4] = 0;enVec[5] = 0;enVec[6] = 1;enVec[7] = 1;
			enVec[8] = 0;enVec[9] = 1;enVec[10] = 1;enVec[11] = 1;
			enVec[12] = 1;enVec[13] = 1;enVec[14] = 1;enVec[15] = 1;
			break;
		case COINLINEAR:
			enVec[0] = 0;enVec[1] = 0;enVec[2] = 0;enVec[3] = 0;
			enVec[4] = 1;enVec[5] = 1;enVec[6] = 1;enVec[7] = 1;
			enVec[8] = 1;enVec[9] = 1;enVec[10] = 1;enVec[11] = 1;
			enVec[12] = 0;enVec[13] = 0;enVec[14] = 0;enVec[15] = 0;
			break;
		case COINARROWRIGHT:
			enVec[0] = 0;enVec[1] = 0;enVec[2] = 1;enVec[3] = 0;
			enVec[4] = 1;enVec[5] = 1;enVec[6] = 1;enVec[7] = 1;
			enVec[8] = 1;enVec[9] = 1;enVec[10] = 1;enVec[11] = 1;
			enVec[12] = 0;enVec[13] = 0;enVec[14] = 1;enVec[15] = 0;
			break;
		case COINARROWLEFT:
			enVec[0] = 0;enVec[1] = 1;enVec[2] = 0;enVec[3] = 0;
			enVec[4] = 1;enVec[5] = 1;enVec[6] = 1;enVec[7] = 1;
			enVec[8] = 1;enVec[9] = 1;enVec[10] = 1;enVec[11] = 1;
			enVec[12] = 0;enVec[13] = 1;enVec[14] = 0;enVec[15] = 0;
			break;
		case COINV:
			enVec[0] = 1;enVec[1] = 1;enVec[2] = 0;enVec[3] = 0;
			enVec[4] = 1;enVec[5] = 1;enVec[6] = 0;enVec[7] = 0;
			enVec[8] = 1;enVec[9] = 1;enVec[10] = 0;enVec[11] = 0;
			enVec[12] = 1;enVec[13] = 1;enVec[14] = 0;enVec[15] = 0;
			break;
		case COINSQ1:
			enVec[0] = 1;enVec[1] = 1;enVec[2] = 1;enVec[3] = 1;
			enVec[4] = 1;enVec[5] = 1;enVec[6] = 1;enVec[7] = 1;
			enVec[8] = 1;enVec[9] = 1;enVec[10] = 0;enVec[11] = 0;
			enVec[12] = 1;enVec[13] = 1;enVec[14] = 0;enVec[15] = 0;
			break;
		case COINSQ2:
			enVec[0] = 1;enVec[1] = 1;enVec[2] = 1;enVec[3] = 1;
			enVec[4] = 1;enVec[5] = 1;enVec[6] = 1;enVec[7] = 1;
			enVec[8] = 0;enVec[9] = 0;enVec[10] = 1;enVec[11] = 1;
			enVec[12] = 0;enVec[13] = 0;enVec[14] = 1;enVec[15] = 1;
			break;
		case COINSQ3:
			enVec[0] = 1;enVec[1] = 1;enVec[2] = 0;enVec[3] = 0;
			enVec[4] = 1;enVec[5] = 1;enVec[6] = 0;enVec[7] = 0;
			enVec[8] = 1;enVec[9] = 1;enVec[10] = 1;enVec[11] = 1;
			enVec[12] = 1;enVec[13] = 1;enVec[14] = 1;enVec[15] = 1;
			break;
		case COINSQ4:
			enVec[0] = 0;enVec[1] = 0;enVec[2] = 1;enVec[3] = 1;
			enVec[4] = 0;enVec[5] = 0;enVec[6] = 1;enVec[7] = 1;
			enVec[8] = 1;enVec[9] = 1;enVec[10] = 1;enVec[11] = 1;
			enVec[12] = 1;enVec[13] = 1;enVec[14] = 1;enVec[15] = 1;
			break;
		case COINE1:
			enVec[0] = 1;enVec[1] = 1;enVec[2] = 1;enVec[3] = 1;
			enVec[4] = 1;enVec[5] = 1;enVec[6] = 1;enVec[7] = 1;
			enVec[8] = 1;enVec[9] = 1;enVec[10] = 0;enVec[11] = 0;
			enVec[12] = 1;enVec[13] = 1;enVec[14] = 1;enVec[15] = 1;
			break;
		case COINE2:
			enVec[0] = 1;enVec[1] = 1;enVec[2] = 1;enVec[3] = 1;
			enVec[4] = 1;enVec[5] = 1;enVec[6] = 1;enVec[7] = 1;
			enVec[8] = 0;enVec[9] = 0;enVec[10] = 0;enVec[11] = 0;
			enVec[12] = 1;enVec[13] = 0;enVec[14] = 0;enVec[15] = 0;
			break;
		case COINE3:
			enVec[0] = 1;enVec[1] = 1;enVec[2] = 1;enVec[3] = 1;
			enVec[4] = 1;enVec[5] = 1;enVec[6] = 0;enVec[7] = 0;
			enVec[8] = 1;enVec[9] = 1;enVec[10] = 1;enVec[11] = 1;
			enVec[12] = 1;enVec[13] = 1;enVec[14] = 1;enVec[15] = 1;
			break;
		case COINE4:
			enVec[0] = 1;enVec[1] = 0;enVec[2] = 0;enVec[3] = 0;
			enVec[4] = 0;enVec[5] = 0;enVec[6] = 0;enVec[7] = 0;
			enVec[8] = 1;enVec[9] = 1;enVec[10] = 1;enVec[11] = 1;
			enVec[12] = 1;enVec[13] = 1;enVec[14] = 1;enVec[15] = 1;
			break;
		case COINX1:
			enVec[0] = 1;enVec[1] = 1;enVec[2] = 0;enVec[3] = 0;
			enVec[4] = 1;enVec[5] = 1;enVec[6] = 1;enVec[7] = 0;
			enVec[8] = 0;enVec[9] = 1;enVec[10] = 1;enVec[11] = 1;
			enVec[12] = 0;enVec[13] = 0;enVec[14] = 1;enVec[15] = 1;
			break;
		case COINX2:
			enVec[0] = 0;enVec[1] = 0;enVec[2] = 1;enVec[3] = 1;
			enVec[4] = 0;enVec[5] = 1;enVec[6] = 1;enVec[7] = 1;
			enVec[8] = 1;enVec[9] = 1;enVec[10] = 1;enVec[11] = 0;
			enVec[12] = 1;enVec[13] = 1;enVec[14] = 0;enVec[15] = 0;
			break;
		case COINX3:
			enVec[0] = 0;enVec[1] = 0;enVec[2] = 1;enVec[3] = 1;
			enVec[4] = 0;enVec[5] = 1;enVec[6] = 1;enVec[7] = 1;
			enVec[8] = 1;enVec[9] = 1;enVec[10] = 1;enVec[11] = 0;
			enVec[12] = 1;enVec[13] = 1;enVec[14] = 0;enVec[15] = 0;
			break;
		case COINX4:
			enVec[0] = 1;enVec[1] = 1;enVec[2] = 0;enVec[3] = 0;
			enVec[4] = 1;enVec[5] = 1;enVec[6] = 1;enVec[7] = 0;
			enVec[8] = 0;enVec[9] = 1;enVec[10] = 1;enVec[11] = 1;
			enVec[12] = 0;enVec[13] = 0;enVec[14] = 1;enVec[15] = 1;
			break;
		case COINY1:
			enVec[0] = 1;enVec[1] = 0;enVec[2] = 0;enVec[3] = 0;
			enVec[4] = 1;enVec[5] = 1;enVec[6] = 0;enVec[7] = 0;
			enVec[8] = 0;enVec[9] = 1;enVec[10] = 1;enVec[11] = 0;
			enVec[12] = 0;enVec[13] = 0;enVec[14] = 1;enVec[15] = 1;
			break;
		case COINY2:
			enVec[0] = 0;enVec[1] = 0;enVec[2] = 0;enVec[3] = 1;
			enVec[4] = 0;enVec[5] = 0;enVec[6] = 1;enVec[7] = 1;
			enVec[8] = 0;enVec[9] = 1;enVec[10] = 1;enVec[11] = 0;
			enVec[12] = 1;enVec[13] = 1;enVec[14] = 0;enVec[15] = 0;
			break;
		case COINY3:
			enVec[0] = 0;enVec[1] = 0;enVec[2] = 0;enVec[3] = 1;
			enVec[4] = 0;enVec[5] = 0;enVec[6] = 0;enVec[7] = 1;
			enVec[8] = 0;enVec[9] = 0;enVec[10] = 0;enVec[11] = 1;
			enVec[12] = 0;enVec[13] = 0;enVec[14] = 0;enVec[15] = 1;
			break;
		case COINY4:
			enVec[0] = 1;enVec[1] = 0;enVec[2] = 0;enVec[3] = 0;
			enVec[4] = 1;enVec[5] = 0;enVec[6] = 0;enVec[7] = 0;
			enVec[8] = 1;enVec[9] = 0;enVec[10] = 0;enVec[11] = 0;
			enVec[12] = 1;enVec[13] = 0;enVec[14] = 0;enVec[15] = 0;
			break;
		case COINS1:
			enVec[0] = 1;enVec[1] = 1;enVec[2] = 1;enVec[3] = 1;
			enVec[4] = 1;enVec[5] = 1;enVec[6] = 1;enVec[7] = 1;
			enVec[8] = 1;enVec[9] = 1;enVec[10] = 0;enVec[11] = 0;
			enVec[12] = 1;enVec[13] = 1;enVec[14] = 1;enVec[15] = 1;
			break;
		case COINS2:
			enVec[0] = 1;enVec[1] = 1;enVec[2] = 1;enVec[3] = 1;
			enVec[4] = 1;enVec[5] = 1;enVec[6] = 1;enVec[7] = 1;
			enVec[8] = 0;enVec[9] = 0;enVec[10] = 0;enVec[11] = 0;
			enVec[12] = 1;enVec[13] = 1;enVec[14] = 1;enVec[15] = 1;
			break;
		case COINS3:
			enVec[0] = 1;enVec[1] = 1;enVec[2] = 1;enVec[3] = 1;
			enVec[4] = 0;enVec[5] = 0;enVec[6] = 0;enVec[7] = 0;
			enVec[8] = 1;enVec[9] = 1;enVec[10] = 1;enVec[11] = 1;
			enVec[12] = 1;enVec[13] = 1;enVec[14] = 1;enVec[15] = 1;
			break;
		case COINS4:
			enVec[0] = 1;enVec[1] = 1;enVec[2] = 1;enVec[3] = 1;
			enVec[4] = 0;enVec[5] = 0;enVec[6] = 1;enVec[7] = 1;
			enVec[8] = 1;enVec[9] = 1;enVec[10] = 1;enVec[11] = 1;
			enVec[12] = 1;enVec[13] = 1;enVec[14] = 1;enVec[15] = 1;
			break;
		case COINSTEP1:
			enVec[0] = 1;enVec[1] = 1;enVec[2] = 1;enVec[3] = 1;
			enVec[4] = 0;enVec[5] = 0;enVec[6] = 0;enVec[7] = 0;
			enVec[8] = 0;enVec[9] = 0;enVec[10] = 0;enVec[11] = 0;
			enVec[12] = 0;enVec[13] = 0;enVec[14] = 0;enVec[15] = 0;
			break;
		case COINSTEP2:
			enVec[0] = 0;enVec[1] = 0;enVec[2] = 0;enVec[3] = 0;
			enVec[4] = 1;enVec[5] = 1;enVec[6] = 1;enVec[7] = 1;
			enVec[8] = 0;enVec[9] = 0;enVec[10] = 0;enVec[11] = 0;
			enVec[12] = 0;enVec[13] = 0;enVec[14] = 0;enVec[15] = 0;
			break;
		case COINSTEP3:
			enVec[0] = 0;enVec[1] = 0;enVec[2] = 0;enVec[3] = 0;
			enVec[4] = 0;enVec[5] = 0;enVec[6] = 0;enVec[7] = 0;
			enVec[8] = 1;enVec[9] = 1;enVec[10] = 1;enVec[11] = 1;
			enVec[12] = 0;enVec[13] = 0;enVec[14] = 0;enVec[15] = 0;
			break;
		case COINSTEP4:
			enVec[0] = 0;enVec[1] = 0;enVec[2] = 0;enVec[3] = 0;
			enVec[4] = 0;enVec[5] = 0;enVec[6] = 0;enVec[7] = 0;
			enVec[8] = 0;enVec[9] = 0;enVec[10] = 0;enVec[11] = 0;
			enVec[12] = 1;enVec[13] = 1;enVec[14] = 1;enVec[15] = 1;
			break;
	  }
		 // Every coin starts uncollected in the new layout.
		 for(i=0;i<noOfCoins;i++)
      	    enColVec[i] = 0;
		 
		 // Rows are ch = 4/4 = 1 unit apart, offset half a row, and the two columns are 0.25
		 // apart. Example: startx 15, startz -40 puts coin 0 at X 14.75, Z -39.5 and coin 15 at X
		 // 15, Z -32.5.
		 float cellH = 4;float starW = 0.25f;
		 float xoff = -0.25f;
		 float ch = cellH/4; float chby2 = ch /2.0f;
		 for(i=0;i<numCoinRow;i++){
			for(j=0;j<numCoinCol;j++){
				coinArr[i*numCoinCol+j].X = (StartX) + j*starW + xoff;
				coinArr[i*numCoinCol+j].Z = StartZ + i*ch + chby2;
				// Y starts at 0.25; the fly-off later raises it on the 3D object only.
				coinArr[i*numCoinCol+j].starObj.setPosition(coinArr[i*numCoinCol+j].X,0.25f,coinArr[i*numCoinCol+j].Z);
				coinArr[i*numCoinCol+j].en = enVec[i*numCoinCol+j];
				// Disabled cells are still positioned, just hidden.
				if(enVec[i*numCoinCol+j] == 1){
					coinArr[i*numCoinCol+j].starObj.setVisible(true);
				}
				else
					coinArr[i*numCoinCol+j].starObj.setVisible(false);
				coinArr[i*numCoinCol+j].enCol = enColVec[i*numCoinCol+j];
			}
		}
	}
	
	/**
	 * Returns true if this call collected at least one coin. A collected coin gets en 0 and enCol
	 * 1, so it isn't tested again and runMoving starts its fly-off. The hero position is saved
	 * first, even when idle, for runMoving's magnet steering.
	 */
	public boolean checkCollision(float heroX,float heroZ,float heroW,float heroH)
	{
		hX = heroX; hZ = heroZ;
		boolean ret = false;
		if(STATE==IDLE)
			return false;
		
		// Magnet mode collects every enabled coin more than 0.5 beyond the hero's Z, whatever its
		// X.
		if(magnetPower) 
		{
			for(int i=0;i<noOfCoins;i++)
			{
				if((coinArr[i].en==1) && (coinArr[i].Z> hZ + 0.5f))
				{
					coinArr[i].en = 0;
					ret = true;
					coinArr[i].enCol = 1;
				}
			}
		}
		else
		{
			for(int i=0;i<noOfCoins;i++)
			{
				// Without the magnet, only coins strictly between Z 2 and 8 are tested, against a
				// box of the hero's width around heroX and from heroZ - heroH/2 to heroZ + heroH +
				// 2. Example: heroX 15 and heroW 1 accept X strictly between 14.5 and 15.5.
				if((coinArr[i].en==1)&&(coinArr[i].Z > 2) && (coinArr[i].Z < 8))
				{
					if( (coinArr[i].X>heroX - heroW/2) && (coinArr[i].X < heroW/2 + heroX)  && 
						(coinArr[i].Z>heroZ - heroH/2) && (coinArr[i].Z < heroZ + heroH + 2))
						{
							coinArr[i].en = 0;
							ret = true;
							coinArr[i].enCol = 1;
							
						}
				}
			}
		}
		
		return ret;
	}

	/**
	 * Advances the group by one frame; speedup is stored on every call but only read in MOVE.
	 */
	public void doMovement(boolean speedup)
	{
		speedUpEn = speedup;
		switch(STATE)
		{
			case IDLE:
				// Leftover freeze and reverse flags are cleared so a new run starts at its base
				// speed; no coin moves on this frame.
				if(start) {
                  resetFreeze();
				  reverseEn = false;
					STATE = MOVE;
				}
				else
					STATE = IDLE;
				break;
			case MOVE:
				// Coins move with the step chosen on the previous frame; the step picked below
				// applies from the next frame. Forward freeze wins over backward freeze, then
				// speed-up, then the mode's base step.
				runMoving();
				
				// SPEED CHANGE
				if(freezeFwdEn)
					stepSizeZ = freezeFwdStepSizeZ;
				else if(freezeBwdEn)
					stepSizeZ = freezeBwdStepSizeZ;
				else if(speedUpEn)
					stepSizeZ = speedStepSizeZ;
				else
					stepSizeZ = origStepSizeZ;
	
				// REGULAR
				int i=0;										
				// Coin 0 is the group's reference for the EndZ test. When it is disabled,
				// runMoving does not advance it unless it is flying off, so otherwise it is stepped
				// here to let the group still reach EndZ.
				if(coinArr[i].en==0&&coinArr[i].enCol==0)
				{
					coinArr[i].Z = coinArr[i].Z + stepSizeZ;
					coinArr[i].starObj.setZ(coinArr[i].Z);
				}
				// A stop wins over a pending reverse, which wins over the EndZ limit.
				if(!start)
				{
					STATE = IDLE;							
				}
				else if(reverseEn)
				{
					reverseEn = false;
					frameCnt = 0;
					STATE = REVERSE;
				}
				else if(coinArr[i].Z > EndZ)
				{
					STATE = IDLE;								// Max limit Z
					// Reaching the limit also ends magnet mode and hides all stars.
					magnetPower = false;
					Stop();
				}
				else
					STATE = MOVE;
				break;
			// REVERSE keeps the step it entered with, since the speed selection isn't run here. On
			// frame 1 coins move once with the old sign and the step is then negated, so from
			// frame 2 they run the other way.
			case REVERSE:
				frameCnt++;
				runMoving();
				if(frameCnt>1)
				{
					// Coin 15, the highest-Z row, is the reference here and is stepped itself when
					// disabled and uncollected, as coin 0 is in MOVE.
					if(coinArr[15].en==0&&coinArr[15].enCol==0)
					{
						coinArr[15].Z = coinArr[15].Z + stepSizeZ;
						coinArr[15].starObj.setZ(coinArr[15].Z);
					}
					// Ends when coin 15 passes Z 5, coin 0 drops below Z -60, or Stop was called.
					// The sign is flipped back, so the first MOVE frame of the next run moves
					// forward before it reselects the step.
					if((coinArr[15].Z > 5) || (coinArr[0].Z < -60) || (!start))
					{
						stepSizeZ = -stepSizeZ;
						STATE = IDLE;
						magnetPower = false;
						Stop();
					}
				}
				else if(frameCnt>0)
				{
					stepSizeZ = -stepSizeZ;
				}
				break;
		}
	}
	
	/**
	 * Shifts coins by stepSizeZ for one frame, updating both the cached Z and the 3D object.
	 */
	public void runMoving(){
		int i;
		if(magnetPower){
			for(i=0;i<noOfCoins;i++)
			{
				if(	((coinArr[i].en==1) || (coinArr[i].enCol==1)) )
				{
					// More than 0.5 past the hero, the coin flies off. It moves two steps per
					// frame while its Z is positive, spreads sideways by index parity and rises
					// 0.5 per frame.
					if(coinArr[i].Z > hZ + 0.5f)
					{								// if behind
						if(coinArr[i].Z>0)			// move faster if far behind
							coinArr[i].Z = coinArr[i].Z + 2*stepSizeZ;
						else
							coinArr[i].Z = coinArr[i].Z + stepSizeZ;
						coinArr[i].starObj.setZ(coinArr[i].Z);
						if(i%2==0)
							coinArr[i].starObj.setX(coinArr[i].starObj.getX()-stepSizeX);
						else
							coinArr[i].starObj.setX(coinArr[i].starObj.getX()+stepSizeX);
						coinArr[i].starObj.setY(coinArr[i].starObj.getY()+stepSizeY);
					}
					else if(coinArr[i].Z> -2)		// if attached to hero
					{
						// Between Z -2 and hZ + 0.5, the coin keeps pace and slides 0.25 toward hX
						// per frame; for example X 14 with hX 15 becomes 14.25.
						coinArr[i].Z = coinArr[i].Z + stepSizeZ;
						coinArr[i].starObj.setZ(coinArr[i].Z);
						coinArr[i].X = coinArr[i].starObj.getX();
						if(coinArr[i].X < hX)
							coinArr[i].starObj.setX(coinArr[i].X + stepSizeX);
						else
							coinArr[i].starObj.setX(coinArr[i].X - stepSizeX);
					}
					else						// if far ahead
					{
						// At Z -2 or below, the coin only moves along Z.
						coinArr[i].Z = coinArr[i].Z + stepSizeZ;
						coinArr[i].starObj.setZ(coinArr[i].Z);
					}
				}
			}
		}
		else{
			for(i=0;i<noOfCoins;i++)
			{
				// Enabled coins just move along Z. Collected ones also drift outward, even indices
				// (column 0) by -0.25 X and odd ones by +0.25 per frame, and rise 0.5. Coins with
				// neither flag stay put.
				if(coinArr[i].en == 1)
				{
					coinArr[i].Z = coinArr[i].Z + stepSizeZ;
					coinArr[i].starObj.setZ(coinArr[i].Z);
				}
				else if(coinArr[i].enCol == 1)
				{
					coinArr[i].Z = coinArr[i].Z + stepSizeZ;
					coinArr[i].starObj.setZ(coinArr[i].Z);
					if(i%2==0)
						coinArr[i].starObj.setX(coinArr[i].starObj.getX()-stepSizeX);
					else
						coinArr[i].starObj.setX(coinArr[i].starObj.getX()+stepSizeX);
					coinArr[i].starObj.setY(coinArr[i].starObj.getY()+stepSizeY);
				}
			}
		}
	}
	
	/**
	 * Drops the references to every coin and its 3D object; afterwards each slot is null, so
	 * methods that read coinArr would hit null entries.
	 */
	public void nullObjects(){
		for(int j=0;j<noOfCoins;j++){
			if(coinArr[j] != null){
				coinArr[j].starObj = null;
				coinArr[j] = null;
				
			}
		}
	}
}

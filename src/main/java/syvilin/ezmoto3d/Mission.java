/*
 * Tracks progress through ten levels of three objectives each and draws three screens from that
 * progress: a scrolling list of levels, a detail screen for one level, and a game-over summary.
 * The level array holds the three flags of each level. stageState stores the run's distance and
 * coins and, when the bike suits the stage, calls check, which passes control to the MissionN
 * method for CurLevel. That method sets flags and moves CurLevel on once all three are set;
 * Mission10 wraps back to level 0, raises Stage and clears every flag through reset. init must run
 * before any check or paint because it builds the level array, and the bitmaps, sprite arrays and
 * layout fields must be assigned before painting, since this class never assigns them.
 */
package syvilin.ezmoto3d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class Mission {

	int screenWidth;
	int screenHeight;
	/**
	 * Offsets of each row's title text, number and sprite, measured from the top of that row on
	 * the select screen.
	 */
	int textX;
	int textY;
	int numX;
	int numY;
	int	spriteX;
	int spriteY;
	int spriteW;
	int spriteH;
	int thumbX=0;
	int thumbY=0;
	int thumbW=0;
	int thumbH=0;
	int prevThumbY=0;
	int totalPix=0;
	int hiddenPix=0;
	int displayPix=0;
	int  pointerPressedY=0;
	int  pointerPressedX=0;
	/**
	 * Number of rows in the list; calcScrollParam shows at most 6 of them at once.
	 */
	int noOfRecAvail=10;
	int noOfvalidRows = 10;
	int maxY=0;
	/**
	 * Y of the first row on the select screen; each later row is placed headerH below the one
	 * before.
	 */
	int curStartY=0;
	/**
	 * headerX and headerY place the "MISSIONS" label, and headerX also anchors the detail titles;
	 * headerH is the row spacing and is added to maxY.
	 */
	int headerX;
	int headerY;
	int headerH;
	int headerW;
	/**
	 * Where okSprite is drawn on the game-over screen.
	 */
	int okSpX;
	int okSpY;
	int okSpW;
	int okSpH;
	int MspriteW;
	int MspriteH;
	/**
	 * boxX is the checkbox column; boxY is subtracted from an objective's text baseline to place
	 * its box.
	 */
	int boxX;
	int boxY;

	/**
	 * txtW is the text size for objectives and messages; textW is used for titles and list rows.
	 */
	int txtW;
	/**
	 * Positions of the detail screen's three objectives (txt1 to txt3) and its bike message
	 * (txt4); txtS2 is the offset of each second text line.
	 */
	int txt1X;
	int txt1Y;
	int txtS2;
	int txt2X,txt2Y,txt3X,txt3Y,txt4X,txt4Y;
	/**
	 * Shifts text left: the detail title moves by per1, or per1*4 on level 10, and the list number
	 * "10" moves by per1.
	 */
	int per1;
	/**
	 * Positions of the game-over screen's three objectives, matching the txt fields of the detail
	 * screen.
	 */
	int gotxt1X,gotxt1Y,gotxt2X,gotxt2Y,gotxt3X,gotxt3Y;
	int congX, congY;
	int misHeaderY;
	int textW;
	Paint paint = new Paint();
	/**
	 * One sprite per level on the select screen: frame 0 for levels after CurLevel, 1 for CurLevel
	 * while unfinished, 2 for earlier levels.
	 */
	spriteanimated detail[]=null;
	/**
	 * Three checkbox sprites shared by the detail and game-over screens; frame 1 is checked, frame
	 * 0 is not.
	 */
	spriteanimated missionBox[]=null;
	/**
	 * Height of one list row, used by calcScrollParam.
	 */
	int rectH =0;
 	int disW = 0;
	boolean pointerPressedYStatus = false;
	/**
	 * Header covers the top of the list, Body is drawn behind each row, missionBg fills the detail
	 * screen and missionBg1 fills the game-over screen.
	 */
	Bitmap Header = null,Body=null,missionBg =null,missionBg1;
	String mission[] = {"MISSION-1","MISSION-2","MISSION-3","MISSION-4","MISSION-5","MISSION-6",
			"MISSION-7","MISSION-8","MISSION-9","MISSION-10"};
	/**
	 * Zero-based index, from 0 to 9, of the level whose objectives stageState checks.
	 */
	int CurLevel = 0;

	/**
	 * Zero-based indices into level and mission, so LEVEL10 is 9.
	 */
	final int LEVEL1 = 0;
	final int LEVEL2 = 1;
	final int LEVEL3 = 2;
	final int LEVEL4 = 3;
	final int LEVEL5 = 4;
	final int LEVEL6 = 5;
	final int LEVEL7 = 6;
	final int LEVEL8 = 7;
	final int LEVEL9 = 8;
	final int LEVEL10 = 9;
	/**
	 * pointerLevel is the level the detail screen shows; gameOverLevel is the level the game-over
	 * screen sums up.
	 */
	int pointerLevel = 0,gameOverLevel=0;
	
	/**
	 * Stage runs from 1 to 3 and is raised only by Mission10.
	 */
	final int STAGE1 = 1;
	final int STAGE2 = 2;
	final int STAGE3 = 3;

	int Stage = 1;

	/**
	 * Values of bikeIndex; stage 2 counts progress only with BIKE2 or BIKE3, and stage 3 only with
	 * BIKE3.
	 */
	final int BIKE1 = 0;
	final int BIKE2 = 1;
	final int BIKE3 = 2;

	final int selectScreen = 0;
	final int missionScreen = 1;
	int curScreen = 0;
	boolean switchToSelectScreen = false;
	boolean switchToMissionScreen = false;
	boolean switchTobackScreen = false;
	MissionValue level[] =null;

	/**
	 * Title color of each list row, indexed like mission.
	 */
	int color[] = { 0xff000000,0xff000000,0xff000000,0xff000000,0xff000000,0xff000000,0xff000000,
			0xff000000,0xff000000,0xff000000};
 boolean missionComplete = false;
 boolean currentStageEnable=false;

 /**
  * Values of the current run; stageState sets distance and coins, and Mission2, 5, 7 and 9 read
  * lifeLoss and clear it.
  */
 int currentDistance = 0;
 int bestDistance = 0;
 int currentCoin = 0;
 boolean lifeLoss=false; 

 /**
  * Inputs the objectives read; this class only clears them after use and never raises them.
  */
 boolean tabButtonPress = false;
 int tabPressDist=0;
 int magnetCound=0,lifeCound=0,invisibleCound=0,fiveXpowerCound=0;
 int bikeIndex=0;
 
 final int IDLE=0;
 final int UP=1;
 final int DOWN=2;
 int State=0; 
 boolean upMove=false;
 boolean downMove=true;
 spriteanimated okSprite=null;

 /**
  * Set by doPaintGameOver to how many of gameOverLevel's three flags are set, from 0 to 3.
  */
 int missionsCompltd=0;
 
	public Mission()
	{

	}

	/**
	 * Builds a fresh level array with every flag false, so calling it again discards all progress.
	 * gameOverLevel is copied from CurLevel, so CurLevel must be set first.
	 */
	public void init(int scW,int scH)
	{
		screenWidth = scW;
		screenHeight = scH;
				
		level = new MissionValue[10];
		gameOverLevel = CurLevel;
		for(int i=0;i<10;i++)
		{
			level[i] = new MissionValue();
			level[i].Mission1=false;
			level[i].Mission2=false;
			level[i].Mission3=false;
		}
		
		System.out.println("Stage 1="+Stage);
	}

	/**
	 * Stage, level and the current level's three flags as the game's row holds them.
	 */
	public void init(int scW,int scH,Database row)
	{
		// Integer.parseInt throws NumberFormatException on a non-numeric value, and a level
		// outside 0..9 makes the lines below index past the array.
		Stage = Integer.parseInt(row.getStageValue());
		CurLevel = Integer.parseInt(row.getLevelValue());
		// Runs after CurLevel is parsed so gameOverLevel picks up the stored level, and before the
		// flags are set because it rebuilds the array.
		init(scW, scH);
		// A flag is true only for the exact string "1"; null or any other value gives false.
		level[CurLevel].Mission1 = "1".equals(row.getMission1Value());
		level[CurLevel].Mission2 = "1".equals(row.getMission2Value());
		level[CurLevel].Mission3 = "1".equals(row.getMission3Value());
	}

	public void setgameoverlevel()
	{
		gameOverLevel = CurLevel;
	}
	
	/**
	 * Draws only the screen named by curScreen; the game-over screen has its own entry point.
	 */
	public void doPaint(Canvas g)
	{

		if(curScreen == selectScreen)
			paintSelectScreen(g);
		else if(curScreen == missionScreen)
			paintMissionScreen(g);
	}
	/**
	 * Draws the summary for gameOverLevel: background, title, a count message, the three
	 * objectives, their checkboxes and the OK sprite, in that order, so later items cover earlier
	 * ones.
	 */
	public void doPaintGameOver(Canvas g)
	{
		paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		paint.setTextSize(txtW);
		paint.setColor(0xff000000);
		g.drawBitmap(missionBg1, 0,0,paint);
		paint.setTextSize(textW);
		paint.setColor(0xffff0000);
		int LEVEL = gameOverLevel+1;
		// For level 10 the title moves left by per1*4 instead of per1.
		if(gameOverLevel==LEVEL10)
			g.drawText("MISSION - "+ LEVEL,headerX -(per1*4), misHeaderY,paint);
		else
			g.drawText("MISSION - "+ LEVEL,headerX -per1,misHeaderY,paint);
			
		
		paint.setTextSize(txtW);
		paint.setColor(0xff0000ff);
		// Three set gives 3. After that, any pair gives 2 and none gives 0; what is left is
		// exactly one, so flags true, false, true give 2.
		if(level[gameOverLevel].Mission1==true && level[gameOverLevel].Mission2==true && level[gameOverLevel].Mission3==true)
		{

			g.drawText("Congratulations. You have ",	congX, congY,paint);
			g.drawText("finished 3/3 missions. ",	congX, congY+txtS2,paint);
			missionsCompltd=3;
		}
		else if((level[gameOverLevel].Mission1==true && level[gameOverLevel].Mission2==true)||
				(level[gameOverLevel].Mission1==true && level[gameOverLevel].Mission3==true)||
				(level[gameOverLevel].Mission2==true && level[gameOverLevel].Mission3==true))//2/3
		{
			g.drawText("Congratulations. You have ",	congX, congY,paint);
			g.drawText("finished 2/3 missions. ",	congX, congY+txtS2,paint);
			missionsCompltd=2;
		}
		else if(level[gameOverLevel].Mission1==false && level[gameOverLevel].Mission2==false && level[gameOverLevel].Mission3==false)
		{
			g.drawText("Try to complete all",	congX, congY,paint);
			g.drawText("3 missions. ",	congX,congY+txtS2,paint);
			missionsCompltd=0;
		}
		else
		{
			g.drawText("Congratulations. You have ",	congX, congY,paint);
			g.drawText("finished 1/3 missions. ",	congX, congY+txtS2,paint);
			missionsCompltd=1;
		}
		paint.setColor(0xff000000);
		
		// Objective i is drawn at gotxt i, and its checkbox is later placed from that same
		// baseline.
		if(gameOverLevel==LEVEL1)
		{
			g.drawText("Collect 250 coin.",gotxt1X,gotxt1Y,paint);
			g.drawText("in single run. ",gotxt1X,gotxt1Y+txtS2,paint);
			g.drawText("reach 3000M ",gotxt2X,gotxt2Y,paint);
			g.drawText("Collect 150 coins  ",gotxt3X,gotxt3Y,paint);
			g.drawText("before reach 6000M.",gotxt3X,gotxt3Y+txtS2,paint);
		}
		else if(gameOverLevel==LEVEL2)
		{
			g.drawText("Collect 600 coins.",gotxt1X,gotxt1Y,paint);
			g.drawText("in single run. ",gotxt1X,gotxt1Y+txtS2,paint);
			g.drawText("Reach 5000M ",gotxt2X,gotxt2Y,paint);
			g.drawText("loss life after   ",gotxt3X,gotxt3Y,paint);
			g.drawText("reaching 5000M. ",gotxt3X,gotxt3Y+txtS2,paint);
		}
		else if(gameOverLevel==LEVEL3)//3
		{
			g.drawText("reach 1500M without.",gotxt1X,gotxt1Y,paint);
			g.drawText("collecting coins. ",gotxt1X,gotxt1Y+txtS2,paint);
			g.drawText("Collect 250 coins ",gotxt2X,gotxt2Y,paint);
			g.drawText("before reaching 7500M. ",gotxt2X,gotxt2Y+txtS2,paint);
			g.drawText("Use 2 invisible power.   ",gotxt3X,gotxt3Y,paint);
		}
		else if(gameOverLevel==LEVEL4)
		{
			g.drawText("Collect 1000 Coins. ",gotxt1X,gotxt1Y,paint);
			g.drawText("reach 5000M using ",gotxt2X,gotxt2Y,paint);
			g.drawText("hight speed. ",gotxt2X,gotxt2Y+txtS2,paint);
			g.drawText("use 1 life   ",gotxt3X,gotxt3Y,paint);
		}
		else if(gameOverLevel==LEVEL5)//5
		{
			g.drawText("Reach best distance.",gotxt1X,gotxt1Y,paint);
			g.drawText("loss life after   ",gotxt2X,gotxt2Y,paint);
			g.drawText("reaching 10000M. ",gotxt2X,gotxt2Y+txtS2,paint);
			g.drawText("collect 5000 Coins.",gotxt3X,gotxt3Y,paint);
		}
		else if(gameOverLevel==LEVEL6)
		{
			g.drawText("Use 3 magnet and",gotxt1X,gotxt1Y,paint);
			g.drawText("3 invisible powers.",gotxt1X,gotxt1Y+txtS2,paint);
			g.drawText("reach 15000M",gotxt2X,gotxt2Y,paint);
			g.drawText("reach 10000M using ",gotxt3X,gotxt3Y,paint);
			g.drawText("hight speed.",gotxt1X,gotxt3Y+txtS2,paint);
		}
		else if(gameOverLevel==LEVEL7)//7
		{
			g.drawText("loss life after   ",gotxt1X,gotxt1Y,paint);
			g.drawText("reaching 15000M. ",gotxt1X,gotxt1Y+txtS2,paint);

			g.drawText("Reach 20000M and  ",gotxt2X,gotxt2Y,paint);
			g.drawText("collect 2000 coins",gotxt2X,gotxt2Y+txtS2,paint);
			g.drawText("Reach best distance.",gotxt3X,gotxt3Y,paint);
		}
		else if(gameOverLevel==LEVEL8)
		{
			g.drawText("Collect 700 coins ",gotxt1X,gotxt1Y,paint);
			g.drawText("before reaching 15000M. ",gotxt1X,gotxt1Y+txtS2,paint);

			g.drawText("reach 15000M using",gotxt1X,gotxt2Y,paint);
			g.drawText("hight speed.",gotxt2X,gotxt2Y+txtS2,paint);
			g.drawText("use 3 invisible power &&",gotxt3X,gotxt3Y,paint);
			g.drawText("3 magnet power ",gotxt3X,gotxt3Y+txtS2,paint);
		}
		else if(gameOverLevel==LEVEL9)//9
		{
			g.drawText("Reach 7000M without",gotxt1X,gotxt1Y,paint);
			g.drawText("collecting coins & speed.",gotxt1X,gotxt1Y+txtS2,paint);
			g.drawText("Reach best distance.",gotxt2X,gotxt2Y,paint);
			g.drawText("loss life after",gotxt3X,gotxt3Y,paint);
			g.drawText("reaching 25000M. ",gotxt3X,gotxt3Y+txtS2,paint);
		}
		else if(gameOverLevel==LEVEL10)
		{
			g.drawText("Reach 10000M without",gotxt1X,gotxt1Y,paint);
			g.drawText("collecting coins & speed.",gotxt1X,gotxt1Y+txtS2,paint);
			
			g.drawText("Unlock the new bike.",gotxt2X,gotxt2Y,paint);
			if(Stage==STAGE1)
				g.drawText("Reach 40000M",gotxt3X,gotxt3Y,paint);
			else if(Stage==STAGE2)
				g.drawText("Reach 100000M",gotxt3X,gotxt3Y,paint);
			else if(Stage==STAGE3)
				g.drawText("Reach 500000M",gotxt3X,gotxt3Y,paint);
		}	
		
		// Checkboxes here follow gameOverLevel's flags only, without the detail screen's rule for
		// finished levels.
		if(level[gameOverLevel].Mission1==true)
			missionBox[0].setCurrentFrame(1);
		else
			missionBox[0].setCurrentFrame(0);

		if(level[gameOverLevel].Mission2==true)
			missionBox[1].setCurrentFrame(1);
		else
			missionBox[1].setCurrentFrame(0);


		if(level[gameOverLevel].Mission3==true)
			missionBox[2].setCurrentFrame(1);
		else
			missionBox[2].setCurrentFrame(0);

		// Each box sits boxY above its objective's first text line.
		missionBox[0].setPosition(boxX,gotxt1Y-boxY);
		missionBox[1].setPosition(boxX,gotxt2Y-boxY);
		missionBox[2].setPosition(boxX,gotxt3Y-boxY);
		missionBox[0].draw(g);
		missionBox[1].draw(g);
		missionBox[2].draw(g);

		// Moves the OK sprite down by half the line offset.
		okSprite.setPosition(okSpX,okSpY+(txtS2/2));
		okSprite.draw(g);
	}
	/**
	 * Fills the screen black, draws ten rows from curStartY spaced headerH apart, and then draws
	 * the header last so rows scrolled to the top are covered by it.
	 */
	public void paintSelectScreen(Canvas g)
	{

		int rectyPos = curStartY;
		int y = textY;
		int noY = numY;
		int spY = spriteY;
		paint.setColor(0xff000000);
		g.drawRect(0,0, screenWidth, screenHeight,paint);
		for(int i = 0;i<10;i++)
		{
			g.drawBitmap(Body,0,rectyPos,paint);
			paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			paint.setTextSize(textW);
			paint.setColor(color[i]);
			g.drawText(mission[i],textX, rectyPos + y,paint);
			int missionNo = i+1;
			paint.setColor(0xffffffff);
			// The two-digit "10" moves left by per1 to stay aligned with the one-digit numbers.
			if(i==9)
				g.drawText(""+missionNo,numX - per1,rectyPos + noY,paint);
				else
					g.drawText(""+missionNo,numX,rectyPos + noY,paint);

			// The frame is chosen after draw, so it shows from the following paint onward.
			detail[i].setPosition(spriteX,rectyPos + spY);
			detail[i].draw(g);

			// Once CurLevel's three flags are all set, its own row shows frame 2 like the levels
			// before it.
			if((CurLevel == i) && (checkMission()==false))
			{
				detail[i].setCurrentFrame(1);

			}
			else if((CurLevel >= i))
			{
				detail[i].setCurrentFrame(2);
			}
			else
			{
				detail[i].setCurrentFrame(0);
			}

			rectyPos = rectyPos+headerH;
		}
		// Blanks the header area before drawing the header, so rows drawn beneath it do not show
		// through; "MISSIONS" uses the last text size set, textW.
		paint.setColor(0xff000000);
		g.drawRect(0,0, Header.getWidth(), Header.getHeight(),paint);

		paint.setColor(0xffff0000);
		g.drawBitmap(Header,0,0,paint);
		g.drawText("MISSIONS",headerX,headerY, paint);


	}
	/**
	 * Draws the objectives of pointerLevel. For each level it adds a red message at txt4 when the
	 * bike cannot make progress in this stage, under the same test stageState applies: stage 2
	 * with BIKE1, or stage 3 with any bike other than BIKE3.
	 */
	public void paintMissionScreen(Canvas g)
	{
		paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		paint.setTextSize(txtW);
		paint.setColor(0xff000000);
		g.drawBitmap(missionBg, 0,0,paint);
		paint.setTextSize(textW);
		paint.setColor(0xffff0000);
		int LEVEL = pointerLevel+1;
		// For level 10 the title moves left by per1*4 instead of per1.
		if(pointerLevel==LEVEL10)
			g.drawText("MISSION - "+ LEVEL,headerX -(per1*4), misHeaderY,paint);
		else
			g.drawText("MISSION - "+ LEVEL,headerX -per1,misHeaderY,paint);
		
		paint.setTextSize(txtW);
		paint.setColor(0xff000000);
		
		if(pointerLevel==LEVEL1)
		{
				g.drawText("Collect 250 coin.",txt1X,txt1Y,paint);
				g.drawText("in single run. ",txt1X,txt1Y+txtS2,paint);
				g.drawText("reach 3000M ",txt2X,txt2Y,paint);
				g.drawText("Collect 150 coins  ",txt3X,txt3Y,paint);
				g.drawText("before reach 6000M.",txt3X,txt3Y+txtS2,paint);
				
				paint.setColor(0xffff0000);
				// Stage holds one value, so at most one of these two messages is drawn.
				if(Stage==STAGE2 && bikeIndex==BIKE1)
				{
					g.drawText("Use bike 2 to continue ",txt4X,txt4Y,paint);
					g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
				}
				if(Stage==STAGE3 && bikeIndex!=BIKE3)
				{
					g.drawText("Use bike 3 to continue ",txt4X,txt4Y,paint);
					g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
				}
		}
		else if(pointerLevel==LEVEL2)
		{

			g.drawText("Collect 600 coins.",txt1X,txt1Y,paint);
			g.drawText("in single run. ",txt1X,txt1Y+txtS2,paint);
			g.drawText("Reach 5000M ",txt2X,txt2Y,paint);
			g.drawText("loss life after   ",txt3X,txt3Y,paint);
			g.drawText("reaching 5000M. ",txt3X,txt3Y+txtS2,paint);
			
			paint.setColor(0xffff0000);
			if(Stage==STAGE2 && bikeIndex==BIKE1)
			{
				g.drawText("Use bike 2 to continue ",txt4X,txt4Y,paint);
				g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
			}
			if(Stage==STAGE3 && bikeIndex!=BIKE3)
			{
				g.drawText("Use bike 3 to continue ",txt4X,txt4Y,paint);
				g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
			}
		}
		else if(pointerLevel==LEVEL3)//3
		{

			g.drawText("reach 1500M without.",txt1X,txt1Y,paint);
			g.drawText("collecting coins. ",txt1X,txt1Y+txtS2,paint);
			g.drawText("Collect 250 coins ",txt2X,txt2Y,paint);
			g.drawText("before reaching 7500M. ",txt2X,txt2Y+txtS2,paint);
			g.drawText("Use 2 invisible power.   ",txt3X,txt3Y,paint);
		
			paint.setColor(0xffff0000);
			if(Stage==STAGE2 && bikeIndex==BIKE1)
			{
				g.drawText("Use bike 2 to continue ",txt4X,txt4Y,paint);
				g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
			}
			if(Stage==STAGE3 && bikeIndex!=BIKE3)
			{
				g.drawText("Use bike 3 to continue ",txt4X,txt4Y,paint);
				g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
			}
		}
		else if(pointerLevel==LEVEL4)
		{

			g.drawText("Collect 1000 Coins. ",txt1X,txt1Y,paint);
			g.drawText("reach 5000M using ",txt2X,txt2Y,paint);
			g.drawText("hight speed. ",txt2X,txt2Y+txtS2,paint);
			g.drawText("use 1 life   ",txt3X,txt3Y,paint);
		
			paint.setColor(0xffff0000);
			if(Stage==STAGE2 && bikeIndex==BIKE1)
			{
				g.drawText("Use bike 2 to continue ",txt4X,txt4Y,paint);
				g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
			}
			if(Stage==STAGE3 && bikeIndex!=BIKE3)
			{
				g.drawText("Use bike 3 to continue ",txt4X,txt4Y,paint);
				g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
			}
		}
		else if(pointerLevel==LEVEL5)//5
		{

			g.drawText("Reach best distance.",txt1X,txt1Y,paint);
			g.drawText("loss life after   ",txt2X,txt2Y,paint);
			g.drawText("reaching 10000M. ",txt2X,txt2Y+txtS2,paint);
			g.drawText("collect 5000 Coins.",txt3X,txt3Y,paint);
		
			paint.setColor(0xffff0000);
			if(Stage==STAGE2 && bikeIndex==BIKE1)
			{
				g.drawText("Use bike 2 to continue ",txt4X,txt4Y,paint);
				g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
			}
			if(Stage==STAGE3 && bikeIndex!=BIKE3)
			{
				g.drawText("Use bike 3 to continue ",txt4X,txt4Y,paint);
				g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
			}
		}
		else if(pointerLevel==LEVEL6)
		{

			g.drawText("Use 3 magnet and",txt1X,txt1Y,paint);
			g.drawText("3 invisible powers.",txt1X,txt1Y+txtS2,paint);
			g.drawText("reach 15000M",txt2X,txt2Y,paint);
			g.drawText("reach 10000M using ",txt3X,txt3Y,paint);
			g.drawText("hight speed.",txt1X,txt3Y+txtS2,paint);
			
			paint.setColor(0xffff0000);
			if(Stage==STAGE2 && bikeIndex==BIKE1)
			{
				g.drawText("Use bike 2 to continue ",txt4X,txt4Y,paint);
				g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
			}
			if(Stage==STAGE3 && bikeIndex!=BIKE3)
			{
				g.drawText("Use bike 3 to continue ",txt4X,txt4Y,paint);
				g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
			}
		}
		else if(pointerLevel==LEVEL7)//7
		{

			g.drawText("loss life after   ",txt1X,txt1Y,paint);
			g.drawText("reaching 15000M. ",txt1X,txt1Y+txtS2,paint);

			g.drawText("Reach 20000M and  ",txt2X,txt2Y,paint);
			g.drawText("collect 2000 coins",txt2X,txt2Y+txtS2,paint);
			g.drawText("Reach best distance.",txt3X,txt3Y,paint);
		
			paint.setColor(0xffff0000);
			if(Stage==STAGE2 && bikeIndex==BIKE1)
			{
				g.drawText("Use bike 2 to continue ",txt4X,txt4Y,paint);
				g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
			}
			if(Stage==STAGE3 && bikeIndex!=BIKE3)
			{
				g.drawText("Use bike 3 to continue ",txt4X,txt4Y,paint);
				g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
			}
		}
		else if(pointerLevel==LEVEL8)
		{

			g.drawText("Collect 700 coins ",txt1X,txt1Y,paint);
			g.drawText("before reaching 15000M. ",txt1X,txt1Y+txtS2,paint);

			g.drawText("reach 15000M using",txt1X,txt2Y,paint);
			g.drawText("hight speed.",txt2X,txt2Y+txtS2,paint);
			g.drawText("use 3 invisible power &&",txt3X,txt3Y,paint);
			g.drawText("3 magnet power ",txt3X,txt3Y+txtS2,paint);

			paint.setColor(0xffff0000);
			if(Stage==STAGE2 && bikeIndex==BIKE1)
			{
				g.drawText("Use bike 2 to continue ",txt4X,txt4Y,paint);
				g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
			}
			if(Stage==STAGE3 && bikeIndex!=BIKE3)
			{
				g.drawText("Use bike 3 to continue ",txt4X,txt4Y,paint);
				g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
			}
		}
		else if(pointerLevel==LEVEL9)//9
		{

			g.drawText("Reach 7000M without",txt1X,txt1Y,paint);
			g.drawText("collecting coins & speed.",txt1X,txt1Y+txtS2,paint);
			g.drawText("Reach best distance.",txt2X,txt2Y,paint);
			g.drawText("loss life after",txt3X,txt3Y,paint);
			g.drawText("reaching 25000M. ",txt3X,txt3Y+txtS2,paint);
		
			paint.setColor(0xffff0000);
			if(Stage==STAGE2 && bikeIndex==BIKE1)
			{
				g.drawText("Use bike 2 to continue ",txt4X,txt4Y,paint);
				g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
			}
			if(Stage==STAGE3 && bikeIndex!=BIKE3)
			{
				g.drawText("Use bike 3 to continue ",txt4X,txt4Y,paint);
				g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
			}
		}
		else if(pointerLevel==LEVEL10)
		{
			g.drawText("Reach 10000M without",txt1X,txt1Y,paint);
			g.drawText("collecting coins & speed.",txt1X,txt1Y+txtS2,paint);
			
			g.drawText("Unlock the new bike.",txt2X,txt2Y,paint);
			if(Stage==STAGE1)
				g.drawText("Reach 40000M",txt3X,txt3Y,paint);
			else if(Stage==STAGE2)
				g.drawText("Reach 100000M",txt3X,txt3Y,paint);
			else if(Stage==STAGE3)
				g.drawText("Reach 500000M",txt3X,txt3Y,paint);

			paint.setColor(0xffff0000);
			if(Stage==STAGE2 && bikeIndex==BIKE1)
			{
				g.drawText("Use bike 2 to continue ",txt4X,txt4Y,paint);
				g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
			}
			if(Stage==STAGE3 && bikeIndex!=BIKE3)
			{
				g.drawText("Use bike 3 to continue ",txt4X,txt4Y,paint);
				g.drawText("with missions.",txt4X,txt4Y+txtS2,paint);
			}
		}	
		
	
		// A pointerLevel below CurLevel is a finished level, so its three boxes always show
		// checked (frame 1).
		if((level[pointerLevel].Mission1==false) && (CurLevel<=pointerLevel))
			missionBox[0].setCurrentFrame(0);
		else
			missionBox[0].setCurrentFrame(1);

		if((level[pointerLevel].Mission2==false) && (CurLevel<=pointerLevel))
			missionBox[1].setCurrentFrame(0);
		else
			missionBox[1].setCurrentFrame(1);

		if((level[pointerLevel].Mission3==false) && (CurLevel<=pointerLevel))
			missionBox[2].setCurrentFrame(0);
		else
			missionBox[2].setCurrentFrame(1);

		// Same layout rule as on the game-over screen: each box sits boxY above its objective's
		// baseline.
		missionBox[0].setPosition(boxX,txt1Y-boxY);
		missionBox[1].setPosition(boxX,txt2Y-boxY);
		missionBox[2].setPosition(boxX,txt3Y-boxY);
		missionBox[0].draw(g);
		missionBox[1].draw(g);
		missionBox[2].draw(g);

	}

	/**
	 * The per-frame update only applies a pending screen switch.
	 */
	public void doMovement()
	{
			switchScreen();
	}

	/**
	 * True only when all three flags of CurLevel are set; the select screen uses it to pick
	 * CurLevel's frame.
	 */
	public boolean checkMission()
	{
		return (level[CurLevel].Mission1&&level[CurLevel].Mission2&&level[CurLevel].Mission3);
	}
	/**
	 * Always stores the run's values, but checks objectives only when the bike suits the stage.
	 * For example, stage 2 with BIKE1 stores them and changes no flags, and a Stage outside 1..3
	 * checks nothing.
	 */
	public void stageState(int curDis,int curCoin)
	{

		currentDistance = curDis;
		currentCoin = curCoin;
		
		if(Stage==STAGE1 )
		{
			check();
		}
		else if(Stage==STAGE2 && (bikeIndex ==BIKE2|| bikeIndex ==BIKE3))
		{
			check();
		}
		else if(Stage==STAGE3 && bikeIndex ==BIKE3)
		{
			check();
		}

	}

	/**
	 * Clears the flag for the screen showing now and moves to the other one; a flag meant for the
	 * screen already showing is left set.
	 */
	public void switchScreen()
	{
		switch(curScreen)
		{
		case selectScreen:
			if(switchToMissionScreen==true)
			{
				switchToMissionScreen = false;
				curScreen = missionScreen;
			}
			break;

		case missionScreen:
			if(switchToSelectScreen==true)
			{
				switchToSelectScreen = false;
				curScreen = selectScreen;
			}
			break;

		}
	}

	/**
	 * Runs only the checker for CurLevel; a value outside 0..9 matches no case, and nothing
	 * happens.
	 */
	public void check()
	{
		switch(CurLevel)
		{
		case LEVEL1:
			Mission1();
			break;

		case LEVEL2:
			Mission2();
			break;

		case LEVEL3:
			Mission3();
			break;

		case LEVEL4:
			Mission4();
			break;

		case LEVEL5:
			Mission5();
			break;
		case LEVEL6:
			Mission6();
			break;
		case LEVEL7:
			Mission7();
			break;
		case LEVEL8:
			Mission8();
			break;
		case LEVEL9:
			Mission9();
			break;
		case LEVEL10:
			Mission10();
			break;

		}

	}
	
	/**
	 * Moves the game-over summary on to the next level once the shown level is fully done.
	 */
	public void checkGameOverLevel()
	{
		if((level[gameOverLevel].Mission1==true && level[gameOverLevel].Mission2==true && level[gameOverLevel].Mission3==true))
		{
			gameOverLevel++;
			// Advances only when all three flags of gameOverLevel are set. Past the last level (9)
			// it wraps to 0.
			if(gameOverLevel>9)
				gameOverLevel=0;
		}
	}
	/**
	 * Clears the flags of all ten levels; CurLevel, Stage and the counters are left unchanged.
	 */
	public void reset()
	{
		for(int i=0;i<10;i++)
		{
			level[i].Mission1=false;
			level[i].Mission2=false;
			level[i].Mission3=false;
		}
	}
	/**
	 * Example: 10 rows with rectH 50 give 6 visible rows, totalPix 500, displayPix 300, hiddenPix
	 * 200, and maxY 500 plus headerH.
	 */
	void calcScrollParam()
	{
		if(noOfRecAvail>6)
		{
			noOfvalidRows=6;
		}
		else
		{
			noOfvalidRows = noOfRecAvail;
		}

		totalPix = noOfRecAvail*rectH;
		displayPix = rectH*noOfvalidRows;
		hiddenPix = (totalPix-displayPix);
		maxY = totalPix+headerH;

	}

	/**
	 * Flags are only ever set here, never cleared, so they build up over calls and the three
	 * objectives can be met in different runs. When all three are set, CurLevel moves to level 2,
	 * and the next call checks that level instead.
	 */
	public  void Mission1()
	{
		if(currentCoin>=250 && level[CurLevel].Mission1==false)
		{
			level[CurLevel].Mission1 = true;
		}
		if(currentDistance>=3000&&level[CurLevel].Mission2==false)
		{
			level[CurLevel].Mission2 = true;
		}
		// Coins must reach 150 while the distance is still at most 6000: 150 coins at 5000 sets
		// the flag, but at 6500 it does not.
		if(currentDistance<=6000&&currentCoin>=150&&level[CurLevel].Mission3==false)
		{
			level[CurLevel].Mission3 = true;
			lifeLoss=false;
		}
		if((level[CurLevel].Mission1==true)&&(level[CurLevel].Mission2==true)&&(level[CurLevel].Mission3==true))
		{
			CurLevel = LEVEL2;
		}

	}

	/**
	 * lifeLoss is cleared on every call, so it counts only when it is true on the same call where
	 * the distance is already 5000 or more. A loss at 4000 is cleared; a loss at 5200 sets the
	 * third flag.
	 */
	public void Mission2()
	{
		if(currentCoin>=600&&level[CurLevel].Mission1==false)
		{
			level[CurLevel].Mission1 = true;
		}

		if(currentDistance>=5000&&level[CurLevel].Mission2==false)
		{
			level[CurLevel].Mission2 = true;
		}
		if(currentDistance>=5000 && lifeLoss==true && level[CurLevel].Mission3==false)
		{

			level[CurLevel].Mission3 = true;
			lifeLoss=false;
		}
		else if(lifeLoss==true)
		{
			lifeLoss=false;
		}

		if(level[CurLevel].Mission1==true && level[CurLevel].Mission2==true && level[CurLevel].Mission3==true)
		{
			CurLevel = LEVEL3;
			lifeLoss=false;
		}
	}

	public void Mission3()
	{
	
		// Needs 1500 or more with the coin count still at or below 0.
		if((currentDistance>=1500)&&(currentCoin<=0)&&level[CurLevel].Mission1==false)
		{
			level[CurLevel].Mission1 = true;
			magnetCound=0;
		}
		if((currentDistance<=7500)&&(currentCoin>=250)&& level[CurLevel].Mission2==false)
		{
			level[CurLevel].Mission2 = true;
		}
		
		if((invisibleCound>=2)&&level[CurLevel].Mission3==false)
		{
			level[CurLevel].Mission3 = true;
		}
		if(level[CurLevel].Mission1==true&&level[CurLevel].Mission2==true&&level[CurLevel].Mission3==true)
		{
			CurLevel = LEVEL4;
			invisibleCound=0;
		}

	}

	public void Mission4()
	{
		if(currentCoin>=1000&&level[CurLevel].Mission1==false)
		{
			level[CurLevel].Mission1 = true;
		}
		// Counts tabPressDist rather than the run distance.
		if(tabPressDist>=5000&&level[CurLevel].Mission2==false)
		{
			level[CurLevel].Mission2 = true;
		}
		if(lifeCound>=1&&level[CurLevel].Mission3==false)
		{
			level[CurLevel].Mission3 = true;
			lifeCound=0;
		}
		if(level[CurLevel].Mission1==true&&level[CurLevel].Mission2==true&&level[CurLevel].Mission3==true)
		{
			CurLevel = LEVEL5;
			lifeCound=0;
		}

	}
	/**
	 * Needs a distance strictly above bestDistance; an equal distance does not count.
	 */
	public void Mission5()
	{
		if(currentDistance>bestDistance&&level[CurLevel].Mission1==false)
		{
			level[CurLevel].Mission1 = true;
		}
		// As in Mission2, lifeLoss counts only when the distance is already 10000 or more, and it
		// is cleared either way.
		if(currentDistance>=10000 && lifeLoss==true&&level[CurLevel].Mission2==false)
		{
			level[CurLevel].Mission2 = true;
			lifeLoss=false;
		}
		else if(lifeLoss==true)
		{
			lifeLoss=false;
		}
		if(currentCoin>=5000&&level[CurLevel].Mission3==false)
		{
			level[CurLevel].Mission3 = true;
		}
		if(level[CurLevel].Mission1==true&&level[CurLevel].Mission2==true&&level[CurLevel].Mission3==true)
		{
			CurLevel = LEVEL6;
			lifeLoss=false;
		}
	}

	public void Mission6()
	{
		// Both counters must be at least 3 on the same call; both go back to 0 once the flag is
		// set.
		if(magnetCound>=3&&invisibleCound>=3&&level[CurLevel].Mission1==false)
		{
			level[CurLevel].Mission1 = true;
			magnetCound=0;
			invisibleCound=0;
		}
		if(currentDistance>=15000&&level[CurLevel].Mission2==false)
		{
			level[CurLevel].Mission2 = true;
		}
		if(tabPressDist>=10000&&level[CurLevel].Mission3==false)
		{
			level[CurLevel].Mission3 = true;
		}
		if(level[CurLevel].Mission1==true&&level[CurLevel].Mission2==true&&level[CurLevel].Mission3==true)
		{
			CurLevel = LEVEL7;
			magnetCound=0;
			invisibleCound=0;
		}

	}

	public void Mission7()
	{
		// lifeLoss counts only at 15000 or more and is cleared on every call, as in Mission2.
		if(currentDistance>=15000 && lifeLoss==true&& level[CurLevel].Mission1==false)
		{
			level[CurLevel].Mission1 = true;
			lifeLoss=false;
		}
		else if(lifeLoss==true)
		{
			lifeLoss=false;
		}
		if(currentDistance>=20000&&currentCoin>=2000&&level[CurLevel].Mission2==false)
		{
			level[CurLevel].Mission2 = true;

		}
		if(currentDistance>bestDistance&&level[CurLevel].Mission3==false)
		{
			level[CurLevel].Mission3 = true;

		}
		if(level[CurLevel].Mission1==true&&level[CurLevel].Mission2==true&&level[CurLevel].Mission3==true)
		{
			CurLevel = LEVEL8;
			lifeLoss=false;
		}

	}

	public void Mission8()
	{

		// 700 coins must be reached while the distance is still at most 15000.
		if(currentDistance<=15000&&currentCoin>=700&&level[CurLevel].Mission1==false)
		{
			level[CurLevel].Mission1 = true;
		}

		if(tabPressDist>=15000&&level[CurLevel].Mission2==false)
		{
			level[CurLevel].Mission2 = true;

		}


		if( (magnetCound>=3&&invisibleCound>=3)&&level[CurLevel].Mission3==false)
		{
			level[CurLevel].Mission3 = true;
			
			invisibleCound=0;
			magnetCound=0;
		}

		if(level[CurLevel].Mission1==true&&level[CurLevel].Mission2==true&&level[CurLevel].Mission3==true)
		{
			CurLevel = LEVEL9;
			tabButtonPress=false;
			lifeCound=0;
			magnetCound=0;
		}

	}

	public void Mission9()
	{
		// Needs no coins, tabButtonPress false and at least 7000, all on the same call.
		if((currentCoin<=0)&&(tabButtonPress==false)&&(currentDistance>=7000)&&(level[CurLevel].Mission1==false))
		{
			level[CurLevel].Mission1 = true;
		}
		if(currentDistance>bestDistance&&level[CurLevel].Mission2==false)
		{
			level[CurLevel].Mission2 = true;

		}
		// lifeLoss counts only at 25000 or more and is cleared on every call.
		if(currentDistance>=25000 && lifeLoss==true&&level[CurLevel].Mission3==false)
		{
			level[CurLevel].Mission3 = true;
			lifeLoss=false;
		}
		else if(lifeLoss==true)
		{
			lifeLoss=false;
		}

		if(level[CurLevel].Mission1==true&&level[CurLevel].Mission2==true&&level[CurLevel].Mission3==true)
		{
			CurLevel = LEVEL10;
			tabButtonPress=false;
			lifeCound=0;
			lifeLoss=false;
		}

	}
	/**
	 * Targets depend on Stage. Once all three flags are set, play returns to level 0, Stage rises
	 * from 1 to 2 or from 2 to 3 and stays at 3 after stage 3, and reset clears every flag, so the
	 * new stage starts from nothing.
	 */
	public void Mission10()
	{
		int targetBestDistance=0,targetScore=0;
		if(Stage==STAGE1)
		{
			targetBestDistance =30000;
			targetScore = 40000;
		}
		else if(Stage==STAGE2)
		{
			targetBestDistance =90000;
			targetScore = 100000;
		}
		else if(Stage==STAGE3)
		{
			targetScore = 500000;
		}
		// Needs no coins and tabButtonPress still false at 10000 or more.
		if(currentCoin<=0&&tabButtonPress==false&&currentDistance>=10000&&level[CurLevel].Mission1==false)
		{
			level[CurLevel].Mission1 = true;
		}

		// In stage 3 targetBestDistance stays 0, so any bestDistance above 0 meets the second objective.
		// In stage 1 it needs more than 30000, and in stage 2 more than 90000.
		if(bestDistance>targetBestDistance&&level[CurLevel].Mission2==false)
		{
			level[CurLevel].Mission2 = true;
		}
		// For example, in stage 1 a distance of 40000 meets it and 39999 does not.
		if(currentDistance>=targetScore&&level[CurLevel].Mission3==false)
		{
			level[CurLevel].Mission3 = true;
		}

		if(level[CurLevel].Mission1==true&&level[CurLevel].Mission2==true&&level[CurLevel].Mission3==true)
		{
			CurLevel = LEVEL1;
			
			if(Stage==STAGE1)
				Stage = STAGE2;
			else if(Stage==STAGE2)
				Stage = STAGE3;
			// The game-over screen then sums up level 0 of the new stage.
			gameOverLevel = CurLevel;
			tabButtonPress=false;
			reset();
		}
	}
	
	/**
	 * Drops the references to paint, the sprites and three of the bitmaps; after this, every paint
	 * method throws NullPointerException because paint is null. detail and missionBox must be
	 * non-null when this is called, since their lengths are read.
	 */
	public void nullObject()
	{
		if (paint != null)
			paint = null;
		 for(int i=0;i<detail.length;i++)
		 {
			 if(detail[i]!=null)
			 {
				 detail[i] = null;
			 }
		 }
		 for(int i=0;i<missionBox.length;i++)
		 {
			 if(missionBox[i]!=null)
			 {
				 missionBox[i] = null;
			 }
		 }
		 
		 if(Header!=null)
		 {
			 Header = null;
		 }
		 
		 if(Body!=null)
		 {
			 Body = null;
		 }
		 
		 if(missionBg!=null)
		 {
			 missionBg = null;
		 }
		
	}
	
	/**
	 * Holds the three objective flags of one level. The class is not static, so each instance
	 * belongs to a Mission object.
	 */
	public class MissionValue
	{
		boolean Mission1=false;
		boolean Mission2=false;
		boolean Mission3=false;

	}
}

/*
 * Shows the end-of-run results panel on a supplied Canvas. The caller stores the run's numbers
 * with setCoinDistance and setBeatDistance, then calls doDraw each frame and doMovements to move
 * the background. doDraw paints the background, four buttons, four digit-sprite rows and a
 * word-wrapped tip, all offset from the background's current position. BeatBestDist switches two
 * buttons to blinking variants, adds the badge and forces the best-distance tip. initScreen must
 * run before setBeatDistance, because it creates the Random that picks the tip. The sprite, bitmap
 * and layout fields must be assigned before doDraw.
 */
package syvilin.ezmoto3d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class GameOverScreen 
{
	Paint paint = new Paint();
	Buttons bg;
	
	spriteanimated homebutton,replaybutton,storebutton,fbsharebutton,fbsharebuttonBlink;
	spriteanimated missionbutton;
	spriteanimated lbbutton,lbbuttonBlink;
	/**
	 * When true, doDraw uses the blinking buttons and the badge, and Infodata always shows tip 0.
	 */
	boolean BeatBestDist=false;
	/**
	 * Counts doDraw calls so the blinking sprites advance one frame on every 11th draw.
	 */
	int frameCnt=0;
	
	spriteanimated CurCoinSprite ,BestDistSprite, CurDistSprite;
	spriteanimated TotalCoinSprite;
	int CurDistance,BestDistance,CurCoin ,TotalCoin;
	Bitmap Badge;
	Bitmap  mImage,mImage1;
	/**
	 * Button offsets are added to bg.getX()/bg.getY() on each draw, so the buttons move with the
	 * background.
	 */
	int homeX,homeY,homeW,homeH,replayX,replayY,replayW,replayH,missionX,missionY,missionW,missionH;
	int storeX,storeY,storeW,storeH,fbshareX,fbshareY,fbshareW,fbshareH,lbX,lbY,lbW,lbH;
	int mImageX,mImageY,mImageW,mImageH;
	int bgH,bgW,bgX,bgY;
	int CurDisY,BestDisY,CurCoinY,TotCoinY,badgeX,badgeY,badgeH,badgeW;
	int curX;
	int screenWidth,screenHeight,screenWoff;
	int contentY,tipTextSize,contentX,contentX1;
	/**
	 * InfoTextNo picks the tip text, 0 to 16; TotTextCnt is the exclusive bound passed to nextInt.
	 */
	int InfoTextNo=0,TotTextCnt=17;
	int beatdistance=0;
	int curLevel=0,missionComp=0;
	private Random randgen;
	
	/**
	 * numW is the horizontal step between digits and sets the width used to centre each number.
	 */
	int numW,numH;
/**
 * Stores the screen size used for centring and wrapping, and creates the Random that
 * setBeatDistance needs.
 */
public void initScreen(int scW,int scH)
{
	screenWidth=scW;
	screenHeight=scH;
	randgen=new Random();
}
/**
 * Draw order sets layering: background first, then buttons and numbers, and the tip text last so
 * it sits on top. The paint argument is used only for the badge.
 */
public void doDraw(Paint paint,Canvas g)
{
	bg.doPaint(g);
	
	homebutton.setPosition(bg.getX()+homeX,bg.getY()+homeY);
	homebutton.draw(g);
	
	replaybutton.setPosition(bg.getX()+replayX,bg.getY()+replayY);
	replaybutton.draw(g);
	
	missionbutton.setPosition(bg.getX()+missionX,bg.getY()+missionY);
	missionbutton.draw(g);
	
	storebutton.setPosition(bg.getX()+storeX,bg.getY()+storeY);
	storebutton.draw(g);
    
     paintCurCoin(g);
	
	paintCurDistance(g);
	
	paintTotalCoin(g);
	paintBestDistance(g);
	
	if(BeatBestDist)
	{
		
	fbsharebuttonBlink.setPosition(bg.getX()+fbshareX,bg.getY()+fbshareY);
	fbsharebuttonBlink.draw(g);
	
	lbbuttonBlink.setPosition(bg.getX()+lbX,bg.getY()+lbY);
	lbbuttonBlink.draw(g);
	
	
	frameCnt++;
	// Reset at 11, so each blink frame lasts 11 draws.
	if(frameCnt>10)
	{
		frameCnt=0;
		fbsharebuttonBlink.nextframe();
		lbbuttonBlink.nextframe();
	}
	g.drawBitmap(Badge, bg.getX()+ this.badgeX, bg.getY()+ badgeY, paint);
    }
    else
	{
	fbsharebutton.setPosition(bg.getX()+fbshareX,bg.getY()+fbshareY);
	fbsharebutton.draw(g);
	
	lbbutton.setPosition(bg.getX()+lbX,bg.getY()+lbY);
	lbbutton.draw(g);
	}
	
	Infodata(g);
		
}
/**
 * For cur 450 and tot 600, beatdistance is 150, which tip 6 shows. curLevel is stored one higher,
 * so a level index of 0 reads as "level 1".
 */
public void setBeatDistance(int cur,int tot,int curlevel,int missionsCompltd)
{
	beatdistance=tot-cur;
	curLevel=curlevel+1;
	InfoTextNo=randgen.nextInt(TotTextCnt);
	missionComp=missionsCompltd;
	
	
}
private void Infodata(Canvas g) 
{  
	 
	 
		this.paint.setColor(Color.WHITE);	
		this.paint.setTextSize(tipTextSize);	
		this.paint.setTextAlign(Paint.Align.LEFT);
		String helpdata="";
		// A new best always shows tip 0; a random 0 without a new best becomes 15, so the
		// best-distance line appears only after a beat.
		if(BeatBestDist)
	     InfoTextNo=0;
		if(InfoTextNo==0&&BeatBestDist)
		{
		 InfoTextNo=0;
		}
		else if(InfoTextNo==0&&!BeatBestDist)
		{
		 InfoTextNo=15;
		}
		if(InfoTextNo==0)
		{
		 helpdata ="You achieved best distance. #n ";		
		}
		else if(InfoTextNo==1)
		{
		 helpdata ="Try to complete all 10 Mission levels to unlock next Mission level. #n ";		
		}
		else if(InfoTextNo==2)
		{
			// A missionComp outside 0 to 3 leaves helpdata empty, so no tip is drawn.
			if(missionComp==0){
		 helpdata ="Try to complete 3/3 missions in Mission level "+curLevel+". #n";	
			}
			else if(missionComp==1){
		 helpdata ="You completed 1/3 missions in Mission level "+curLevel+". #n";	
			}
			else if(missionComp==2){
		 helpdata ="You completed 2/3 missions in Mission level "+curLevel+". #n";	
			}
			else if(missionComp==3){
		 helpdata ="You completed 3/3 missions in Mission level "+curLevel+". #n";	
		 }
		}
		else if(InfoTextNo==3)
		{
		 helpdata ="Try to unlock new bike. #n ";		
		}
		else if(InfoTextNo==4)
		{
		 helpdata ="Try to use powerups to score high. #n ";		
		}
		else if(InfoTextNo==5)
		{
		 helpdata ="Buy more coins from store menu. #n ";		
		}
		else if(InfoTextNo==6)
		{
		 helpdata ="You have only "+beatdistance+" M to beat your best distance. #n";		
		}
		else if(InfoTextNo==7)
		{
		 helpdata ="Share your best distance with your friends. #n ";		
		}
		else if(InfoTextNo==8)
		{
		 helpdata ="Try to beat your Best Distance. #n ";		
		}
		else if(InfoTextNo==9)
		{
		 helpdata ="Use magnetic powerup to attract coins. #n ";		
		}
		else if(InfoTextNo==10)
		{
		 helpdata ="Use Invisible powerup to avoid collision. #n ";		
		}
		else if(InfoTextNo==11)
		{
		 helpdata ="Use Jump powerup to 5X coins. #n ";		
		}
		else if(InfoTextNo==12)
		{
		 helpdata ="Use Life powerup to get a life. #n ";		
		}
		else if(InfoTextNo==13)
		{
		 helpdata ="Use 1000 coins to get a life. #n ";		
		}
		else if(InfoTextNo==14)
		{
		 helpdata ="Try our MetroCycleBoy3D Game. #n ";		
		}
		else if(InfoTextNo==15)
		{
		 helpdata ="Try our XLBravo-Unicorn warrior Game. #n ";		
		}
		else if(InfoTextNo==16)
		{
		 helpdata ="Try our XLMoto3D Game. #n ";		
		}
		
		 // Text starts at contentY below the background top, and at contentX when the badge is
		 // shown or contentX1 otherwise.
		 int y = contentY ;
		 int xoff = 0;
		 String str="";             
		 int prevX = 0;
		 int off, scW, x, strX;
		 
		 if(BeatBestDist){
			 off=contentX;
			 scW=screenWoff;
			 x=contentX;
			 strX=contentX;
		 }
		 else
		 {
			 off=contentX1;
			 scW=screenWoff;
			 x=contentX1;
			 strX=contentX1;
		 }
		 
		 String locstr="";
		 // str collects the current word, xoff holds its width, and x is the pen position after
		 // each character.
		 for(int i = 0 ; i < helpdata.length() ; i++)
		 {
			 locstr=helpdata.substring(i,i+1);
			str+=locstr;
			  
			 int charw=(int) paint.measureText(locstr);

			 xoff+=charw;
			 x+=charw;
			 
			// start a new line past the right margin or at a "#n " marker
			if(x>screenWidth-scW || str.equals("#n ")) 
			 {
				 
				 // The part of the word already read moves to the new line with it.
				 x=off+xoff;
				 strX=off;
				 // prevX is still 0 for the first character, so a wrap there keeps the text on the
				 // first row.
				 if(prevX!=0)y = (int)(y + paint.getTextSize() + 5.0f);
			 }
			 prevX = x;
			 
			// a word is drawn once its trailing space is reached
			if(locstr.equals(" "))
			{
				// The marker word and the word "heading " are skipped. strX advances by the word's
				// width, which includes its trailing space. Characters after the last space are
				// never drawn, so a tip ending in "#n" with no space hides its marker.
				if(!str.equals("#n ") && !str.equals("heading "))
				{
				 g.drawText(str, strX, y+bg.getY(), paint);
				 strX=strX+xoff;
				}
				str = "";
				xoff=0;
			}
			
		 }
		 
		 
		 
		 
	}
/**
 * A value of 0 or less is drawn as a single 0 and the field is reset to 0. Centring example:
 * screenWidth 800, numW 30, "125" gives xpos 400-45=355, so the digits sit at 355, 385 and 415
 * plus bg.getX().
 */
private void paintCurCoin(Canvas g )
{
	String str =""+CurCoin;
	if(CurCoin<=0)
	{
		str="0";
		CurCoin=0;
	}
	int xpos=(screenWidth/2-(numW*str.length()/2));
	
	
	for(int h=0;h<str.length();h++)
	{
		
		// Each character is a decimal digit, and its value is used directly as the sprite frame
		// index.
		int convertNo=Integer.parseInt(str.substring(h,h+1));
		
		CurCoinSprite.setCurrentFrame(convertNo);
		
		paintSprite(g,CurCoinSprite,(bg.getX()+xpos), bg.getY()+CurCoinY);
		
		xpos=xpos+numW;
	}
	
	
}
/**
 * Uses the same centring and clamping as the coin row, then draws mImage right after the last
 * digit.
 */
private void paintCurDistance(Canvas g )
{
	String str =""+CurDistance;
	if(CurDistance<=0)
	{
		str="0";
		CurDistance=0;
	}
	int xpos=(screenWidth/2)-(numW*str.length()/2);
	
	for(int h=0;h<str.length();h++)
	{
		
		int convertNo=Integer.parseInt(str.substring(h,h+1));
		
		CurDistSprite.setCurrentFrame(convertNo);
		
		paintSprite(g,CurDistSprite,(bg.getX()+xpos), bg.getY()+CurDisY);
		
		xpos=xpos+numW;
	}
	// xpos has already moved one numW past the last digit, so the image follows the number.
	g.drawBitmap(mImage, bg.getX()+ xpos, bg.getY()+ CurDisY, paint);
	
	
}
/**
 * Centres the total coins in its own row, clamped at 0 like the other rows.
 */
private void paintTotalCoin(Canvas g )
{
	String str =""+TotalCoin;
	if(TotalCoin<=0)
	{
		str="0";
		TotalCoin=0;
	}
	int xpos=(screenWidth/2)-(numW*str.length()/2);
	
	for(int h=0;h<str.length();h++)
	{
		
		int convertNo=Integer.parseInt(str.substring(h,h+1));
		
		TotalCoinSprite.setCurrentFrame(convertNo);
		
		paintSprite(g,TotalCoinSprite,(bg.getX()+xpos), bg.getY()+TotCoinY);
		
		xpos=xpos+numW;
	}
	
	
}
/**
 * Centres the best distance and places mImage after it, as in the current-distance row.
 */
private void paintBestDistance(Canvas g )
{
	String str =""+BestDistance;
	if(BestDistance<=0)
	{
		str="0";
		BestDistance=0;
	}
	int xpos=(screenWidth/2)-(numW*str.length()/2);
	
	for(int h=0;h<str.length();h++)
	{
		
		int convertNo=Integer.parseInt(str.substring(h,h+1));
		
		BestDistSprite.setCurrentFrame(convertNo);
		
		paintSprite(g,BestDistSprite,(bg.getX()+xpos), bg.getY()+BestDisY);
		
		xpos=xpos+numW;
	}
	g.drawBitmap(mImage, bg.getX()+ xpos, bg.getY()+ BestDisY, paint);
	
}
/**
 * Only stores the values; negative values are clamped when they are drawn.
 */
public void setCoinDistance(int CCoin,int	CDist,int TotCoin,int BestDist)
{
	CurDistance=CDist;
	CurCoin=CCoin;
	BestDistance=BestDist;
	TotalCoin=TotCoin;
}
private void paintSprite(Canvas g,spriteanimated sprite,int x, int y)
{
	
	sprite.setPosition(x, y);
	sprite.draw(g);
}
/**
 * Forwards the per-frame movement to the background, which all other elements follow.
 */
public void doMovements()
{
	bg.doMovement();
}
public void reactive()
{
	bg.ReActivate(true);
}
/**
 * Each sprite releases its own objects before its reference is dropped. Badge, mImage and mImage1
 * are not cleared here. doDraw cannot run after this call.
 */
public void nullObjects()
{
	if(bg!=null)
	{
		bg.nullObjects();
		bg=null;
	}
	if(homebutton!=null)
	{
		homebutton.nullObjects();
		homebutton=null;
	}
	if(replaybutton!=null)
	{
		replaybutton.nullObjects();
		replaybutton=null;
	}
	if(missionbutton!=null)
	{
		missionbutton.nullObjects();
		missionbutton=null;
	}
	
	if(storebutton!=null)
	{
		storebutton.nullObjects();
		storebutton=null;
	}
	if(fbsharebutton!=null)
	{
		fbsharebutton.nullObjects();
		fbsharebutton=null;
	}
	if(fbsharebuttonBlink!=null)
	{
		fbsharebuttonBlink.nullObjects();
		fbsharebuttonBlink=null;
	}
	
	if(lbbutton!=null)
	{
		lbbutton.nullObjects();
		lbbutton=null;
	}
	if(lbbuttonBlink!=null)
	{
		lbbuttonBlink.nullObjects();
		lbbuttonBlink=null;
	}
	if(CurCoinSprite!=null)
	{
		CurCoinSprite.nullObjects();
		CurCoinSprite=null;
	}
	if(CurDistSprite!=null)
	{
		CurDistSprite.nullObjects();
		CurDistSprite=null;
	}
	if(BestDistSprite!=null)
	{
		BestDistSprite.nullObjects();
		BestDistSprite=null;
	}
	
	if(TotalCoinSprite!=null)
	{
		TotalCoinSprite.nullObjects();
		TotalCoinSprite=null;
	}
	if(paint!=null)
	{
		paint=null;
	}
	 
	 
}
}

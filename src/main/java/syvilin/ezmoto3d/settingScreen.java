/*
 * Draws a settings panel: a background bitmap and sprite buttons whose vertical positions are
 * offsets from setBgY, so changing setBgY moves the whole panel together. The bitmap, sprites and
 * coordinates are assigned from outside before doPaint is called. nullObjects releases the
 * sprites.
 */
package syvilin.ezmoto3d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class settingScreen 
{
	int setBgX, setBgY, setBgW, setBgH, screenWidth, screenHeight;
	
	spriteanimated soundButton=null, storeButton=null, backButton=null, helpButton=null,fbButton=null,
						moreButton=null,tweetButton=null,fbshareSprite=null,lbSprite=null;
	 
    Bitmap settingBg= null;
    boolean soundEnable=true;
    
    int soundBtnX, soundBtnY, storeX, storeY, backBtnX, backBtnY, backBtnW, backBtnH, fbshareX,fbshareY,lbX,lbY,
    helpBtnX, helpBtnY,storeW,storeH,soundBtnW,soundBtnH,helpBtnW,helpBtnH,lbW,lbH,settingScreenStartY,
    fbX,twX,moreX,fbY,fbW,fbH,fbshareW,fbshareH;
    
    int pixMove,settingCenterTargetY;
    
    Paint paint = new Paint();
    
    /**
     * Only the screen size is stored. settingCenterTargetY is still 0 here, so setBgY starts at 0.
     */
    public settingScreen(int scw, int sch)
    {
        screenWidth = scw;
        screenHeight = sch;

    	setBgY=settingCenterTargetY;
   
    }

    /**
     * The background is drawn first so the buttons appear over it. The Facebook, tweet and more
     * buttons share the row fbY. The sprites are repositioned every call, so a change to setBgY
     * shows up on the next paint.
     */
    public void doPaint(Canvas g)
    {
    	g.drawBitmap(settingBg, setBgX, setBgY, paint);
    	soundButton.setPosition(soundBtnX,setBgY+soundBtnY) ;
    	soundButton.draw(g);
    	
    	storeButton.setPosition(storeX,setBgY+storeY) ;
    	storeButton.draw(g);
    	
    	helpButton.setPosition(helpBtnX,setBgY+helpBtnY);
    	helpButton.draw(g);
    	
    	
    	fbButton.setPosition(fbX, setBgY+fbY);
    	fbButton.draw(g);
    	
    	tweetButton.setPosition(twX, setBgY+fbY);
    	tweetButton.draw(g);
    	
    	moreButton.setPosition(moreX, setBgY+fbY);
    	moreButton.draw(g);
    	
    	backButton.setPosition(backBtnX,setBgY+backBtnY) ;
    	backButton.draw(g);
    	
    	fbshareSprite.setPosition(fbshareX, setBgY+fbshareY);
    	fbshareSprite.draw(g);
    	
    	lbSprite.setPosition(lbX, setBgY+lbY);
    	lbSprite.draw(g);
    	
    }

    public void doMovement()
    {
    	
    }

 

    /**
     * Each button gets its own nullObjects call before its reference is cleared. doPaint must not
     * run after this.
     */
    public void nullObjects()
    {   
    	if(paint != null)
    		paint  = null;
    	if(soundButton!=null){
    		soundButton.nullObjects();
    		soundButton = null;
    	}
    	if(storeButton!=null){
    		storeButton.nullObjects();
    		storeButton = null;
    	}
    	
    	if(backButton != null){
    		backButton.nullObjects();
    		backButton = null;
    	}
    	if(helpButton != null){
    		helpButton.nullObjects();
    		helpButton = null;
    	}
    	if(fbButton != null){
    		fbButton.nullObjects();
    		fbButton = null;
    	}
    	if(moreButton != null){
    		moreButton.nullObjects();
    		moreButton = null;
    	}
    	if(tweetButton != null){
    		tweetButton.nullObjects();
    		tweetButton = null;
    	}
	  	if(settingBg != null)
    		settingBg = null;
    
    
    	if(tweetButton != null)
    		tweetButton = null;
    	
    	if(fbshareSprite !=null)
    		fbshareSprite = null;
    }

 
}

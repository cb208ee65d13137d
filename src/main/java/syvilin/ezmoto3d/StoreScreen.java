/*
 * Draws a store screen: the background bitmap at the origin, then three buy sprites and a back
 * sprite, each placed at its stored coordinates just before it is drawn. The bitmap and all four
 * sprites must be assigned before doPaint runs, since it uses them without null checks.
 * nullObjects releases them, and after that doPaint cannot run until they are assigned again.
 */
package syvilin.ezmoto3d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class StoreScreen {
	Bitmap Bg;
	//Board objects
	spriteanimated buySprite1;
    int buy1X, buy1Y, buyButW, buyButH;
    spriteanimated buySprite2;
    int buy2X, buy2Y;
    spriteanimated buySprite3;
    int buy3X, buy3Y;
    //Back key object
    spriteanimated backSprite;
    int backX, backY, backW, backH;
    Paint paint = new Paint();
    int screenwidth, screenheight;
    int scId = 0;
    final int PAUSESCREEN = 0;
    final int GAMESCREEN = 1;

    public void doPaint(Canvas g)
    {  	
    	// The background goes first so that the sprites drawn after it appear on top.
    	g.drawBitmap(Bg, 0, 0, paint);
    	paintSprite(g,buySprite1,buy1X, buy1Y);
    	paintSprite(g,buySprite2,buy2X, buy2Y);
    	paintSprite(g,buySprite3,buy3X, buy3Y);
    	paintSprite(g,backSprite,backX, backY);
    }
    private void paintSprite(Canvas g,spriteanimated sprite,int X,int Y)
	{
		// The position is reapplied on every frame, so a change to a coordinate field shows at the
		// next draw.
		sprite.setPosition(X, Y);
		sprite.draw(g);
	}
    public void initscreenSize(int screenW, int screenH)
    {
    	screenwidth = screenW;
    	screenheight = screenH;
    }
    
    public void doMovement()
    {
    	
    }
    
    public void setId(int screenid)
    {
    	scId = screenid;
    }
    
    public int getId()
    {
    	return scId;
    }
    /**
     * Each sprite's own nullObjects runs before its field is cleared, so the sprite releases what
     * it holds before this screen drops it.
     */
    public void nullObjects()
    {
    	if(paint != null)
    		paint = null;
    	if(Bg != null)
    		Bg = null;
    	if(buySprite1 != null){
    		buySprite1.nullObjects();
		buySprite1 = null;}
    	if(buySprite2 != null){
    	    buySprite2.nullObjects();
		buySprite2 = null;}
    	if(buySprite3 != null){
    		buySprite3.nullObjects();
		buySprite3 = null;}
    	if(backSprite != null){
    		backSprite.nullObjects();
			backSprite = null;}
    }
}

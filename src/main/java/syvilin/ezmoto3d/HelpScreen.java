/*
 * A full-screen activity that pages through four help images scaled to the screen, with previous,
 * next and back buttons. onCreate reads the screen size from the intent before building
 * HelpCanvas, whose constructor lays out and scales everything from that size. A touch down shows
 * frame 1 on the pressed button; a touch up resets every frame, then changes page or finishes.
 * onDestroy releases the canvas's objects through nullobjects.
 */
package syvilin.ezmoto3d;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class HelpScreen extends Activity{
	
	HelpCanvas hcanvas=null;
	private int screenWidth = 0, screenHeight = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Setting Full Screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		// The launching intent must carry extras; Bundle.getInt returns 0 for a missing key.
		Bundle extra=getIntent().getExtras();
		screenWidth=extra.getInt("screenWidth");
		screenHeight=extra.getInt("screenHeight");
		if(hcanvas!=null)
		{
			hcanvas=null;
		}
		// Created only after the size is read, because the HelpCanvas constructor reads
		// screenWidth and screenHeight.
		hcanvas=new HelpCanvas(this);
		setContentView(hcanvas);
	}
	
	@Override
    public void onBackPressed() {
    	// The back key closes the help the same way the on-screen back button does.
    	super.finish();
    }
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		hcanvas.nullobjects();
	}
	
	public class HelpCanvas extends View
	{
		int TotalScreenCnt=4;
		private Bitmap Infoscreen[]=null;
		private spriteanimated previousbutton=null;
		private spriteanimated nextbutton=null;
		private spriteanimated homebutton=null;
		private int   buttonX,buttonW,buttonH,buttonY;
		int   prevX,prevY,nxtX,nxtY,hmeY,hmeX;
		private CompPosition cp=null;
		private Paint paint=new Paint();
		
		/**
		 * Index of the page shown, kept between 0 and TotalScreenCnt-1 by the touch handler.
		 */
		int HelpScreenCnt;
		
		public HelpCanvas(Context context) 
		{
			super(context);
			if(cp!=null)cp=null; 
			cp=new CompPosition(screenWidth,screenHeight);
			
			cp.calcW(15.0f,"PER");
			buttonW=cp.getW();	
			
			cp.calcH(10.0f,"PER");
			// Buttons are square; the height copies the width.
			buttonH=buttonW;
			
			cp.calcX(0.0f,"PER");
			prevX=cp.getX();	
			
			cp.calcY(80.0f,"PER");
			prevY=cp.getY();	
			
			cp.calcX(75.0f,"PER");
			// The next button sits flush with the right edge: with screenWidth 800 and buttonW
			// 120, nxtX is 680.
			nxtX=screenWidth-buttonW;
			
			cp.calcY(80.0f,"PER");
			nxtY=cp.getY();
			
			cp.calcY(2.0f,"PER");
			// buttonY is only the starting sprite position; paintSprite repositions every button
			// on each draw.
			buttonY=cp.getY();	
			
			cp.calcY(80.0f,"PER");
			hmeY=cp.getY();
			
			cp.calcX(45.0f,"PER");
			hmeX=cp.getX();
			
			readAllImages();
			
			
			HelpScreenCnt=0;
			
		}
		
		/**
		 * Each button strip is scaled to twice buttonW, which leaves room for frames 0 and 1 that
		 * onTouchEvent switches between.
		 */
		private void readAllImages()
		{
			Bitmap bmp;
			
			
	        try
			{
	        	Infoscreen=new Bitmap[TotalScreenCnt];
	        	
	        	Infoscreen[0]=BitmapFactory.decodeResource(getResources(), R.drawable.infoscreen1);
	        	Infoscreen[0]=resizeImage("Infoscreen1",Infoscreen[0],screenWidth,screenHeight);
	        	
	        	Infoscreen[1]=BitmapFactory.decodeResource(getResources(), R.drawable.infoscreen2);
	        	Infoscreen[1]=resizeImage("Infoscreen2",Infoscreen[1],screenWidth,screenHeight);
	        	
	        	Infoscreen[2]=BitmapFactory.decodeResource(getResources(), R.drawable.infoscreen3);
	        	Infoscreen[2]=resizeImage("Infoscreen3",Infoscreen[2],screenWidth,screenHeight);
	        	
	        	Infoscreen[3]=BitmapFactory.decodeResource(getResources(), R.drawable.infoscreen4);
	        	Infoscreen[3]=resizeImage("Infoscreen4",Infoscreen[3],screenWidth,screenHeight);
	        	
	        	bmp=BitmapFactory.decodeResource(getResources(), R.drawable.prev);
	        	bmp=resizeImage("previousbutton",bmp,buttonW*2,buttonH);
	        	previousbutton=new spriteanimated(bmp,buttonX,buttonY,buttonW,buttonH);
	        	
	        	bmp=BitmapFactory.decodeResource(getResources(), R.drawable.next);
	        	bmp=resizeImage("nextbutton",bmp,buttonW*2,buttonH);
	        	nextbutton=new spriteanimated(bmp,buttonX,buttonY,buttonW,buttonH);
	        	
	        	bmp=BitmapFactory.decodeResource(getResources(), R.drawable.back);
	        	bmp=resizeImage("nextbutton",bmp,buttonW*2,buttonH);
	        	homebutton=new spriteanimated(bmp,buttonX,buttonY,buttonW,buttonH);
	        	
	        	
			}
	        catch(Exception ex)
	        {
	        	
	        }
	    }
		
		/**
		 * Delegates the scaling to cp; the name argument has no effect on the result.
		 */
		private Bitmap resizeImage(String name,Bitmap srcImage,int dstW,int dstH) 
	    {
	    	
	    	return cp.resize(srcImage, dstW, dstH);
	    	
	    }
		
		   @Override
	        public void onDraw (Canvas g) 
	        {
	        	// Each page covers the screen from the origin. Previous is hidden on the first
	        	// page and next on the last.
	        	g.drawBitmap(Infoscreen[HelpScreenCnt], 0, 0, paint);
	        	if(HelpScreenCnt!=0)
	        	paintSprite(g,previousbutton,prevX,prevY);
	        	if(HelpScreenCnt!=TotalScreenCnt-1)
	        	paintSprite(g,nextbutton,nxtX,nxtY);
	        	
	        	paintSprite(g,homebutton,hmeX,hmeY);
	        }
		   private void paintSprite(Canvas g,spriteanimated sprite,int x, int y)
			{
				
				sprite.setPosition(x, y);
				sprite.draw(g);
			}
		   
		   @Override
		   public boolean onTouchEvent(MotionEvent event)
		   {
			   int action=event.getAction();
			   float x=event.getX();
			   float y=event.getY();
			   switch(action)
			   {
			   case MotionEvent.ACTION_DOWN:
				   
				   // Previous and next are hit-tested against stored positions, and home against
				   // the sprite's last drawn position.
				   if(x>=prevX&&x<prevX+buttonW&&y>=prevY&&y<prevY+buttonH)
	  			 {
					   previousbutton.setCurrentFrame(1);
				   }
				   else if(x>=nxtX&&x<nxtX+buttonW&&y>=nxtY&&y<nxtY+buttonH&&HelpScreenCnt!=TotalScreenCnt-1)
				   {						
						nextbutton.setCurrentFrame(1);
				   } 
				   else if(x>=homebutton.getX()&&x<homebutton.getX()+buttonW&&y>=homebutton.getY()&&y<homebutton.getY()+buttonH)
		   			{
					   homebutton.setCurrentFrame(1);
		   			}
				   invalidate();
				   break;
			   case MotionEvent.ACTION_MOVE:
				   break;
			   case MotionEvent.ACTION_UP:
				   // Frames reset wherever the finger lifts, so a press dragged off a button
				   // clears its highlight with no action.
				   previousbutton.setCurrentFrame(0);
				   nextbutton.setCurrentFrame(0);
				   homebutton.setCurrentFrame(0);
				   if(x>=prevX&&x<prevX+buttonW&&y>=prevY&&y<prevY+buttonH)
				  			 {
							   // The previous area still responds on page 0 even though it is not
							   // drawn, so the index stays at 0.
							   HelpScreenCnt=(HelpScreenCnt>0)?HelpScreenCnt-1:HelpScreenCnt;
				   }
				   else if(x>=nxtX&&x<nxtX+buttonW&&y>=nxtY&&y<nxtY+buttonH&&HelpScreenCnt!=TotalScreenCnt-1)
				   {						
						// On the last page the next test fails, so a touch in that area falls
						// through to the home test.
						HelpScreenCnt=(HelpScreenCnt<TotalScreenCnt-1)?HelpScreenCnt+1:HelpScreenCnt;
				   } 
				   else if(x>=homebutton.getX()&&x<homebutton.getX()+buttonW&&y>=homebutton.getY()&&y<homebutton.getY()+buttonH)
		   			{
					   finish();
		   			}
				   	   
				   
				   invalidate();
				   break;
			   }
			   // Returning true keeps the move and up events coming after a down.
			   return true;
		   }
		   
		   
		   /**
		    * Called from onDestroy; onDraw cannot run after this, since the images and sprites are
		    * gone.
		    */
		   public void nullobjects()
		   {
			   if(previousbutton!=null)
			   {
				   previousbutton.nullObjects();
				   previousbutton=null;
			   }
			   if(nextbutton!=null)
			   {
				   nextbutton.nullObjects();
				   nextbutton=null;
			   }
			   if(homebutton!=null)
			   {
				   homebutton.nullObjects();
				   homebutton=null;
			   }
			   
			   for(int i=0;i<TotalScreenCnt;i++)
			   {
				   Infoscreen[i]=null;
			   }
			   if(cp!=null)cp=null;
			   if(paint!=null)paint=null;
			   // Also clears the activity's reference to this view.
			   if(hcanvas!=null)hcanvas=null;	
		   }
		
		
		
	}
	
}

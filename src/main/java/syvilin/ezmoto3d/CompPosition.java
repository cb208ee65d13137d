/*
 * Converts layout values into pixels for a given screen size, either as a percentage of the screen
 * width or height or as an absolute value. It also offers bitmap helpers, including one that
 * scales a sprite's top and bottom halves separately and then stacks them again.
 */
package syvilin.ezmoto3d;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class CompPosition {
	
	private int x,y,w,h;
	private int screenW,screenH;
	
	public CompPosition(int screenwidth,int screenheight){
		setScreen(screenwidth, screenheight);
	}
	private void setScreen(int screenW,int screenH){
		this.screenW = screenW;
		this.screenH = screenH;
	}
	/**
	 * Example: screenW 1280, xPer 25 and type "PER" give 320, with the cast truncating any
	 * fraction. A type other than PER or ABS leaves x unchanged.
	 */
	public void calcX(float xPer,String type){
		if(type.equals("PER")){
			float fx = (screenW*xPer)/100;
			x = (int)fx;
		}else if (type.equals("ABS")){
			x = (int)xPer;
		}
	}
	public void calcY(float yPer,String type){
		if(type.equals("PER")){
			float fy = (screenH*yPer)/100;
			y = (int)fy;
		}else if (type.equals("ABS")){
			y = (int)yPer;
		}
	}
	public void calcW(float wPer,String type){
		if(type.equals("PER")){
			float fw = (screenW*wPer)/100;
			w = (int)fw;
		}else if (type.equals("ABS")){
			w = (int)wPer;
		}
	}
	public void calcH(float hPer,String type){
		if(type.equals("PER")){
			float fh = (screenH*hPer)/100;
			h = (int)fh;
		}else if (type.equals("ABS")){
			h = (int)hPer;
		}
	}
	public int getX(){
		return x;
	}
	public int getY(){
		return y;
	}
	public int getW(){
		return w;
	}
	public int getH(){
		return h;
	}
	 public Bitmap resize(Bitmap 
   img,int Width,int Height) {    
  // recreate the new Bitmap 
  return Bitmap.createScaledBitmap(img, Width, Height, true); 
	 }
	 /**
	  * Integer halving drops the last row of a source with an odd height, and an odd dstH yields a
	  * result of dstH - 1 rows.
	  */
	 public Bitmap resizeSplitV(Bitmap srcimg,int dstW,int dstH){
			    Bitmap s1  = Bitmap.createBitmap(srcimg, 0, 0, srcimg.getWidth(), srcimg.getHeight()/2); 
				Bitmap s2  = Bitmap.createBitmap(srcimg, 0,srcimg.getHeight()/2, srcimg.getWidth(), srcimg.getHeight()/2); 
			 
				s1 = resize(s1,dstW,dstH/2);
				s2 = resize(s2,dstW,dstH/2);
				
				 return combineBitmapVert(s1, s2);
			}
	 
			/**
			 * The result takes the width of s1, so a wider s2 is cut off at the right.
			 */
			public Bitmap combineBitmapVert(Bitmap s1,Bitmap s2) {
				int width = s1.getWidth();
		        int height = s1.getHeight() + s2.getHeight();
		        Bitmap cb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		        Canvas comb = new Canvas(cb);
		        comb.drawBitmap(s1, 0f, 0f, null);
		        comb.drawBitmap(s2, 0f, s1.getHeight(), null);
		         
				return cb;
			    }
}

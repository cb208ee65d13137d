/*
 * Keeps the hurdle characters of one style, grouped by starting column into three Vectors, with
 * each character stored as four consecutive strings: column, row, name index and path index.
 * addChars appends a record, getNumChars counts records by dividing by four, and getChars parses
 * one record back into ints. getFirstCharName and getLastCharName scan all three columns for the
 * smallest and largest starting row. After nullObjects the Vectors are null, so counting or
 * reading characters then throws NullPointerException.
 */
package syvilin.ezmoto3d;

import java.util.Vector;

public class HurdleStyles { 

	int styleName;	
	
	// hurdle chars columns wise in to 3 deffrent vectors
	Vector charsCol0 = new Vector();
	Vector charsCol1 = new Vector();
	Vector charsCol2 = new Vector();
	// hurdle columns 
	public final int COL0 = 0;
    public final int COL1 = 1;
    public final int COL2 = 2;
    
    public void setStyleName (int name) {
    	styleName = name;
    }
    
    public int getStyleName () {
    	return styleName;
    }
    
	// addChars (starting col, row, hlist index, rpath index)
	void addChars (int startCol, int startRow, int charName, int charRpath) {
		// A startCol other than 0, 1 or 2 matches no case, and nothing is stored.
		switch (startCol) {
		case COL0:
			charsCol0.addElement ("" + startCol);
			charsCol0.addElement ("" + startRow);
			charsCol0.addElement ("" + charName);
			charsCol0.addElement ("" + charRpath);			
			break;
		case COL1:
			charsCol1.addElement ("" + startCol);
			charsCol1.addElement ("" + startRow);
			charsCol1.addElement ("" + charName);
			charsCol1.addElement ("" + charRpath);			
			break;
		case COL2:
			charsCol2.addElement ("" + startCol);
			charsCol2.addElement ("" + startRow);
			charsCol2.addElement ("" + charName);
			charsCol2.addElement ("" + charRpath);			
			break;
		}	
	}
	
	// get total number of chars in perticular col
	int getNumChars (int colNo) {
		int rval = 0;
		if (colNo == COL0) {
			// Integer division turns element counts into record counts, e.g. 12 elements give 3
			// characters.
			rval = charsCol0.size ()/4;
		} else if (colNo == COL1) {
			rval = charsCol1.size ()/4;
		} else if (colNo == COL2) {
			rval = charsCol2.size ()/4;
		}
		return rval;
	}
	
	// get col, entery details, return set of ints having [col, row, hlist no., respath no.]
	int[] getChars (int colNo, int id) {
		// Only slots 0 to 3 are filled, so slot 4 stays 0, and an unknown colNo returns all zeros.
		int[] ret = new int[5];
		// For id 2, idx is 8 and elements 8 to 11 are read; an id past the last record makes
		// elementAt throw ArrayIndexOutOfBoundsException.
		int idx = id * 4;		
		switch (colNo) {
		case COL0:
			ret[0] = Integer.parseInt ((String)charsCol0.elementAt (idx));
			ret[1] = Integer.parseInt ((String)charsCol0.elementAt (idx+1));
			ret[2] = Integer.parseInt ((String)charsCol0.elementAt (idx+2));
			ret[3] = Integer.parseInt ((String)charsCol0.elementAt (idx+3));
			break;
		case COL1:
			ret[0] = Integer.parseInt ((String)charsCol1.elementAt (idx));
			ret[1] = Integer.parseInt ((String)charsCol1.elementAt (idx+1));
			ret[2] = Integer.parseInt ((String)charsCol1.elementAt (idx+2));
			ret[3] = Integer.parseInt ((String)charsCol1.elementAt (idx+3));
			break;
		case COL2:
			ret[0] = Integer.parseInt ((String)charsCol2.elementAt (idx));
			ret[1] = Integer.parseInt ((String)charsCol2.elementAt (idx+1));
			ret[2] = Integer.parseInt ((String)charsCol2.elementAt (idx+2));
			ret[3] = Integer.parseInt ((String)charsCol2.elementAt (idx+3));
			break;
		}		
		return ret;
	}	
	
	// get name of the char with the lowest starting row
	public int getFirstCharName () {
		int [] val;
		int startRow, charName, cnt;		
		// Only rows below 100 can win, and if there are none the result is 0; the strict
		// comparison keeps the earliest match on ties, scanning column 0 first.
		int srow = 100;
		int sname = 0;
		for (int col=0; col<3; col++) {
			cnt = getNumChars (col);
			for (int i=0; i<cnt; i++) {
				val = getChars (col, i);
				startRow = val[1];
				charName = val[2];
				if (startRow < srow) {
					srow = startRow;
					sname = charName;
				}
			}
		}		
		return sname;
	}	
	
	// get name of the char with the highest starting row
	public int getLastCharName () {
		int [] val;
		int startRow, charName, cnt;		
		// Only rows above 0 can win, so a style whose characters all start at row 0 returns 0;
		// ties keep the first one found.
		int lrow = 0;
		int lname = 0;
		for (int col=0; col<3; col++) {
			cnt = getNumChars (col);
			for (int i=0; i<cnt; i++) {
				val = getChars (col, i);
				startRow = val[1];
				charName = val[2];
				if (startRow > lrow) {
					lrow = startRow;
					lname = charName;
				}
			}
		}
		return lname;
	}	
	
	// free chars resources
	public void nullObjects () {
		if (charsCol0 != null)	{
			charsCol0.removeAllElements ();
			charsCol0 = null;
		}
		if (charsCol1 != null)	{
			charsCol1.removeAllElements ();
			charsCol1 = null;
		}
		if (charsCol2 != null)	{
			charsCol2.removeAllElements ();
			charsCol2 = null;
		}
	}	
}

/*
 * Builds a fixed table of obstacle layouts. initHurdles3dStyles allocates an array of
 * HurdleStyles, gives each configured entry a category value through setStyleName, then places
 * items on it with addChars calls that take a column code, a row code, an item kind code and a
 * direction code. The integer constants below are the only values fed to those calls, so they form
 * the vocabulary every layout is written in. StyleObj is the shared state; it is null until
 * initHurdles3dStyles runs, and nullObjects must only be called after that because it indexes into
 * the array.
 */
package syvilin.ezmoto3d;

public class GameStyles {
	
	    /**
	     * Indexed by style number; it is allocated with TotalnoOfStyles slots by
	     * initHurdles3dStyles and stays null before that call, so any reader must run
	     * initialization first. Slots 0 to 52 receive layouts below.
	     */
	    public HurdleStyles StyleObj[];
	
	   /**
	    * Direction codes passed as the last argument of addChars, numbered 0 to 4 by chaining each
	    * from the one before, so DOWN is 0 and RIGHT_MIDDLE is 4. Inserting a new code in the
	    * middle of the chain would renumber every later one.
	    */
	   final int DOWN = 0;
	   final  int MIDDLE_RIGHT = DOWN + 1;
	   final  int MIDDLE_LEFT = MIDDLE_RIGHT + 1;
	   final  int LEFT_MIDDLE = MIDDLE_LEFT + 1;
	   final  int RIGHT_MIDDLE = LEFT_MIDDLE + 1;
	   
	   /**
	    * Column codes 0, 1 and 2, passed as the first argument of addChars; every layout below
	    * uses only these three.
	    */
	   final  int COL0 = 0;
	   final  int COL1 = COL0 + 1;
	   final  int COL2 = COL1 + 1;
	   
	   /**
	    * Row codes step by 10 starting from COL0 + 10, so ROW0 is 10 and ROW9 is 100; for example
	    * ROW4 = 10 + 4 * 10 = 50. Because the chain starts from COL0, changing COL0 would shift
	    * every row code as well.
	    */
	   final  int ROW0 = COL0 + 10;
	   final  int ROW1 = ROW0 + 10;
	   final  int ROW2 = ROW1 + 10;
	   final  int ROW3 = ROW2 + 10;
	   final  int ROW4 = ROW3 + 10;
	   final  int ROW5 = ROW4 + 10;
	   final  int ROW6 = ROW5 + 10;
	   final  int ROW7 = ROW6 + 10;
	   final  int ROW8 = ROW7 + 10;
	   final  int ROW9 = ROW8 + 10;
	   
	   /**
	    * Item kind codes for the third argument of addChars, numbered consecutively from 0: CAR1
	    * 0, CAR2 1, VAN 2, JEEP 3, BUS 4. Each is its predecessor plus one, so the run from CAR1
	    * to STARGRP2_D covers 0 to 18 without gaps.
	    */
	   final  int CAR1 = 0;
	   final  int CAR2 = CAR1 + 1;
	   final  int VAN = CAR2 + 1;
	   final  int JEEP = VAN + 1;
	   final  int BUS = JEEP + 1;
	   /**
	    * EP1 is 5, and the later kinds are chained from it, so removing or inserting a code here
	    * shifts every following value, including EP and the star groups.
	    */
	   final  int EP1 = BUS + 1;
	   /**
	    * The _D kinds continue the chain at 6 (CAR1_D) through 10 (BUS_D), followed by EP2 at 11.
	    */
	   final  int CAR1_D = EP1 + 1;
	   final  int CAR2_D = CAR1_D + 1;
	   final  int VAN_D = CAR2_D + 1;
	   final  int JEEP_D = VAN_D + 1;
	   final  int BUS_D = JEEP_D + 1;
	   final  int EP2 = BUS_D + 1;
	   /**
	    * EP is 12; every configured layout adds it as its last item, always at COL0 and ROW9,
	    * which is column 0 and row code 100.
	    */
	   final  int EP = EP2+1;
	   /**
	    * Star group kinds take 13, 14 and 15, and their _D counterparts 16, 17 and 18. Every star
	    * group placed in the layouts below uses direction DOWN.
	    */
	   final  int STARGRP0 = EP + 1;
	   final  int STARGRP1 = STARGRP0 + 1;
	   final  int STARGRP2 = STARGRP1 + 1;
	   final  int STARGRP0_D = STARGRP2 + 1;
	   final  int STARGRP1_D = STARGRP0_D + 1;
	   final  int STARGRP2_D = STARGRP1_D + 1;
	   
	   /**
	    * Category values handed to setStyleName, 0 through 4: EASY 0, MEDIUM 1, FREEZE_BWD 2,
	    * FREEZE_FWD 3, HARD 4.
	    */
	   final int EASY = 0;
	   final int MEDIUM = EASY + 1;
	   final int FREEZE_BWD = MEDIUM + 1;
	   final int FREEZE_FWD = FREEZE_BWD + 1;
	   final int HARD = FREEZE_FWD + 1;
	  
	   /**
	    * Sets the array length and the loop bound in both methods. It is 55 while layouts are
	    * written for indices 0 to 52, so slots 53 and 54 keep freshly constructed HurdleStyles
	    * with nothing set on them. Lowering it below 53 would make the fixed-index assignments
	    * below throw ArrayIndexOutOfBoundsException.
	    */
	   private int TotalnoOfStyles = 55;
	  
	   /**
	    * Rebuilds the whole table on each call: a new array replaces any earlier one, so
	    * references taken earlier from StyleObj keep pointing at the old objects. Each configured
	    * style follows one pattern, a single setStyleName call followed by a run of addChars calls
	    * in the order written, with the end item last.
	    */
	   public void initHurdles3dStyles()
	   {
	    StyleObj = new HurdleStyles[TotalnoOfStyles];
	    
	    // Every slot gets its own object before any configuration, because the fixed-index calls
	    // below dereference StyleObj[n] and would throw NullPointerException on an empty slot; it
	    // also means slots never configured here hold objects rather than null.
	    for ( int styleId = 0; styleId < TotalnoOfStyles;styleId++ )
	    {
	    	StyleObj[styleId] = new HurdleStyles();
	    }
	    
	    // Style 0 shows the encoding: the BUS call passes (0, 10, 4, 0) and the JEEP call passes
	    // (2, 50, 3, 0), that is column, row code, kind code and direction code in that order.
	    // Styles 0 through 19 all get category EASY.
	    StyleObj[0].setStyleName(EASY);
	    StyleObj[0].addChars(COL0,ROW0,BUS,DOWN);             
		StyleObj[0].addChars(COL2,ROW4,JEEP,DOWN);
		StyleObj[0].addChars(COL1,ROW6,CAR2,DOWN);
		StyleObj[0].addChars(COL2,ROW8,VAN,DOWN);
		StyleObj[0].addChars(COL0,ROW3,STARGRP0,DOWN);
		StyleObj[0].addChars(COL2,ROW6,STARGRP1,DOWN);
		// The end item closes the layout at column 0, row code 100, after all vehicles and star
		// groups of this style.
		StyleObj[0].addChars(COL0,ROW9,EP,DOWN);
        
		StyleObj[1].setStyleName(EASY);
		StyleObj[1].addChars(COL0,ROW2,CAR1,DOWN);             
		StyleObj[1].addChars(COL1,ROW4,VAN,DOWN);
		StyleObj[1].addChars(COL1,ROW8,CAR2,DOWN);
		StyleObj[1].addChars(COL0,ROW0,STARGRP0,DOWN);
		StyleObj[1].addChars(COL1,ROW6,STARGRP1,DOWN);
		StyleObj[1].addChars(COL0,ROW9,EP,DOWN);
        
		StyleObj[2].setStyleName(EASY);
		// First direction other than DOWN in the table: this VAN gets MIDDLE_LEFT, value 2. Within
		// the EASY styles most items still use DOWN.
		StyleObj[2].addChars(COL1,ROW0,VAN,MIDDLE_LEFT); 
		StyleObj[2].addChars(COL1,ROW4,CAR1,DOWN);             
		StyleObj[2].addChars(COL2,ROW7,JEEP,DOWN);
		StyleObj[2].addChars(COL1,ROW8,CAR2,DOWN);
		StyleObj[2].addChars(COL1,ROW2,STARGRP0,DOWN);
		StyleObj[2].addChars(COL1,ROW6,STARGRP1,DOWN);
		StyleObj[2].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[3].setStyleName(EASY);
		StyleObj[3].addChars(COL1,ROW0,CAR1,DOWN);             
		StyleObj[3].addChars(COL1,ROW4,BUS,DOWN);
		StyleObj[3].addChars(COL0,ROW7,JEEP,DOWN);
		StyleObj[3].addChars(COL2,ROW8,CAR2,DOWN);
		StyleObj[3].addChars(COL1,ROW2,STARGRP0,DOWN);
		StyleObj[3].addChars(COL1,ROW8,STARGRP1,DOWN);
		StyleObj[3].addChars(COL0,ROW9,EP,DOWN);
        
		StyleObj[4].setStyleName(EASY);
		StyleObj[4].addChars(COL0,ROW1,JEEP,DOWN);
	    StyleObj[4].addChars(COL2,ROW3,CAR1,RIGHT_MIDDLE);             
		StyleObj[4].addChars(COL1,ROW5,BUS,DOWN);
		StyleObj[4].addChars(COL0,ROW8,CAR2,DOWN);
		StyleObj[4].addChars(COL2,ROW0,STARGRP0,DOWN);
		StyleObj[4].addChars(COL0,ROW6,STARGRP1,DOWN);
		StyleObj[4].addChars(COL0,ROW9,EP,DOWN);
        
		StyleObj[5].setStyleName(EASY);
		StyleObj[5].addChars(COL1,ROW0,CAR2,DOWN); 
		StyleObj[5].addChars(COL0,ROW4,VAN,DOWN);             
		StyleObj[5].addChars(COL2,ROW5,CAR1,DOWN);
		StyleObj[5].addChars(COL1,ROW7,JEEP,MIDDLE_LEFT);
		StyleObj[5].addChars(COL0,ROW2,STARGRP0,DOWN);
		StyleObj[5].addChars(COL2,ROW8,STARGRP1,DOWN);
		StyleObj[5].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[6].setStyleName(EASY);
		StyleObj[6].addChars(COL2,ROW0,CAR2,DOWN); 
		StyleObj[6].addChars(COL1,ROW2,CAR1,DOWN);             
		StyleObj[6].addChars(COL0,ROW3,BUS,DOWN);
		StyleObj[6].addChars(COL1,ROW6,JEEP,DOWN);
		StyleObj[6].addChars(COL2,ROW7,VAN,DOWN);                  
		StyleObj[6].addChars(COL1,ROW0,STARGRP0,DOWN);
		StyleObj[6].addChars(COL1,ROW4,STARGRP1,DOWN);
        // STARGRP2 (15) appears here for the first time; the number of star groups varies from
        // style to style within a category, two in styles 0 to 5 and three in style 6.
        StyleObj[6].addChars(COL1,ROW8,STARGRP2,DOWN);
		StyleObj[6].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[7].setStyleName(EASY);
		StyleObj[7].addChars(COL0,ROW0,VAN,DOWN); 
		StyleObj[7].addChars(COL1,ROW2,BUS,DOWN);             
		StyleObj[7].addChars(COL0,ROW4,CAR1,LEFT_MIDDLE);
		StyleObj[7].addChars(COL1,ROW6,CAR2,DOWN);
		StyleObj[7].addChars(COL2,ROW7,JEEP,DOWN);                  
		// Star groups need not be added in numeric order; here STARGRP1 comes before STARGRP0, and
		// the row each one takes is unrelated to its group number.
		StyleObj[7].addChars(COL0,ROW2,STARGRP1,DOWN);
		StyleObj[7].addChars(COL2,ROW5,STARGRP0,DOWN);
        StyleObj[7].addChars(COL1,ROW8,STARGRP2,DOWN);
		StyleObj[7].addChars(COL0,ROW9,EP,DOWN);
        
		StyleObj[8].setStyleName(EASY);
		StyleObj[8].addChars(COL0,ROW0,CAR1,DOWN); 
		StyleObj[8].addChars(COL1,ROW2,VAN,DOWN);             
		StyleObj[8].addChars(COL2,ROW4,JEEP,DOWN);
		StyleObj[8].addChars(COL1,ROW6,BUS,DOWN);
		StyleObj[8].addChars(COL0,ROW8,CAR2,DOWN);                  
        
		StyleObj[8].addChars(COL1,ROW0,STARGRP0,DOWN);
		StyleObj[8].addChars(COL0,ROW4,STARGRP1,DOWN);
        StyleObj[8].addChars(COL2,ROW6,STARGRP2,DOWN);
		StyleObj[8].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[9].setStyleName(EASY);
		StyleObj[9].addChars(COL2,ROW0,CAR2,DOWN); 
		StyleObj[9].addChars(COL1,ROW2,JEEP,DOWN);             
		StyleObj[9].addChars(COL0,ROW4,VAN,LEFT_MIDDLE);
		StyleObj[9].addChars(COL2,ROW6,BUS,DOWN);
		StyleObj[9].addChars(COL0,ROW8,CAR1,DOWN);                  
        
		StyleObj[9].addChars(COL1,ROW1,STARGRP0,DOWN);
		StyleObj[9].addChars(COL2,ROW4,STARGRP1,DOWN);
        StyleObj[9].addChars(COL0,ROW6,STARGRP2,DOWN);
		StyleObj[9].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[10].setStyleName(EASY);
		StyleObj[10].addChars(COL2,ROW0,CAR2,DOWN); 
		StyleObj[10].addChars(COL0,ROW2,JEEP,DOWN);             
		StyleObj[10].addChars(COL1,ROW4,VAN,DOWN);
		StyleObj[10].addChars(COL2,ROW6,BUS,DOWN);
		StyleObj[10].addChars(COL1,ROW8,CAR1,DOWN);                  
        
		StyleObj[10].addChars(COL1,ROW1,STARGRP0,DOWN);
		StyleObj[10].addChars(COL0,ROW6,STARGRP1,DOWN);
        StyleObj[10].addChars(COL2,ROW8,STARGRP2,DOWN);
		StyleObj[10].addChars(COL0,ROW9,EP,DOWN); 
	   
		StyleObj[11].setStyleName(EASY);
		StyleObj[11].addChars(COL0,ROW0,CAR1,DOWN); 
		StyleObj[11].addChars(COL1,ROW2,CAR2,DOWN);             
		StyleObj[11].addChars(COL0,ROW4,BUS,DOWN);
		StyleObj[11].addChars(COL2,ROW6,JEEP,DOWN);
		StyleObj[11].addChars(COL0,ROW8,VAN,DOWN);                  
        
		StyleObj[11].addChars(COL0,ROW2,STARGRP0,DOWN);
		StyleObj[11].addChars(COL1,ROW4,STARGRP1,DOWN);
        StyleObj[11].addChars(COL2,ROW8,STARGRP2,DOWN);
		StyleObj[11].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[12].setStyleName(EASY);
		StyleObj[12].addChars(COL2,ROW0,VAN,DOWN); 
		StyleObj[12].addChars(COL0,ROW1,JEEP,DOWN);             
		StyleObj[12].addChars(COL0,ROW4,CAR1,DOWN);
		StyleObj[12].addChars(COL1,ROW6,BUS,DOWN);
		StyleObj[12].addChars(COL1,ROW8,CAR2,DOWN);                  
        
		StyleObj[12].addChars(COL1,ROW2,STARGRP0,DOWN);
		StyleObj[12].addChars(COL0,ROW6,STARGRP1,DOWN);
        StyleObj[12].addChars(COL2,ROW8,STARGRP2,DOWN);
		StyleObj[12].addChars(COL0,ROW9,EP,DOWN);
	    
        
		StyleObj[13].setStyleName(EASY);
		StyleObj[13].addChars(COL1,ROW0,CAR1,DOWN); 
		StyleObj[13].addChars(COL0,ROW1,JEEP,DOWN);             
		StyleObj[13].addChars(COL2,ROW3,CAR2,DOWN);
		StyleObj[13].addChars(COL0,ROW5,VAN,DOWN);
		StyleObj[13].addChars(COL1,ROW8,BUS,DOWN);                  
        
		StyleObj[13].addChars(COL1,ROW4,STARGRP0,DOWN);
		StyleObj[13].addChars(COL2,ROW7,STARGRP1,DOWN);
		StyleObj[13].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[14].setStyleName(EASY);
		StyleObj[14].addChars(COL0,ROW0,CAR1,DOWN); 
		StyleObj[14].addChars(COL1,ROW2,CAR2,DOWN);             
		StyleObj[14].addChars(COL2,ROW4,BUS,DOWN);
		StyleObj[14].addChars(COL1,ROW5,VAN,DOWN);
		StyleObj[14].addChars(COL0,ROW7,JEEP,DOWN);                  
        
		StyleObj[14].addChars(COL1,ROW0,STARGRP0,DOWN);
		StyleObj[14].addChars(COL0,ROW5,STARGRP1,DOWN);
        StyleObj[14].addChars(COL2,ROW8,STARGRP2,DOWN);
		StyleObj[14].addChars(COL0,ROW9,EP,DOWN);
		 
		StyleObj[15].setStyleName(EASY);
		StyleObj[15].addChars(COL0,ROW0,BUS,DOWN); 
		StyleObj[15].addChars(COL1,ROW2,CAR1,DOWN);             
		StyleObj[15].addChars(COL0,ROW4,CAR2,LEFT_MIDDLE);
		StyleObj[15].addChars(COL1,ROW6,JEEP,DOWN);
		StyleObj[15].addChars(COL2,ROW7,VAN,DOWN);                  
        
		StyleObj[15].addChars(COL0,ROW2,STARGRP1,DOWN);
		StyleObj[15].addChars(COL2,ROW5,STARGRP0,DOWN);
        StyleObj[15].addChars(COL1,ROW8,STARGRP2,DOWN);
		StyleObj[15].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[16].setStyleName(EASY);
		StyleObj[16].addChars(COL2,ROW0,VAN,DOWN); 
		StyleObj[16].addChars(COL1,ROW2,CAR1,DOWN);             
		StyleObj[16].addChars(COL0,ROW4,JEEP,LEFT_MIDDLE);
		StyleObj[16].addChars(COL2,ROW6,CAR2,DOWN);
		StyleObj[16].addChars(COL0,ROW8,BUS,DOWN);                  
        
		StyleObj[16].addChars(COL1,ROW1,STARGRP0,DOWN);
		StyleObj[16].addChars(COL2,ROW4,STARGRP1,DOWN);
        StyleObj[16].addChars(COL0,ROW6,STARGRP2,DOWN);
		StyleObj[16].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[17].setStyleName(EASY);
		StyleObj[17].addChars(COL0,ROW0,BUS,DOWN); 
		StyleObj[17].addChars(COL1,ROW2,JEEP,DOWN);             
		StyleObj[17].addChars(COL2,ROW4,CAR1,DOWN);
		StyleObj[17].addChars(COL1,ROW6,CAR2,DOWN);
		StyleObj[17].addChars(COL0,ROW8,VAN,DOWN);                  
        
		StyleObj[17].addChars(COL1,ROW0,STARGRP0,DOWN);
		StyleObj[17].addChars(COL0,ROW4,STARGRP1,DOWN);
        StyleObj[17].addChars(COL2,ROW6,STARGRP2,DOWN);
		StyleObj[17].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[18].setStyleName(EASY);
		StyleObj[18].addChars(COL2,ROW0,VAN,DOWN); 
		StyleObj[18].addChars(COL0,ROW2,BUS,DOWN);             
		StyleObj[18].addChars(COL1,ROW4,CAR1,DOWN);
		StyleObj[18].addChars(COL2,ROW6,CAR2,DOWN);
		StyleObj[18].addChars(COL1,ROW8,JEEP,DOWN);                  
        
		StyleObj[18].addChars(COL1,ROW1,STARGRP0,DOWN);
		StyleObj[18].addChars(COL0,ROW6,STARGRP1,DOWN);
        StyleObj[18].addChars(COL2,ROW8,STARGRP2,DOWN);
		StyleObj[18].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[19].setStyleName(EASY);
		StyleObj[19].addChars(COL0,ROW0,VAN,DOWN); 
		StyleObj[19].addChars(COL1,ROW2,CAR2,DOWN);             
		StyleObj[19].addChars(COL0,ROW4,CAR1,LEFT_MIDDLE);
		StyleObj[19].addChars(COL1,ROW6,BUS,DOWN);
		StyleObj[19].addChars(COL2,ROW7,JEEP,DOWN);                  
        
		StyleObj[19].addChars(COL0,ROW2,STARGRP1,DOWN);
		StyleObj[19].addChars(COL2,ROW5,STARGRP0,DOWN);
        StyleObj[19].addChars(COL1,ROW8,STARGRP2,DOWN);
		StyleObj[19].addChars(COL0,ROW9,EP,DOWN);
	    
      
		// Styles 20 to 33 take category MEDIUM, where direction codes other than DOWN appear more
		// often than in the EASY styles; this VAN at column 0, row code 90 passes LEFT_MIDDLE,
		// value 3.
		StyleObj[20].setStyleName(MEDIUM);
		StyleObj[20].addChars(COL2,ROW1,CAR1,DOWN); 
		StyleObj[20].addChars(COL1,ROW2,STARGRP0,DOWN);             
		StyleObj[20].addChars(COL1,ROW4,BUS,DOWN);
		StyleObj[20].addChars(COL1,ROW7,STARGRP1,DOWN);
		StyleObj[20].addChars(COL0,ROW8,VAN,LEFT_MIDDLE);                  
		StyleObj[20].addChars(COL0,ROW9,EP,DOWN);
        
		StyleObj[21].setStyleName(MEDIUM);
		// Here a star group is added before any vehicle, so within a style the addChars order does
		// not follow item kind.
		StyleObj[21].addChars(COL1,ROW0,STARGRP0,DOWN); 
		StyleObj[21].addChars(COL1,ROW1,CAR2,MIDDLE_LEFT);                    
		StyleObj[21].addChars(COL0,ROW5,VAN,DOWN);
		StyleObj[21].addChars(COL1,ROW6,STARGRP1,DOWN);
		StyleObj[21].addChars(COL2,ROW8,JEEP,RIGHT_MIDDLE);     
		StyleObj[21].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[22].setStyleName(MEDIUM);
		StyleObj[22].addChars(COL2,ROW0,CAR2,RIGHT_MIDDLE); 
		StyleObj[22].addChars(COL0,ROW4,CAR1,LEFT_MIDDLE);             
		StyleObj[22].addChars(COL2,ROW7,BUS,DOWN);
		StyleObj[22].addChars(COL2,ROW4,STARGRP0,DOWN);
		StyleObj[22].addChars(COL0,ROW8,STARGRP1,DOWN);
		StyleObj[22].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[23].setStyleName(MEDIUM);
		StyleObj[23].addChars(COL1,ROW0,BUS,DOWN); 
		StyleObj[23].addChars(COL1,ROW5,VAN,DOWN);             
		// MIDDLE_RIGHT, value 1, is first used here; none of the EASY styles pass it.
		StyleObj[23].addChars(COL1,ROW8,JEEP,MIDDLE_RIGHT);
		StyleObj[23].addChars(COL0,ROW3,STARGRP0,DOWN);
		StyleObj[23].addChars(COL1,ROW7,STARGRP1,DOWN);
		StyleObj[23].addChars(COL0,ROW9,EP,DOWN);
        
		StyleObj[24].setStyleName(MEDIUM);
		StyleObj[24].addChars(COL2,ROW2,JEEP,RIGHT_MIDDLE); 
		StyleObj[24].addChars(COL0,ROW4,VAN,DOWN);             
		StyleObj[24].addChars(COL1,ROW8,CAR2,MIDDLE_RIGHT);
		StyleObj[24].addChars(COL1,ROW0,STARGRP0,DOWN);
		StyleObj[24].addChars(COL2,ROW6,STARGRP1,DOWN);
		StyleObj[24].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[25].setStyleName(MEDIUM);
		StyleObj[25].addChars(COL0,ROW0,CAR1,LEFT_MIDDLE); 
		StyleObj[25].addChars(COL1,ROW3,JEEP,DOWN);             
		StyleObj[25].addChars(COL0,ROW5,CAR2,LEFT_MIDDLE);
		StyleObj[25].addChars(COL2,ROW7,BUS,DOWN);
		StyleObj[25].addChars(COL0,ROW2,STARGRP0,DOWN);
		StyleObj[25].addChars(COL0,ROW8,STARGRP1,DOWN);
        
		StyleObj[25].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[26].setStyleName(MEDIUM);
		StyleObj[26].addChars(COL1,ROW0,VAN,MIDDLE_LEFT); 
		StyleObj[26].addChars(COL1,ROW4,JEEP,DOWN);             
		StyleObj[26].addChars(COL1,ROW6,CAR2,MIDDLE_RIGHT);
		StyleObj[26].addChars(COL1,ROW2,STARGRP0,DOWN);
		StyleObj[26].addChars(COL1,ROW8,STARGRP1,DOWN);
		StyleObj[26].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[27].setStyleName(MEDIUM);
		StyleObj[27].addChars(COL0,ROW0,JEEP,DOWN); 
		StyleObj[27].addChars(COL1,ROW3,BUS,DOWN);             
		StyleObj[27].addChars(COL1,ROW5,CAR1,MIDDLE_RIGHT);
		StyleObj[27].addChars(COL1,ROW7,CAR2,MIDDLE_LEFT);
		StyleObj[27].addChars(COL1,ROW1,STARGRP0,DOWN);
		StyleObj[27].addChars(COL2,ROW8,STARGRP1,DOWN);
        
		StyleObj[27].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[28].setStyleName(MEDIUM);
		StyleObj[28].addChars(COL1,ROW2,CAR1,DOWN); 
		StyleObj[28].addChars(COL0,ROW3,BUS,DOWN);             
		StyleObj[28].addChars(COL2,ROW5,JEEP,RIGHT_MIDDLE);
		StyleObj[28].addChars(COL2,ROW6,CAR2,DOWN);
		StyleObj[28].addChars(COL0,ROW7,VAN,LEFT_MIDDLE);
        
		StyleObj[28].addChars(COL1,ROW0,STARGRP0,DOWN);
		StyleObj[28].addChars(COL1,ROW4,STARGRP1,DOWN);
        StyleObj[28].addChars(COL2,ROW8,STARGRP2,DOWN);
		StyleObj[28].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[29].setStyleName(MEDIUM);
		StyleObj[29].addChars(COL0,ROW0,VAN,LEFT_MIDDLE); 
		StyleObj[29].addChars(COL1,ROW2,BUS,DOWN);             
		StyleObj[29].addChars(COL0,ROW4,CAR1,DOWN);
		StyleObj[29].addChars(COL2,ROW6,JEEP,DOWN);
		StyleObj[29].addChars(COL0,ROW8,CAR2,LEFT_MIDDLE);
		StyleObj[29].addChars(COL0,ROW2,STARGRP0,DOWN);
		StyleObj[29].addChars(COL1,ROW4,STARGRP1,DOWN);
        StyleObj[29].addChars(COL2,ROW8,STARGRP2,DOWN);
		StyleObj[29].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[30].setStyleName(MEDIUM);
		StyleObj[30].addChars(COL2,ROW1,BUS,DOWN); 
		StyleObj[30].addChars(COL1,ROW3,JEEP,DOWN);             
		StyleObj[30].addChars(COL0,ROW5,CAR1,LEFT_MIDDLE);
		StyleObj[30].addChars(COL1,ROW6,CAR2,MIDDLE_RIGHT);
		StyleObj[30].addChars(COL1,ROW8,VAN,DOWN);
		StyleObj[30].addChars(COL1,ROW1,STARGRP0,DOWN);
		StyleObj[30].addChars(COL2,ROW4,STARGRP1,DOWN);
		StyleObj[30].addChars(COL0,ROW7,STARGRP2,DOWN);
        StyleObj[30].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[31].setStyleName(MEDIUM);
		StyleObj[31].addChars(COL2,ROW0,CAR2,DOWN); 
		StyleObj[31].addChars(COL0,ROW1,CAR1,DOWN);             
		StyleObj[31].addChars(COL0,ROW4,VAN,LEFT_MIDDLE);
		StyleObj[31].addChars(COL2,ROW6,JEEP,DOWN);
		StyleObj[31].addChars(COL1,ROW8,BUS,DOWN);
		StyleObj[31].addChars(COL1,ROW2,STARGRP0,DOWN);
		StyleObj[31].addChars(COL0,ROW6,STARGRP1,DOWN);
		StyleObj[31].addChars(COL2,ROW8,STARGRP2,DOWN);
        StyleObj[31].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[32].setStyleName(MEDIUM);
		StyleObj[32].addChars(COL2,ROW0,CAR2,DOWN); 
		StyleObj[32].addChars(COL0,ROW2,JEEP,LEFT_MIDDLE);             
		StyleObj[32].addChars(COL1,ROW4,VAN,MIDDLE_LEFT);
		StyleObj[32].addChars(COL2,ROW6,BUS,DOWN);
		StyleObj[32].addChars(COL1,ROW8,CAR1,DOWN);
        
		StyleObj[32].addChars(COL1,ROW1,STARGRP0,DOWN);
		StyleObj[32].addChars(COL0,ROW6,STARGRP1,DOWN);
        StyleObj[32].addChars(COL2,ROW8,STARGRP2,DOWN);
		StyleObj[32].addChars(COL0,ROW9,EP,DOWN);
	    
		StyleObj[33].setStyleName(MEDIUM);
		StyleObj[33].addChars(COL0,ROW0,BUS,DOWN); 
		StyleObj[33].addChars(COL1,ROW2,JEEP,MIDDLE_RIGHT);             
		StyleObj[33].addChars(COL2,ROW4,CAR1,DOWN);
		StyleObj[33].addChars(COL1,ROW5,CAR2,DOWN);
		StyleObj[33].addChars(COL0,ROW7,VAN,LEFT_MIDDLE);
        
		StyleObj[33].addChars(COL1,ROW0,STARGRP0,DOWN);
		StyleObj[33].addChars(COL0,ROW5,STARGRP1,DOWN);
        StyleObj[33].addChars(COL2,ROW8,STARGRP2,DOWN);
		StyleObj[33].addChars(COL0,ROW9,EP,DOWN);
	    
		// Styles 34 to 37 take FREEZE_BWD (2) and styles 38 to 41 take FREEZE_FWD (3); every item
		// in these eight styles uses direction DOWN.
		StyleObj[34].setStyleName(FREEZE_BWD);
		StyleObj[34].addChars(COL0,ROW0,CAR1,DOWN);
		StyleObj[34].addChars(COL1,ROW1,CAR2,DOWN);
		StyleObj[34].addChars(COL2,ROW3,VAN,DOWN);
		StyleObj[34].addChars(COL0,ROW5,BUS,DOWN);
		StyleObj[34].addChars(COL2,ROW6,JEEP,DOWN);   
		StyleObj[34].addChars(COL0,ROW3,STARGRP0,DOWN);
		StyleObj[34].addChars(COL0,ROW7,STARGRP1,DOWN);
		StyleObj[34].addChars(COL0,ROW9,EP,DOWN);
	  
		StyleObj[35].setStyleName(FREEZE_BWD);
		StyleObj[35].addChars(COL2,ROW0,VAN,DOWN);
		StyleObj[35].addChars(COL1,ROW1,JEEP,DOWN);
		StyleObj[35].addChars(COL2,ROW4,CAR1,DOWN);
		StyleObj[35].addChars(COL0,ROW5,CAR2,DOWN);
		StyleObj[35].addChars(COL2,ROW8,BUS,DOWN); 
        
		StyleObj[35].addChars(COL1,ROW3,STARGRP0,DOWN);
		StyleObj[35].addChars(COL0,ROW7,STARGRP1,DOWN);
		StyleObj[35].addChars(COL0,ROW9,EP,DOWN);
	  
		StyleObj[36].setStyleName(FREEZE_BWD);
		StyleObj[36].addChars(COL1,ROW0,JEEP,DOWN);
		StyleObj[36].addChars(COL2,ROW2,CAR1,DOWN);
		StyleObj[36].addChars(COL0,ROW2,CAR2,DOWN);
		StyleObj[36].addChars(COL2,ROW4,VAN,DOWN);
		StyleObj[36].addChars(COL1,ROW7,BUS,DOWN);  
         
		StyleObj[36].addChars(COL0,ROW4,STARGRP0,DOWN);
		StyleObj[36].addChars(COL2,ROW8,STARGRP1,DOWN);
		StyleObj[36].addChars(COL0,ROW9,EP,DOWN);
	  
		StyleObj[37].setStyleName(FREEZE_BWD);
		StyleObj[37].addChars(COL1,ROW0,CAR2,DOWN);
		StyleObj[37].addChars(COL0,ROW1,VAN,DOWN);
		StyleObj[37].addChars(COL2,ROW3,CAR1,DOWN);
		StyleObj[37].addChars(COL0,ROW5,JEEP,DOWN);
		StyleObj[37].addChars(COL2,ROW8,BUS,DOWN);   
        
		StyleObj[37].addChars(COL1,ROW4,STARGRP0,DOWN);
		StyleObj[37].addChars(COL2,ROW7,STARGRP1,DOWN);
		StyleObj[37].addChars(COL0,ROW9,EP,DOWN);
	  
		// Each of the four FREEZE_FWD styles, like each FREEZE_BWD style, places five vehicles,
		// two star groups and the end item.
		StyleObj[38].setStyleName(FREEZE_FWD);
		StyleObj[38].addChars(COL0,ROW0,VAN,DOWN);
		StyleObj[38].addChars(COL1,ROW1,CAR2,DOWN);
		StyleObj[38].addChars(COL2,ROW3,CAR1,DOWN);
		StyleObj[38].addChars(COL0,ROW6,BUS,DOWN);
		StyleObj[38].addChars(COL2,ROW6,JEEP,DOWN);   
        
		StyleObj[38].addChars(COL0,ROW3,STARGRP0,DOWN);
		StyleObj[38].addChars(COL0,ROW8,STARGRP1,DOWN);
		StyleObj[38].addChars(COL0,ROW9,EP,DOWN);
        
		StyleObj[39].setStyleName(FREEZE_FWD);
		StyleObj[39].addChars(COL2,ROW0,CAR2,DOWN);
		StyleObj[39].addChars(COL1,ROW1,JEEP,DOWN);
		StyleObj[39].addChars(COL2,ROW4,CAR1,DOWN);
		StyleObj[39].addChars(COL0,ROW5,VAN,DOWN);
		StyleObj[39].addChars(COL2,ROW8,BUS,DOWN);   
        
		StyleObj[39].addChars(COL1,ROW3,STARGRP0,DOWN);
		StyleObj[39].addChars(COL0,ROW7,STARGRP1,DOWN);
		StyleObj[39].addChars(COL0,ROW9,EP,DOWN);
        
		StyleObj[40].setStyleName(FREEZE_FWD);
		StyleObj[40].addChars(COL1,ROW0,CAR1,DOWN);
		StyleObj[40].addChars(COL2,ROW2,JEEP,DOWN);
		StyleObj[40].addChars(COL0,ROW2,VAN,DOWN);
		StyleObj[40].addChars(COL2,ROW4,CAR2,DOWN);
		StyleObj[40].addChars(COL1,ROW7,BUS,DOWN);   
        
		StyleObj[40].addChars(COL0,ROW4,STARGRP0,DOWN);
		StyleObj[40].addChars(COL2,ROW8,STARGRP1,DOWN);
		StyleObj[40].addChars(COL0,ROW9,EP,DOWN);
	  
		StyleObj[41].setStyleName(FREEZE_FWD);
		StyleObj[41].addChars(COL1,ROW0,JEEP,DOWN);
		StyleObj[41].addChars(COL0,ROW1,CAR1,DOWN);
		StyleObj[41].addChars(COL2,ROW3,VAN,DOWN);
		StyleObj[41].addChars(COL0,ROW5,CAR2,DOWN);
		StyleObj[41].addChars(COL2,ROW8,BUS,DOWN);   
       
		StyleObj[41].addChars(COL1,ROW4,STARGRP0,DOWN);
		StyleObj[41].addChars(COL2,ROW7,STARGRP1,DOWN);
		StyleObj[41].addChars(COL0,ROW9,EP,DOWN);
        
		// Styles 42 to 45 return to MEDIUM, so the MEDIUM styles are split across two index
		// ranges, 20 to 33 and 42 to 45, with the freeze styles between them.
		StyleObj[42].setStyleName(MEDIUM);
		StyleObj[42].addChars(COL2,ROW1,CAR1,RIGHT_MIDDLE); 
		StyleObj[42].addChars(COL1,ROW3,BUS,DOWN);             
		StyleObj[42].addChars(COL0,ROW5,VAN,LEFT_MIDDLE);
		StyleObj[42].addChars(COL1,ROW6,JEEP,MIDDLE_RIGHT);
		StyleObj[42].addChars(COL1,ROW8,CAR2,DOWN);                  
        
		StyleObj[42].addChars(COL1,ROW1,STARGRP0,DOWN);
		StyleObj[42].addChars(COL2,ROW4,STARGRP1,DOWN);
		StyleObj[42].addChars(COL0,ROW7,STARGRP2,DOWN); 
		StyleObj[42].addChars(COL0,ROW9,EP,DOWN); 
	    
		StyleObj[43].setStyleName(MEDIUM);
		StyleObj[43].addChars(COL0,ROW0,JEEP,LEFT_MIDDLE); 
		StyleObj[43].addChars(COL1,ROW3,CAR1,DOWN);             
		StyleObj[43].addChars(COL0,ROW5,VAN,LEFT_MIDDLE);
		StyleObj[43].addChars(COL2,ROW7,BUS,DOWN);
		StyleObj[43].addChars(COL0,ROW2,STARGRP0,DOWN);                  
        
		StyleObj[43].addChars(COL0,ROW8,STARGRP1,DOWN);
		StyleObj[43].addChars(COL0,ROW9,EP,DOWN); 
	    
		StyleObj[44].setStyleName(MEDIUM);
		StyleObj[44].addChars(COL1,ROW0,STARGRP0,DOWN); 
		StyleObj[44].addChars(COL1,ROW1,JEEP,MIDDLE_LEFT);             
		StyleObj[44].addChars(COL0,ROW5,CAR1,DOWN);
		StyleObj[44].addChars(COL1,ROW6,STARGRP1,DOWN);
		StyleObj[44].addChars(COL2,ROW8,CAR2,RIGHT_MIDDLE);                  
		StyleObj[44].addChars(COL0,ROW9,EP,DOWN); 
	    
		StyleObj[45].setStyleName(MEDIUM);
		StyleObj[45].addChars(COL2,ROW0,JEEP,DOWN); 
		StyleObj[45].addChars(COL0,ROW1,CAR1,DOWN);             
		StyleObj[45].addChars(COL0,ROW4,CAR2,LEFT_MIDDLE);
		StyleObj[45].addChars(COL2,ROW6,BUS,DOWN);
		StyleObj[45].addChars(COL1,ROW8,VAN,DOWN);                  
        
		StyleObj[45].addChars(COL1,ROW2,STARGRP0,DOWN);
		StyleObj[45].addChars(COL0,ROW6,STARGRP1,DOWN);
		StyleObj[45].addChars(COL2,ROW8,STARGRP2,DOWN); 
		StyleObj[45].addChars(COL0,ROW9,EP,DOWN); 
	    
		// Styles 46 to 52 take category HARD (4); most of their vehicles use a direction other
		// than DOWN, style 47 is the only one of them with two star groups, and style 50 has none.
		StyleObj[46].setStyleName(HARD);
		StyleObj[46].addChars(COL1,ROW0,CAR1,MIDDLE_LEFT); 
		StyleObj[46].addChars(COL2,ROW1,CAR2,RIGHT_MIDDLE);             
		StyleObj[46].addChars(COL2,ROW5,BUS,DOWN);
		StyleObj[46].addChars(COL2,ROW7,VAN,RIGHT_MIDDLE);
		StyleObj[46].addChars(COL1,ROW8,JEEP,MIDDLE_LEFT);
		StyleObj[46].addChars(COL1,ROW5,STARGRP0,DOWN);
		StyleObj[46].addChars(COL0,ROW9,EP,DOWN);
         
		StyleObj[47].setStyleName(HARD);
		StyleObj[47].addChars(COL2,ROW0,JEEP,RIGHT_MIDDLE); 
		StyleObj[47].addChars(COL0,ROW2,BUS,DOWN);             
		StyleObj[47].addChars(COL0,ROW4,CAR1,LEFT_MIDDLE);
		StyleObj[47].addChars(COL2,ROW7,VAN,DOWN);
		StyleObj[47].addChars(COL0,ROW8,CAR2,LEFT_MIDDLE);
        
		StyleObj[47].addChars(COL1,ROW2,STARGRP0,DOWN);
		StyleObj[47].addChars(COL1,ROW6,STARGRP1,DOWN);
		StyleObj[47].addChars(COL0,ROW9,EP,DOWN);
        
		StyleObj[48].setStyleName(HARD);
		// The call order here does not follow row order: ROW8 (90) is added before ROW0 (10).
		StyleObj[48].addChars(COL1,ROW8,VAN,MIDDLE_RIGHT); 
		StyleObj[48].addChars(COL1,ROW0,JEEP,MIDDLE_RIGHT);             
		StyleObj[48].addChars(COL2,ROW5,CAR1,RIGHT_MIDDLE);
		StyleObj[48].addChars(COL0,ROW5,CAR2,DOWN);
		StyleObj[48].addChars(COL0,ROW0,STARGRP0,DOWN);
		StyleObj[48].addChars(COL0,ROW9,EP,DOWN);
        
		StyleObj[49].setStyleName(HARD);
		StyleObj[49].addChars(COL1,ROW8,CAR1,MIDDLE_LEFT); 
		StyleObj[49].addChars(COL1,ROW0,VAN,MIDDLE_LEFT);             
		StyleObj[49].addChars(COL2,ROW5,JEEP,DOWN);
		StyleObj[49].addChars(COL0,ROW5,CAR2,LEFT_MIDDLE);
		StyleObj[49].addChars(COL2,ROW0,STARGRP0,DOWN);
		StyleObj[49].addChars(COL0,ROW9,EP,DOWN);
        
		StyleObj[50].setStyleName(HARD);
		StyleObj[50].addChars(COL0,ROW0,CAR2,LEFT_MIDDLE); 
		StyleObj[50].addChars(COL0,ROW1,JEEP,LEFT_MIDDLE);             
		StyleObj[50].addChars(COL2,ROW8,VAN,RIGHT_MIDDLE);
		StyleObj[50].addChars(COL0,ROW6,BUS,DOWN);
		StyleObj[50].addChars(COL2,ROW4,CAR1,RIGHT_MIDDLE);
		StyleObj[50].addChars(COL0,ROW9,EP,DOWN);
        
		StyleObj[51].setStyleName(HARD);
		StyleObj[51].addChars(COL1,ROW0,JEEP,MIDDLE_LEFT); 
		StyleObj[51].addChars(COL2,ROW1,VAN,RIGHT_MIDDLE);             
		StyleObj[51].addChars(COL2,ROW5,BUS,DOWN);
		StyleObj[51].addChars(COL2,ROW7,CAR1,RIGHT_MIDDLE);
		StyleObj[51].addChars(COL1,ROW8,CAR2,MIDDLE_LEFT);
		StyleObj[51].addChars(COL1,ROW5,STARGRP0,DOWN);
		StyleObj[51].addChars(COL0,ROW9,EP,DOWN);
        
		// Style 52 is the last one configured; it is the highest index written, so the array's
		// final two slots stay as unconfigured objects.
		StyleObj[52].setStyleName(HARD);
		StyleObj[52].addChars(COL1,ROW8,JEEP,MIDDLE_LEFT); 
		StyleObj[52].addChars(COL1,ROW0,CAR1,MIDDLE_LEFT);             
		StyleObj[52].addChars(COL2,ROW5,BUS,DOWN);
		StyleObj[52].addChars(COL0,ROW5,CAR2,LEFT_MIDDLE);
		StyleObj[52].addChars(COL2,ROW0,STARGRP0,DOWN);
		StyleObj[52].addChars(COL0,ROW9,EP,DOWN);
	   }
	   
	  /**
	   * Drops every entry so this object no longer holds the HurdleStyles instances, letting them
	   * be garbage collected once nothing else refers to them. The array itself stays allocated
	   * with its 55 slots, and initHurdles3dStyles must have run first, otherwise StyleObj is null
	   * and the first index throws NullPointerException.
	   */
	  public void nullObjects()
	  {
		// Bounded by TotalnoOfStyles rather than StyleObj.length; the two agree because the array
		// was sized from that field and this class never reassigns it.
		for (int i=0;i<TotalnoOfStyles;i++)
			if (StyleObj[i] != null )
			{
				// A slot that is already null is left as it is, so a second call has no further
				// effect.
				StyleObj[i]=null;
			}
		  
	  }
}

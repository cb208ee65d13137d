/*
 * Holds one row of the saved-game table in memory, with every column except the integer id stored
 * as a string, filled either through a constructor or by the setter calls in getAllVal.
 */
package syvilin.ezmoto3d;

public class Database {
 	/**
 	 * coinsColl holds the Coins column and rating holds the Rate column.
 	 */
 	String coinsColl;
  	int id;
  	/**
  	 * distance holds the Distance column, through getDistanceValue and setDistanceValue.
  	 */
  	String distance;
  	String rating;
  	String stage;
  	String level;
  	String mission1;
 	String mission2;
 	String mission3;
 	 
  	/**
  	 * Leaves id at 0 and mission2 and mission3 null; getGameVal sets the latter two before
  	 * inserting.
  	 */
  	public Database(String distance,String coins,String rate,String Stage,String Level,String Mission){
		     this.distance = distance;
 		     this.coinsColl = coins;
 		     this.rating = rate;
 		     this.stage = Stage;
 		     this.level = Level;
 		     this.mission1 = Mission;
  	}
  	/**
  	 * Same as the six-argument form, but with the row id set so the object can be used in updates.
  	 */
  	public Database(int id,String distance,String coins,String rate,String Stage,String Level,String Mission){
 		this.id = id;
  		this.distance = distance;
  		this.coinsColl = coins;
  		this.rating = rate;
  		this.stage = Stage;
  		this.level = Level;
  		this.mission1 = Mission;
  	}
  	/**
  	 * All fields stay null and id stays 0 until the setters run.
  	 */
  	public Database(){
  		
  	}
 	public void set_Id(int i)
 	{
 		this.id = i;
 	}
  	 
	public void setDistanceValue(String distance) {
		this.distance = distance;

	}
	public void setCoinsValue(String coins)
	{
		this.coinsColl = coins;
	}
	public void setRateValue(String rate)
	{
		this.rating = rate;
	}
	public void setStageValue(String Stage) {
		this.stage = Stage;
	}
	public void setLevelValue(String level) {
		this.level = level;
	}
	public void setMission1Value(String mission) {
		this.mission1 = mission;
	}
	public void setMission2Value(String mission) {
		this.mission2 = mission;
	}
	public void setMission3Value(String mission) {
		this.mission3 = mission;
	} 
	public String getDistanceValue()
	{
		return distance;
	}
	public String getCoinsValue()
	{
		return coinsColl;
	}
	public String getRateValue()
	{
		return rating;
	}
	public String getStageValue() {
		return stage;
	}
	public String getLevelValue() {
		return level;
	}
	public String getMission1Value() {
		return mission1;
	}
	public String getMission2Value() {
		return mission2;
	}
	public String getMission3Value() {
		return mission3;
	}
	 
	 /**
	  * Returns 0 unless the id was set by set_Id or the seven-argument constructor.
	  */
	 public int get_Id()
	 {
		 return id;
	 }
}

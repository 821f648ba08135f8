/*
 * Constants naming two text files, a database, and city and province tables and their columns;
 * interface fields are implicitly public static final.
 */
package cn.fenritor.b2c.flight.entity;

public interface MyFlightFalseFile {
	
	 String LISTINGFILENAME="b2c_ticket_search.txt";
	 
	 String DETAILFILENAME="b2c_flight_more_cabin.txt";
	
	 String DBFILENAME="fenritor_160607";
	 
	 String CITYTABLE="hat_city";
	 
	 String cityID="cityID";
	 
	 String city="city";
	 
	 String cityfather="father";
	 
	 String PROVINCETABLENAME="hat_province";
	 
	 String provinceID="provinceID";
	 
	 String province="province";
}

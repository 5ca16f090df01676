/*
 * Holds the constants used to talk to the server: endpoint addresses, request parameter names,
 * section values and a timeout.
 */
package com.dorrarix.chalupyachaty.BO;

public class UrlBO {

	public static final String URL_JSON = "http://www.holiday-lodges.example/android_json";
	public static final String URL_ADD_OBJECT = "http://www.holiday-lodges.example/pridat.php";
	public static final String URL_CONTEST = "http://www.holiday-lodges.example/android_json/competition"; 

	public static final String PARAMETER_ANSWER = "answer";
	public static final String PARAMETER_REGION_ID = "regionid";
	public static final String PARAMETER_SECTION_ID = "sectionid";
	/**
	 * These section values share their strings with RegionBO's ids for last minute, weekends and
	 * action. D and O have no RegionBO counterpart.
	 */
	public static final String VALUE_SECTION_LAST_MINUTE = "L";
	public static final String VALUE_SECTION_WEEKENDS = "W";
	public static final String VALUE_SECTION_ACTION = "A";
	public static final String VALUE_SECTION_DETAIL = "D";
	public static final String VALUE_SECTION_AREA = "O";
	public static final String PARAMETER_ANDROID = "android";
	public static final String PARAMETER_DETAIL_ID = "detailid";
	public static final String PARAMETER_NAME = "name";
	public static final String PARAMETER_SURNAME = "surname";
	public static final String PARAMETER_MAIL = "mail";
	public static final String PARAMETER_PHONE = "telephone";
	public static final String PARAMETER_CITY = "town";
	public static final String PARAMETER_QUESTION = "question";
	
	/**
	 * The unit is fixed by the code that passes this value on.
	 */
	public static final int TIMEOUT = 10000;

}

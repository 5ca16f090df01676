/*
 * Defines the ids for regions and sections and maps them to display names. Region ids are
 * two-digit strings and section ids are single letters, and both live in one flat table of
 * alternating id and name entries that getRegionName scans.
 */
package com.dorrarix.chalupyachaty.BO;

public class RegionBO {
	
	/**
	 * The single-letter ids sit in the same lookup table as the region ids. The values L, W and A
	 * also match the section values in UrlBO.
	 */
	public static final String ID_LAST_MINUTE = "L";
	public static final String ID_WEEKENDS = "W";
	public static final String ID_FAVORITES = "F";
	public static final String ID_ACTION = "A";
	
	/**
	 * Ids are zero-padded two-character strings, so lookup needs "01"; "1" finds no match and
	 * gives "".
	 */
	public static final String ID_KRKONOSE = "01";
	public static final String ID_SUMAVA = "02";
	public static final String ID_JESENIKY = "03";
	public static final String ID_BESKYDY = "04";
	public static final String ID_KRUSNE_HORY = "05";
	public static final String ID_ORLICKE_HORY = "06";
	public static final String ID_JIZERSKE_HORY = "07";
	public static final String ID_LUZICKE_HORY = "08";
	
	public static final String ID_VYSOCINA = "10";
	public static final String ID_CESKY_RAJ = "11";
	public static final String ID_JIZNI_CECHY = "12";
	public static final String ID_JIZNI_MORAVA = "13";
	public static final String ID_OKOLI_PRAHY = "14";
	public static final String ID_STREDNI_CECHY = "15";
	public static final String ID_ZAPADNI_CECHY = "16";
	public static final String ID_SEVERNI_MORAVA_A_SLEZSKO = "17";
	public static final String ID_CESKE_SVYCARSKO = "09";
	public static final String ID_SEVERNI_CECHY = "18";
	public static final String ID_STREDNI_MORAVA = "19";
	public static final String ID_VYCHODNI_CECHY = "20";
	
	public static final String ID_VYSOKE_TATRY = "21";
	public static final String ID_NIZKE_TATRY = "22";
	public static final String ID_MALA_FATRA = "23";
	public static final String ID_VELKA_FATRA = "24";
	public static final String ID_JIZNI_SLOVENSKO = "25";
	public static final String ID_JAVORNIKY = "26";
	public static final String ID_ORAVA = "28";
	
	public static final String ID_BILE_KARPATY = "29";
	
	// pairs of region id and display name
	private static final String[] regions = new String[] {
			ID_BESKYDY, "Beskydy",
			ID_BILE_KARPATY, "Bílé Karpaty",
			ID_CESKE_SVYCARSKO, "České Švýcarsko",
			ID_CESKY_RAJ, "Český ráj",
			ID_JESENIKY, "Jeseníky",
			ID_JIZERSKE_HORY, "Jizerské hory",
			ID_JIZNI_CECHY, "Jižní Čechy",
			ID_JIZNI_MORAVA, "Jižní Morava",
			ID_KRKONOSE, "Krkonoše",
			ID_KRUSNE_HORY, "Krušné hory",
			ID_LUZICKE_HORY, "Lužické hory",
			ID_OKOLI_PRAHY, "Okolí Prahy",
			ID_ORLICKE_HORY, "Orlické hory",
			ID_SEVERNI_CECHY, "Severní Čechy",
			ID_SEVERNI_MORAVA_A_SLEZSKO, "Severní Morava a Slezsko",
			ID_STREDNI_CECHY, "Střední Čechy",
			ID_STREDNI_MORAVA, "Střední Morava",
			ID_SUMAVA, "Šumava",
			ID_VYCHODNI_CECHY,  "Východní Čechy",
			ID_VYSOCINA, "Vysočina",
			ID_ZAPADNI_CECHY, "Západní Čechy",
			ID_JAVORNIKY, "Javorníky",
			ID_JIZNI_SLOVENSKO, "Jižní Slovensko",
			ID_MALA_FATRA, "Malá Fatra",
			ID_NIZKE_TATRY, "Nízké Tatry",
			ID_ORAVA, "Orava",
			ID_VELKA_FATRA, "Velká Fatra",
			ID_VYSOKE_TATRY, "Vysoké Tatry",
			ID_LAST_MINUTE, "Last minute",
			ID_WEEKENDS, "Víkendy",
			ID_ACTION, "Akce",
			ID_FAVORITES, "Oblíbené"			
	};
	
	/**
	 * Scans the id/name pairs and returns the name of the first matching id. Unknown or null ids
	 * give "".
	 */
	public static String getRegionName(String regionId) {
		// Even indexes hold ids and odd indexes hold names, so the table must keep an even length.
		// For example, "04" matches at index 0 and returns index 1, "Beskydy". Stepping by two
		// keeps names from being compared as ids.
		for(int i=0; i<regions.length; i+=2) {
			if(regions[i].equals(regionId))
				return regions[i+1];
		}
		
		return "";
	}
	
	
	
}

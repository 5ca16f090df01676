package com.dorrarix.chalupyachaty.BO;

/**
 * Region ids as strings, compared against the server's region field in CabinBO.getAll(regionId).
 */
public class RegionBO {
	
	/**
	 * These section ids share their values with UrlBO.VALUE_SECTION_LAST_MINUTE,
	 * VALUE_SECTION_WEEKENDS and VALUE_SECTION_ACTION.
	 */
	public static final String ID_LAST_MINUTE = "L";
	public static final String ID_WEEKENDS = "W";
	public static final String ID_FAVORITES = "F";
	public static final String ID_ACTION = "A";
	
	/**
	 * Ids are zero-padded two-digit strings, so "1" does not match "01".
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
			"04", "Beskydy",
			"29", "Bílé Karpaty",
			"09", "České Švýcarsko",
			"11", "Český ráj",
			"03", "Jeseníky",
			"07", "Jizerské hory",
			"12", "Jižní Čechy",
			"13", "Jižní Morava",
			"01", "Krkonoše",
			"05", "Krušné hory",
			"08", "Lužické hory",
			"14", "Okolí Prahy",
			"06", "Orlické hory",
			"18", "Severní Čechy",
			"17", "Severní Morava a Slezsko",
			"15", "Střední Čechy",
			"19", "Střední Morava",
			"02", "Šumava",
			"20",  "Východní Čechy",
			"10", "Vysočina",
			"16", "Západní Čechy",
			"26", "Javorníky",
			"25", "Jižní Slovensko",
			"23", "Malá Fatra",
			"22", "Nízké Tatry",
			"28", "Orava",
			"24", "Velká Fatra",
			"21", "Vysoké Tatry",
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
		for(int i=0; i<regions.length; i+=2) {
			// Even indices hold ids and odd indices hold names. The array must keep an even
			// length, or i+1 runs past the end.
			if(regions[i].equals(regionId))
				return regions[i+1];
		}
		
		return "";
	}
	
	
	
}

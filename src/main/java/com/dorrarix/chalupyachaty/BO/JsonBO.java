/*
 * Turns server JSON responses into Cabin objects and simple values. Each public method first
 * rewrites JSON null values to empty strings with JSON_NULL and then parses the text as an object.
 * On a JSONException it prints the trace and returns its default: an empty list, false or null.
 * Cabin lists come from the "data" array, and getCabinObj maps each element; the offline variant
 * also clears the image checksum.
 */
package com.dorrarix.chalupyachaty.BO;

import com.dorrarix.chalupyachaty.data.db.Cabin;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonBO {
	
	/**
	 * A JSON null value with the character before it. The word null inside a text is no value.
	 */
	private static final String JSON_NULL = "([:,\\[]\\s*)null(?=\\s*[,}\\]])";
	
	public static ArrayList<Cabin> getOfflineCabinsObj(String jsonString) {
		ArrayList<Cabin> cabins = new ArrayList<Cabin>();
		try {
			// Every null value becomes an empty string literal, so null fields read back as "" and
			// numeric opt calls fall back to their defaults.
			String s = jsonString.replaceAll(JSON_NULL, "$1\"\"");			
			// For example {"a":null,"b":"null"} reaches the parser as {"a":"","b":"null"}. Group 1
			// keeps the colon, and the quoted word is left alone because a quote, not ':', ',' or
			// '[', comes before it.
			JSONObject jData = new JSONObject(s);
			if(jData != null) {
				JSONArray jCabins = jData.optJSONArray("data");
				if(jCabins != null) {
					for(int cabinIndex=0; cabinIndex<jCabins.length(); cabinIndex++) {
						// optJSONObject gives null for elements that are not objects, so those
						// elements are skipped.
						JSONObject jCabin = jCabins.optJSONObject(cabinIndex);
						if(jCabin != null) {
							Cabin cabin = getCabinObj(jCabin);
							
							// offline cabins carry no image checksum
							cabin.setImageMd5(null);
							
							cabins.add(cabin);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		return cabins;
	}
	
	/**
	 * Maps one JSON cabin onto a new Cabin. Each local id is the String hashCode of the matching
	 * server id, widened to long, so equal server ids always give equal local ids. For example,
	 * server id "12" gives 49*31+50 = 1569.
	 */
	private static Cabin getCabinObj(JSONObject jCabin) {
		Cabin cabin = new Cabin();
		cabin.setServerCabinId(jCabin.optString("id"));
		cabin.setId((long) cabin.getServerCabinId().hashCode());
		cabin.setServerRegionId(jCabin.optString("region"));
		cabin.setRegionId((long) cabin.getServerRegionId().hashCode());
		cabin.setServerCountyId(jCabin.optString("country"));
		cabin.setCountryId((long) cabin.getServerCountyId().hashCode());
		cabin.setImageUrl(jCabin.optString("image_url"));
		cabin.setImageMd5(jCabin.optString("image_md5"));
		// Without a fallback, optInt gives 0 when the key is missing or its value is not numeric,
		// including a rewritten "".
		cabin.setType(jCabin.optInt("type"));
		cabin.setName(jCabin.optString("name"));
		cabin.setPhone(jCabin.optString("phone"));
		cabin.setEmail(jCabin.optString("email"));
		cabin.setWebDetail(jCabin.optString("web_detail"));
		cabin.setWebDetailExt(jCabin.optString("web_detail_ext"));
		cabin.setWebGallery(jCabin.optString("web_gallery"));
		// NaN marks a missing or non-numeric coordinate.
		cabin.setLatitude(jCabin.optDouble("latitude", Double.NaN));
		cabin.setLongitude(jCabin.optDouble("longitude", Double.NaN));
		cabin.setAddress(jCabin.optString("address"));
		cabin.setShortDesc(jCabin.optString("short_desc"));
		cabin.setLongDesc(jCabin.optString("long_desc"));
		// For these fields, -1 marks a missing or non-numeric value, so it stays apart from a real
		// 0.
		cabin.setPeopleCapacity(jCabin.optInt("people_capacity", -1));
		cabin.setPriceCategory(jCabin.optInt("price_category", -1));
		cabin.setParkingSlots(jCabin.optInt("parking_slots", -1));
		cabin.setSmoking(jCabin.optInt("smoking", -1));
		cabin.setAnimals(jCabin.optInt("animals", -1));
		cabin.setInternet(jCabin.optInt("internet", -1));
		cabin.setKichen(jCabin.optInt("kitchen", -1));
		cabin.setLivingRoom(jCabin.optInt("living_room", -1));
		cabin.setBedroom(jCabin.optInt("bedroom", -1));
		cabin.setToilet(jCabin.optInt("toilet", -1));
		cabin.setShower(jCabin.optInt("shower", -1));
		cabin.setBath(jCabin.optInt("bath", -1));
		cabin.setChildrenBed(jCabin.optInt("children_bed", -1));
		cabin.setTelevision(jCabin.optInt("television", -1));
		cabin.setInnerFireplace(jCabin.optInt("inner_fireplace", -1));
		cabin.setOuterFireplace(jCabin.optInt("outer_fireplace", -1));
		cabin.setBonfire(jCabin.optInt("bonfire", -1));
		cabin.setGrill(jCabin.optInt("grill", -1));
		cabin.setSwimmingPool(jCabin.optInt("swimming_pool", -1));
		cabin.setSauna(jCabin.optInt("sauna", -1));
		cabin.setGardenSmall(jCabin.optInt("garden_small", -1));
		cabin.setGardenBig(jCabin.optInt("garden_big", -1));
		// New cabins start out as not favourite; CabinBO.insertOrUpdateInTx puts back the stored
		// flag for cabins that already exist.
		cabin.setIsFavorite(false);
		
		return cabin;
	}
	
	/**
	 * Same parsing as getOfflineCabinsObj, except that the image checksum read from the JSON is
	 * kept.
	 */
	public static ArrayList<Cabin> getCabinsObj(String jsonString) {
		ArrayList<Cabin> cabins = new ArrayList<Cabin>();
		try {
			String s = jsonString.replaceAll(JSON_NULL, "$1\"\"");
			JSONObject jData = new JSONObject(s);
			if(jData != null) {
				JSONArray jCabins = jData.optJSONArray("data");
				if(jCabins != null) {
					for(int cabinIndex=0; cabinIndex<jCabins.length(); cabinIndex++) {
						JSONObject jCabin = jCabins.optJSONObject(cabinIndex);
						if(jCabin != null) {
							Cabin cabin = getCabinObj(jCabin);
							
							cabins.add(cabin);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cabins;
	}
	
	/**
	 * Any positive integer counts as active. A missing or null key, or a value that is not
	 * numeric, falls back to 0 and gives false.
	 */
	public static boolean isCompetitionActive(String jsonString) {
		boolean ret = false;
		try {
			String s = jsonString.replaceAll(JSON_NULL, "$1\"\"");
			JSONObject jData = new JSONObject(s);
			if(jData != null) {
				int isActive = jData.optInt("isCompetitionActive", 0);
				ret = isActive > 0;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * A missing or null question gives "", not null. Null is returned only when parsing fails.
	 */
	public static String getQuestion(String jsonString) {
		String ret = null;
		try {
			String s = jsonString.replaceAll(JSON_NULL, "$1\"\"");
			JSONObject jData = new JSONObject(s);
			if(jData != null) {
				ret = jData.optString("question");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
}

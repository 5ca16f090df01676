/*
 * Static access to stored cabins. Each method gets the cached DAO from the shared database session
 * and passes the call to it: counting, loading all or one, filtering by server region or favourite
 * flag, updating and batch inserting. insertOrUpdateInTx merges a fresh cabin list into the table
 * and keeps each stored cabin's favourite flag.
 */
package com.dorrarix.chalupyachaty.BO;

import android.database.Cursor;

import com.dorrarix.AppContext;
import com.dorrarix.chalupyachaty.data.db.Cabin;
import com.dorrarix.chalupyachaty.data.db.dao.CabinDao;

import java.util.ArrayList;

public class CabinBO{
	
	private static CabinDao mDao = null;
	
	/**
	 * The DAO is taken from DBSessionManager on the first call and reused afterwards, so the
	 * session is looked up once per loaded class.
	 */
	private static CabinDao getDao() {
		if(mDao == null)
			mDao = DBSessionManager.getSession(AppContext.getContext()).getCabinDao();
		
		return mDao;
	}
	
	public static long getCount() {
		return getDao().count();
	}
	
	public static void insertInTx(ArrayList<Cabin> cabins) {
		getDao().insertInTx(cabins);
	}
	
	public static ArrayList<Cabin> getAll() {
		return (ArrayList<Cabin>) getDao().loadAll();
	}
	
	public static ArrayList<Cabin> getAll(String regionId) {
		// Filters on the server region id string, not on the numeric region id.
		return (ArrayList<Cabin>) getDao().queryBuilder().where(CabinDao.Properties.ServerRegionId.eq(regionId)).list();
	}
	
	public static Cabin get(long cabinId) {
		return getDao().load(cabinId);
	}
	
	public static void update(Cabin cabin) {
		getDao().update(cabin);
	}
	
	public static ArrayList<Cabin> getFavorites() {
		return (ArrayList<Cabin>) getDao().queryBuilder().where(CabinDao.Properties.IsFavorite.eq(true)).list();
	}
	
	public static void insertOrReplaceInTx(ArrayList<Cabin> cabins) {
		getDao().insertOrReplaceInTx(cabins);
	}
	
	/**
	 * Reads every stored id with its favourite flag and splits the input into stored and new
	 * cabins. It then updates the stored ones and inserts the new ones in two separate
	 * transactions. Exceptions are printed and not rethrown.
	 */
	public static void insertOrUpdateInTx(ArrayList<Cabin> cabins) {
		ArrayList<Cabin> newCabins = new ArrayList<Cabin>();
		ArrayList<Cabin> existingCabins = new ArrayList<Cabin>();
		
		ArrayList<Long> existingIds = new ArrayList<Long>();
		ArrayList<Boolean> existingIsFavorite = new ArrayList<Boolean>();
				
		Cursor cursor = null;
		try {
			cursor = getDao().getDatabase().rawQuery(String.format("select %s, %s from %s", CabinDao.Properties.Id.columnName, CabinDao.Properties.IsFavorite.columnName, getDao().getTablename()), null);
			while(cursor.moveToNext()) {
				existingIds.add(cursor.getLong(0));
				// SQLite holds the flag as an integer; any non-zero value counts as true.
				existingIsFavorite.add(cursor.getInt(1) != 0);
			}
			
			// existing cabins keep their stored favourite flag
			for(int i=0; i<cabins.size(); i++) {
				Cabin cabin = cabins.get(i);
				// A linear search by equals over the stored ids. For example, with stored ids [5,
				// 9] and flags [false, true], cabin 9 gives pos 1 and keeps true.
				int pos = existingIds.indexOf(cabin.getId());
				if(pos != -1) {
					cabin.setIsFavorite(existingIsFavorite.get(pos));
					existingCabins.add(cabin);
				}
				else newCabins.add(cabin);
			}
			
			// The two lists are disjoint, so no cabin is both updated and inserted.
			getDao().updateInTx(existingCabins);
			getDao().insertInTx(newCabins);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		finally {
			// The cursor is closed even when the query or a write fails.
			if(cursor != null)
				cursor.close();
		}
	}
}

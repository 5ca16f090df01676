/*
 * Holds one process-wide DAO session. The first request opens the writable database with the given
 * context, and later calls return the same session and ignore their context.
 */
package com.dorrarix.chalupyachaty.BO;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dorrarix.chalupyachaty.data.db.dao.DaoMaster;
import com.dorrarix.chalupyachaty.data.db.dao.DaoSession;

public class DBSessionManager {

	private static DaoSession mDaoSession = null;
	
	private static void init(Context context) {
		if(mDaoSession == null) {
	    	DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "ChalypyAChaty-db", null);
	    	SQLiteDatabase db = helper.getWritableDatabase();
	    	DaoMaster daoMaster = new DaoMaster(db);
	    	mDaoSession = daoMaster.newSession();
		}
	}
		
	public static DaoSession getSession(Context context) {
		// A null context is rejected even after the session exists.
		if(context == null)
			throw new NullPointerException("DBSessionManager - Context parameter cannot be null.");
		
		if(mDaoSession == null)
			init(context);
		
		// Guards the case where init left the session unset.
		if(mDaoSession == null)
			throw new RuntimeException("DBSessionManager - Unable to init session.");
	
		return mDaoSession;
	}
}

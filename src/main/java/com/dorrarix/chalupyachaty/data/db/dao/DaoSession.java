/*
 * Holds the one cabin DAO and registers it for the Cabin entity, so that the base session can
 * route entity calls to it. The DAO's config carries the identity scope that clear() empties.
 */
package com.dorrarix.chalupyachaty.data.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dorrarix.chalupyachaty.data.db.Cabin;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cabinDaoConfig;

    private final CabinDao cabinDao;



    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config, so the identity scope set up next is not
        // shared with other sessions built from the same map.
        cabinDaoConfig = daoConfigMap.get(CabinDao.class).clone();
        cabinDaoConfig.initIdentityScope(type);

        cabinDao = new CabinDao(cabinDaoConfig, this);

        registerDao(Cabin.class, cabinDao);

    }
    
    public void clear() {
        cabinDaoConfig.getIdentityScope().clear();

    }

    public CabinDao getCabinDao() {
        return cabinDao;
    }

}

/*
 * Builds the session's single DAO from the config map. The map must hold an entry for
 * UserAuthorityDetailDao.class.
 */
package com.norraria.yantou.greendao;

import com.norraria.yantou.entity.UserAuthorityDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * DaoSession in the form greenDAO generates: holds the DAO of each entity.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userAuthorityDetailDaoConfig;

    private final UserAuthorityDetailDao userAuthorityDetailDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session gets its own identity scope.
        userAuthorityDetailDaoConfig = daoConfigMap.get(UserAuthorityDetailDao.class).clone();
        userAuthorityDetailDaoConfig.initIdentityScope(type);

        userAuthorityDetailDao = new UserAuthorityDetailDao(userAuthorityDetailDaoConfig, this);

        // Registering lets the session's generic methods, which take an entity class or object,
        // find this DAO.
        registerDao(UserAuthorityDetail.class, userAuthorityDetailDao);
    }

    public UserAuthorityDetailDao getUserAuthorityDetailDao() {
        return userAuthorityDetailDao;
    }
}

/*
 * Wraps one greenDAO DAO with bulk insert, clear and conditional query. The entity class argument
 * only fixes T.
 */
package com.norraria.yantou.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/**
 * 通用的greenDAO增删查工具
 *
 * @param <T> 实体类型
 */
public class DaoUtil<T> {

    public AbstractDao<T, ?> dao;

    /**
     * @param entityClass 实体类，确定T
     * @param dao         该实体的DAO
     */
    public DaoUtil(Class<T> entityClass, AbstractDao<T, ?> dao) {
        this.dao = dao;
    }

    /**
     * 在一个事务中插入多条记录（已有主键的记录被替换）
     */
    public void insertMultiple(List<T> list) {
        dao.insertOrReplaceInTx(list);
    }

    /**
     * 删除表中所有记录
     */
    public void deleteAll() {
        dao.deleteAll();
    }

    /**
     * 按全部条件（AND）查询
     */
    public List<T> queryByConditions(WhereCondition condition, WhereCondition... more) {
        // Conditions are joined with AND; when no rows match, the result is an empty list.
        return dao.queryBuilder().where(condition, more).list();
    }
}

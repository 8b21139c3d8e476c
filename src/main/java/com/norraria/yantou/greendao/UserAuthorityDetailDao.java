/*
 * Maps UserAuthorityDetail objects to the table's rows: bindValues writes an entity into a
 * statement, readEntity fills one from a cursor row, and the key methods handle the autoincrement
 * _id. The column order in createTable, the Properties ordinals, the bind indexes and the cursor
 * offsets must all line up. Changing one means changing them all.
 */
package com.norraria.yantou.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norraria.yantou.entity.UserAuthorityDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_AUTHORITY_DETAIL", written in the form greenDAO generates.
 * The entity keeps its generic field names; the columns are named for what they hold:
 * title = USER_ID, code = PROD_TYPE, description = PROD_PARAM, url = BEGIN_DATE, icon = EXP_DATE.
 */
public class UserAuthorityDetailDao extends AbstractDao<UserAuthorityDetail, Long> {

    public static final String TABLENAME = "USER_AUTHORITY_DETAIL";

    /**
     * Properties of entity UserAuthorityDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 6 are the column positions used by readEntity offsets and, plus one,
         * by bind indexes.
         */
        public final static Property AuthorityId = new Property(0, Long.class, "authorityId", true, "_id");
        public final static Property UserId = new Property(1, String.class, "title", false, "USER_ID");
        public final static Property ProdType = new Property(2, String.class, "code", false, "PROD_TYPE");
        public final static Property ProdParam = new Property(3, String.class, "description", false, "PROD_PARAM");
        public final static Property BeginDate = new Property(4, String.class, "url", false, "BEGIN_DATE");
        public final static Property ExpDate = new Property(5, String.class, "icon", false, "EXP_DATE");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
    }

    public UserAuthorityDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing on an
        // existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_AUTHORITY_DETAIL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: authorityId
                "\"USER_ID\" TEXT," + // 1: title
                "\"PROD_TYPE\" TEXT," + // 2: code
                "\"PROD_PARAM\" TEXT," + // 3: description
                "\"BEGIN_DATE\" TEXT," + // 4: url
                "\"EXP_DATE\" TEXT," + // 5: icon
                "\"REMARK\" TEXT);"); // 6: remark
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserAuthorityDetail entity) {
        // Null fields are skipped below, so the bindings are cleared first. That way they become
        // NULL rather than keeping the previous entity's values on a reused statement.
        stmt.clearBindings();
        Long authorityId = entity.getAuthorityId();
        if (authorityId != null) {
            // A null id leaves _id unbound, so SQLite assigns the next autoincrement value.
            stmt.bindLong(1, authorityId);
        }
        // The order must follow the columns: title is USER_ID, code PROD_TYPE, description
        // PROD_PARAM, url BEGIN_DATE, icon EXP_DATE, remark REMARK.
        String[] values = {entity.getTitle(), entity.getCode(), entity.getDescription(),
                entity.getUrl(), entity.getIcon(), entity.getRemark()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // SQL parameters start at 1 and _id takes 1, so i = 0 (title) binds to 2 and i = 5
                // (remark) binds to 7.
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserAuthorityDetail entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads as a null key, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public UserAuthorityDetail readEntity(Cursor cursor, int offset) {
        UserAuthorityDetail entity = new UserAuthorityDetail();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserAuthorityDetail entity, int offset) {
        // offset is the row's first column; offset + 1 to offset + 6 follow the Properties
        // ordinals.
        entity.setAuthorityId(readKey(cursor, offset));
        entity.setTitle(readString(cursor, offset + 1));
        entity.setCode(readString(cursor, offset + 2));
        entity.setDescription(readString(cursor, offset + 3));
        entity.setUrl(readString(cursor, offset + 4));
        entity.setIcon(readString(cursor, offset + 5));
        entity.setRemark(readString(cursor, offset + 6));
    }

    private static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(UserAuthorityDetail entity, long rowId) {
        // Writing the new row id back lets later updates and deletes of this same object find its
        // row.
        entity.setAuthorityId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserAuthorityDetail entity) {
        return entity != null ? entity.getAuthorityId() : null;
    }

    @Override
    public boolean hasKey(UserAuthorityDetail entity) {
        // greenDAO's save uses this to choose between update and insert.
        return entity.getAuthorityId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Stores and loads AuthToken rows in the given database. Insert and update run the statements from
 * the matching adapters inside a transaction, while get builds a one-row query and maps the cursor
 * back to an AuthToken. Each method must run off the main thread. Each acquired statement or query
 * is released in a finally block, so it is returned even when execution throws.
 */
package app.auth.storage;

import androidx.room.util.DBUtil;

import app.auth.model.AuthToken;

import android.database.Cursor;

import com.melvotec.networking.cache.GSLNetworkingDatabase_Impl;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AuthTokenDaoImpl implements AuthTokenDao {
    public final GSLNetworkingDatabase_Impl database;
    public final AuthTokenInsertAdapter insertionAdapter;
    public final AuthTokenUpdateAdapter updateAdapter;

    /**
     * Builds the insert and update adapters once, against the same database the methods use.
     */
    public AuthTokenDaoImpl(GSLNetworkingDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new AuthTokenInsertAdapter(database);
        new AuthTokenDeleteAdapter(database);
        this.updateAdapter = new AuthTokenUpdateAdapter(database);
    }

    @Override
    public void update(AuthToken authToken) {
        // Runs the UPDATE statement on the row with the token's id, binding its current values.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            AuthTokenUpdateAdapter authTokenUpdateAdapter = this.updateAdapter;
            SupportSQLiteStatement statement = authTokenUpdateAdapter.acquire();
            try {
                // The bind order follows the UPDATE in AuthTokenUpdateAdapter: id, token,
                // expirationTime, then id again for the WHERE clause, so the row matched by id is
                // rewritten with that same id.
                statement.bindLong(1, authToken.id);
                String token = authToken.token;
                if (token == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, token);
                }
                statement.bindLong(3, authToken.expirationTime);
                statement.bindLong(4, authToken.id);
                // If no row has this id, nothing changes and no error is raised, because the
                // affected-row count is ignored.
                statement.executeUpdateDelete();
            } finally {
                authTokenUpdateAdapter.release(statement);
            }
            // This is reached only when binding and execution did not throw; otherwise
            // endTransaction rolls the work back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public AuthToken get(int id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from authToken where id = ? LIMIT 1", 1);
        query.bindLong(1, id);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false);
        AuthToken authToken;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
            int expirationTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expirationTime");
            boolean moveToFirst = cursor.moveToFirst();
            String missingToken = null;
            authToken = null;
            // authToken stays null unless moveToFirst finds a row, so an unknown id returns null.
            if (moveToFirst) {
                int tokenId = cursor.getInt(idIndex);
                // A NULL token column becomes a null token instead of failing.
                String token = !cursor.isNull(tokenIndex) ? cursor.getString(tokenIndex) : missingToken;
                long expirationTime = cursor.getLong(expirationTimeIndex);
                // The constructor order is id, expirationTime, token, which is not the column
                // order.
                authToken = new AuthToken(tokenId, expirationTime, token);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return authToken;
    }

    @Override
    public long insert(final AuthToken authToken) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        long rowId;
        try {
            AuthTokenInsertAdapter authTokenInsertAdapter = this.insertionAdapter;
            SupportSQLiteStatement statement = authTokenInsertAdapter.acquire();
            try {
                authTokenInsertAdapter.bind(statement, authToken);
                // Because of INSERT OR ABORT, an id that already exists makes this throw, so the
                // transaction is never marked successful and is rolled back.
                rowId = statement.executeInsert();
            } finally {
                authTokenInsertAdapter.release(statement);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return rowId;
    }
}

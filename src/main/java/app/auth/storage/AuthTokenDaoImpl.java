package app.auth.storage;

import androidx.room.util.DBUtil;

import model.AuthToken;

import android.database.Cursor;

import com.melvotec.networking.cache.GSLNetworkingDatabase_Impl;

import app.db.y_2;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AuthTokenDaoImpl implements AuthTokenDao {
    public final GSLNetworkingDatabase_Impl database;
    public final AuthTokenInsertAdapter insertionAdapter;
    public final AuthTokenUpdateAdapter updateAdapter;

    public AuthTokenDaoImpl(GSLNetworkingDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new AuthTokenInsertAdapter(database);
        // This adapter is built but not stored.
        new AuthTokenDeleteAdapter(database);
        this.updateAdapter = new AuthTokenUpdateAdapter(database);
    }

    @Override
    public void delete(AuthToken authToken) {
        // delete runs the UPDATE statement on the row with the token's id, binding its current
        // values; nothing is removed.
        this.database.b();
        this.database.c();
        try {
            AuthTokenUpdateAdapter authTokenUpdateAdapter = this.updateAdapter;
            SupportSQLiteStatement statement = authTokenUpdateAdapter.a();
            try {
                statement.g(authToken.id, 1);
                String token = authToken.token;
                if (token == null) {
                    statement.k(2);
                } else {
                    statement.w(2, token);
                }
                statement.g(authToken.expirationTime, 3);
                // Parameter 4 fills the WHERE id, so it must match the stored row's id.
                statement.g(authToken.id, 4);
                statement.y();
            } finally {
                // The statement is handed back even when binding or execution throws.
                authTokenUpdateAdapter.c(statement);
            }
            // Without v() the transaction is not marked successful before i() ends it.
            this.database.v();
        } finally {
            this.database.i();
        }
    }

    @Override
    public AuthToken get(int id) {
        // LIMIT 1 means at most one row is read, so a missing id returns null.
        y_2 query = y_2.m(1, "SELECT * from authToken where id = ? LIMIT 1");
        query.g(id, 1);
        this.database.b();
        Cursor cursor = DBUtil.query(this.database, query, false);
        AuthToken authToken;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
            int expirationTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expirationTime");
            boolean moveToFirst = cursor.moveToFirst();
            String missingToken = null;
            authToken = null;
            if (moveToFirst) {
                int tokenId = cursor.getInt(idIndex);
                // A NULL token column becomes null instead of a string.
                String token = !cursor.isNull(tokenIndex) ? cursor.getString(tokenIndex) : missingToken;
                long expirationTime = cursor.getLong(expirationTimeIndex);
                // The constructor order is id, expirationTime, token, unlike the column order.
                authToken = new AuthToken(tokenId, expirationTime, token);
            }
        } finally {
            // Closes the cursor and releases the query even when reading throws.
            cursor.close();
            query.n();
        }
        return authToken;
    }

    @Override
    public long insert(final AuthToken authToken) {
        this.database.b();
        this.database.c();
        long rowId;
        try {
            AuthTokenInsertAdapter authTokenInsertAdapter = this.insertionAdapter;
            SupportSQLiteStatement statement = authTokenInsertAdapter.a();
            try {
                authTokenInsertAdapter.d(statement, authToken);
                // S0 returns the row id of the insert; ABORT makes a duplicate id fail and not
                // replace the row.
                rowId = statement.S0();
            } finally {
                authTokenInsertAdapter.c(statement);
            }
            this.database.v();
        } finally {
            this.database.i();
        }
        return rowId;
    }
}

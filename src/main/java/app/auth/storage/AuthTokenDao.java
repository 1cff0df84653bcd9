/*
 * Storage contract for auth tokens: update a row, look one up by id, and insert a new one.
 */
package app.auth.storage;

import app.auth.model.AuthToken;

public interface AuthTokenDao {
    void update(AuthToken authToken);

    AuthToken get(int id);

    long insert(AuthToken authToken);
}

/*
 * Room row of listing_favorite_table, keyed by the id column, with equality by value over both
 * fields.
 */
package app.favorite

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "listing_favorite_table")
class FavoriteEntity(val dateAdded: Long, @PrimaryKey @ColumnInfo(name = "id") val id: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FavoriteEntity) {
            return false
        }
        if (id != other.id) {
            return false
        }
        return dateAdded == other.dateAdded
    }

    /**
     * Uses the same two fields as equals, so entities that are equal always hash alike.
     */
    override fun hashCode(): Int = id.hashCode() * 31 + dateAdded.hashCode()

    override fun toString(): String = "FavoriteEntity(id=" + id + ", dateAdded=" + dateAdded + ")"
}

package entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import environments.Environment

/**
 * The single row of developer_settings. A null environment is stored as SQL NULL.
 */
@Entity(tableName = "developer_settings")
data class SettingsEntity(
    @PrimaryKey @JvmField val id: Long = 0,
    @ColumnInfo(name = "server_environment") @JvmField val environment: Environment? = null,
    @JvmField val features: Long = 0,
    @JvmField val tracking: Long = 0,
    @JvmField val ads: Long = 0,
    @JvmField val push: Long = 0
)

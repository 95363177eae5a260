package dao;

import androidx.room.Dao;

/**
 * Room DAO of the offline metadata database (table MetadataTable).
 */
@Dao
public interface MetadataDao {
}

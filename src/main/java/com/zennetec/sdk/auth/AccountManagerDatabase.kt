/*
 * Room database base class that exposes the AccountStore data access object.
 */
package com.zennetec.sdk.auth

import androidx.room.RoomDatabase
import app.account.AccountStore

internal abstract class AccountManagerDatabase : RoomDatabase() {
  companion object {}

  abstract fun accountDao(): AccountStore
}

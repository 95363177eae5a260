package com.zennetec.nowchat.repo

import com.zennetec.nowchat.network.BrandingSettings

/**
 * Access to the stored branding settings (one row).
 */
abstract class BrandingSettingsDao {

    abstract fun get(): BrandingSettings?

    abstract fun insert(brandingSettings: BrandingSettings)

    abstract fun deleteAll()
}

package com.zennetec.mobilesky.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import com.microsoft.intune.mam.client.content.pm.MAMPackageManagement
import java.security.MessageDigest

/**
 * Helper class to compute the hash of this package's signature
 */
class PackageSignatureHasher(
    context: Context,
    private val packageManager: PackageManager,
    private val messageDigest: MessageDigest
) {

    val packageName: String = context.packageName

    /**
     * Convert a byte array into a hex string
     *
     * @return hex string version of given bytes
     */
    private fun ByteArray.toHexString(): String {
        // Each byte becomes two lowercase hex digits, sign ignored. For example, bytes 0x0A and
        // 0xFF give "0aff".
        return this.joinToString(separator = "") { eachByte -> "%02x".format(eachByte) }
    }

    /**
     * Get the signature from the package manager
     *
     * API Version >= [Build.VERSION_CODES.P] will use [PackageInfo.signingInfo], all lower versions
     * will use [PackageInfo.signatures]
     */
    @Throws(PackageManager.NameNotFoundException::class)
    private fun fetchSignatures(): Array<Signature> {
        // Android P added GET_SIGNING_CERTIFICATES and signingInfo. Earlier releases only expose
        // the signatures field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            MAMPackageManagement.getPackageInfo(packageManager, packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo!!.apkContentsSigners
        }
        else {
            MAMPackageManagement.getPackageInfo(packageManager, packageName, PackageManager.GET_SIGNATURES).signatures!!
        }
    }

    /**
     * Fetch the signatures and hash the first one, if available
     *
     * @return hash of the first package signature as a hex string. Empty string if none.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun computeSignatureDigest(): String {
        // No signatures gives an empty string, not an exception. Only the first signer is hashed.
        val signature = fetchSignatures().firstOrNull() ?: return ""
        // digest() finishes and resets the injected MessageDigest, so repeated calls start from a
        // clean state. The output length depends on its algorithm.
        val signatureHash: ByteArray = messageDigest.digest(signature.toByteArray())

        return signatureHash.toHexString()
    }
}

/*
 * Stores a WarpConfig as fourteen separate string entries in a key-value store, one key per field.
 * Saving writes every field. Loading reads each one back with an empty-string default. Clearing
 * saves an all-empty config, so the keys remain but hold blanks. The key names used in loading and
 * saving must match pair for pair, or a field is lost on a round trip.
 */
package com.belvetec.ang.data

import app.config.KeyValueStore
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WarpConfigRepositoryImpl @Inject constructor(
    private val storage: KeyValueStore
) : WarpConfigRepository {
    /**
     * Each read applies !! to a nullable result, so a null from the store throws
     * NullPointerException even with the empty default.
     */
    override fun loadConfig(): WarpConfig {
        return WarpConfig(
            ip = storage.getString("warp_ip", "")!!,
            port = storage.getString("warp_port", "")!!,
            publicKey = storage.getString("warp_public_key", "")!!,
            privateKey = storage.getString("warp_secret_key", "")!!,
            presharedKey = storage.getString("warp_preshared_key", "")!!,
            localAddress = storage.getString("warp_local_address", "")!!,
            mtu = storage.getString("warp_mtu", "")!!,
            reserved = storage.getString("warp_reserved", "")!!,
            keepalive = storage.getString("warp_keepalive", "")!!,
            noise = storage.getString("warp_noise", "")!!,
            noiseCount = storage.getString("warp_noisecount", "")!!,
            noiseDelay = storage.getString("warp_noisedelay", "")!!,
            payloadSize = storage.getString("warp_payloadsize", "")!!,
            remark = storage.getString("warp_remark", "")!!
        )
    }

    override fun saveConfig(config: WarpConfig) {
        storage.putString("warp_ip", config.ip)
        storage.putString("warp_port", config.port)
        storage.putString("warp_public_key", config.publicKey)
        // The private key goes under a key named secret, not private, and loadConfig reads that
        // same name.
        storage.putString("warp_secret_key", config.privateKey)
        storage.putString("warp_preshared_key", config.presharedKey)
        storage.putString("warp_local_address", config.localAddress)
        storage.putString("warp_mtu", config.mtu)
        storage.putString("warp_reserved", config.reserved)
        storage.putString("warp_keepalive", config.keepalive)
        storage.putString("warp_noise", config.noise)
        storage.putString("warp_noisecount", config.noiseCount)
        storage.putString("warp_noisedelay", config.noiseDelay)
        storage.putString("warp_payloadsize", config.payloadSize)
        storage.putString("warp_remark", config.remark)
    }

    /**
     * Overwrites every field with an empty string instead of deleting the keys, so a later
     * loadConfig returns a value equal to WarpConfig().
     */
    override fun clearConfig() {
        saveConfig(WarpConfig())
    }
}

package com.belvetec.ang.data

/**
 * Status of the update check.
 */
enum class UpdateStatus {
    UP_TO_DATE,
    UPDATE_AVAILABLE,
    /**
     * Reported when the config yields no latest_client_version value.
     */
    INFO_NOT_FOUND
}

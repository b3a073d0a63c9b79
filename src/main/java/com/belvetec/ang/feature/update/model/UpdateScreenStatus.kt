/*
 * Possible outcomes of an update check; UpdateUiState starts at UNKNOWN by default.
 */
package com.belvetec.ang.feature.update.model

enum class UpdateScreenStatus {
    UNKNOWN,
    UP_TO_DATE,
    UPDATE_AVAILABLE,
    INFO_NOT_FOUND,
    FAILED
}

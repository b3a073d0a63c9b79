/*
 * Reads the privacy policy text asset once per ViewModel instance on the IO dispatcher. The result
 * is published through a read-only StateFlow that starts as an empty string.
 */
package com.belvetec.ang.feature.privacy

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class PrivacyPolicyViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    private val _privacyPolicyText = MutableStateFlow("")
    val privacyPolicyText: StateFlow<String> = _privacyPolicyText.asStateFlow()

    /**
     * The read starts at construction. Because the ViewModel outlives configuration changes, a
     * rotated activity reuses the loaded text instead of reading the asset again.
     */
    init {
        viewModelScope.launch {
            _privacyPolicyText.value = readPrivacyPolicyFromAssets()
        }
    }

    private suspend fun readPrivacyPolicyFromAssets(): String {
        return withContext(Dispatchers.IO) {
            // use closes the reader after readText. Any failure is printed and turns into an empty
            // string, which the UI cannot tell apart from the initial, not-yet-loaded value.
            try {
                context.assets.open(PRIVACY_POLICY_ASSET).bufferedReader().use { it.readText() }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }

    companion object {
        private const val PRIVACY_POLICY_ASSET = "privacy_policy.txt"
    }
}

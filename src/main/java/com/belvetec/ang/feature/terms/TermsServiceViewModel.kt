/*
 * Loads a bundled text asset once and exposes it as a read-only StateFlow that screens can
 * collect. Reading runs on the IO dispatcher from the view model's init block, and the result
 * replaces the empty initial value.
 */
package com.belvetec.ang.feature.terms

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
class TermsServiceViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    companion object {
        private const val TERMS_SERVICE_ASSET = "terms_of_service.txt"
    }

    /**
     * The value starts empty and stays empty if the read fails.
     */
    private val _termsServiceText = MutableStateFlow("")
    val termsServiceText: StateFlow<String> = _termsServiceText.asStateFlow()

    init {
        // The read starts once, when the ViewModel is created, so an activity recreated after a
        // configuration change reuses the loaded text.
        viewModelScope.launch {
            _termsServiceText.value = readTermsServiceFromAssets()
        }
    }

    /**
     * The whole asset is read into one string, and `use` closes the reader even if the read
     * throws. Any exception is printed and returned as an empty string, so collectors cannot tell
     * a missing asset from an empty one.
     */
    private suspend fun readTermsServiceFromAssets(): String = withContext(Dispatchers.IO) {
        try {
            context.assets.open(TERMS_SERVICE_ASSET).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}

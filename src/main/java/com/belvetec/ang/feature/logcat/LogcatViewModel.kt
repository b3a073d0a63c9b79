/*
 * Reads this process's log by running the logcat command on the IO dispatcher and publishes the
 * lines through a StateFlow. Clearing runs logcat -c and then empties the list.
 */
package com.belvetec.ang.feature.logcat

import android.os.Process
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The app's own log lines, read from logcat; [clear] empties the log buffer. */
@HiltViewModel
class LogcatViewModel @Inject constructor() : ViewModel() {
    private val _lines = MutableStateFlow<List<String>>(emptyList())
    val lines: StateFlow<List<String>> = _lines.asStateFlow()

    fun load() {
        viewModelScope.launch {
            _lines.value = withContext(Dispatchers.IO) {
                // -d dumps the log and exits, so readLines can end; any failure publishes an empty
                // list.
                runCatching { logcat("-d", "-v", "time", "--pid=${Process.myPid()}") }.getOrDefault(emptyList())
            }
        }
    }

    fun clear() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { runCatching { logcat("-c") } }
            // The list is emptied even if the clear command failed.
            _lines.value = emptyList()
        }
    }

    private fun logcat(vararg args: String): List<String> {
        val process = ProcessBuilder(listOf("logcat") + args).redirectErrorStream(true).start()
        // Merging stderr and reading all output before waitFor keep the child process from
        // stalling on a full pipe; the exit code is ignored.
        return process.inputStream.bufferedReader().use { it.readLines() }.also { process.waitFor() }
    }
}

/*
 * Runs the system ping binary for a host and returns its output or an error as plain text.
 * executePing starts the process, hands its stdout to a PingParser on a single-thread executor,
 * and polls the process for exit in two-second steps. The exit code decides whether the parsed
 * output or an error message comes back. ping wraps this and turns any escaped exception into its
 * message.
 */
package com.belvetec.ang.util

import android.util.Log
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PingManager @Inject constructor() {
    companion object {
        private const val TAG = "PingManager"
        private const val PING_COMMAND = "/system/bin/ping"
        private const val DEFAULT_TIMEOUT_SEC = 7L
        private const val DEFAULT_COUNT = 4
    }

    data class PingResult(val output: String = "")

    private fun executePing(
        host: String,
        count: Int,
        timeoutSec: Long
    ): PingResult {
        val process = try {
            // Pass arguments separately so the host cannot add further options
            Runtime.getRuntime().exec(arrayOf(PING_COMMAND, "-c", "$count", "-w", "$timeoutSec", host))
        } catch (e: IOException) {
            // A failure to start the process is returned as text, not thrown.
            return PingResult("Command failed: ${e.message}")
        }
        val executor = Executors.newSingleThreadExecutor()
        /**
         * Stdout is read on its own thread while this thread polls for exit.
         */
        val task = executor.submit(PingParser(process.inputStream))
        var i = 0

        try {
            return try {
                // Monitor timeout
                while (i < timeoutSec) {
                    try {
                        process.exitValue()
                        break
                    } catch (e: IllegalThreadStateException) {
                        Thread.sleep(2000)
                        i += 2
                    }
                }

                // A process still running here makes exitValue throw, and the outer catch returns
                // that as "ping error".
                val exitCode = process.exitValue()
                // Exit codes 0 and 1 return the parsed stdout, waiting at most two more seconds
                // for it. Any other code returns stderr, or the exit code when stderr is blank.
                when {
                    exitCode != 0 && exitCode != 1 -> {
                        val error = BufferedReader(InputStreamReader(process.errorStream)).readText()
                        task.cancel(true)
                        PingResult("Timeout after $i seconds\n${error.ifBlank { "Ping failed (exit code $exitCode)" }}")
                    }

                    else -> task.get(2, TimeUnit.SECONDS)
                }
            } catch (e: Exception) {
                PingResult("ping error\n${e.message}")
            }
        } finally {
            // This runs on every return path, interrupting the reader and ending the process.
            executor.shutdownNow()
            process.destroy()
        }
    }


    class PingParser(private val inputStream: InputStream) : Callable<PingResult> {
        /**
         * Lines are joined with "\n", so the final newline is dropped.
         */
        override fun call(): PingResult = BufferedReader(InputStreamReader(inputStream)).use { reader ->
            PingResult(reader.lineSequence().joinToString("\n"))
        }
    }

    fun ping(
        host: String,
        count: Int = DEFAULT_COUNT,
        timeoutSec: Long = DEFAULT_TIMEOUT_SEC
    ): String = try {
        executePing(host, count, timeoutSec).output
    } catch (e: Exception) {
        // Only exceptions that escape executePing reach here.
        Log.e(TAG, "Ping failed", e)
        e.message ?: "Unknown error"
    }



}

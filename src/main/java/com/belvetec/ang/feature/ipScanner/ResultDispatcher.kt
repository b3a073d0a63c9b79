/*
 * Adapts several unrelated callbacks to the single function type (Any?) -> Any?, picking the call
 * by the integer selector given at construction. invoke casts both target and argument to the
 * types its branch expects, so a mismatched pair throws ClassCastException. It returns whatever
 * the chosen call returns.
 */
package com.belvetec.ang.feature.ipScanner

import androidx.camera.core.Camera
import com.google.android.gms.tasks.CancellationTokenSource
import com.belvetec.ang.data.IpScanItem
import io.github.g00fy2.quickie.QRCodeAnalyzer
import io.github.g00fy2.quickie.QRScannerActivity
import java.util.concurrent.CompletableFuture
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.internal.ExceptionsConstructorKt
import kotlinx.coroutines.tasks.TasksKt

// Single-argument callback that forwards to the handler selected by selector.
class ResultDispatcher(
    private val target: Any,
    private val selector: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Selector 0 binds an IpScanItem into IpScannerActivity, and any selector outside 0 to 5
        // takes the last branch.
        return when (selector) {
            0 -> { IpScannerActivity.bindViews(target as IpScannerActivity, p1 as IpScanItem) }
            // The List cast checks only the list type, not its elements.
            1 -> { QRCodeAnalyzer.b(target as QRCodeAnalyzer, p1 as List<*>) }
            2 -> { QRScannerActivity.t(target as Camera, p1 as Boolean) }
            3 -> { TypeReference.a(target as TypeReference, p1 as KTypeProjection) }
            4 -> { FutureKt.a(target as CompletableFuture<*>, p1 as Throwable) }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                ExceptionsConstructorKt.b(target as (Throwable) -> Throwable?, p1 as Throwable)
            }
            else -> { TasksKt.c(target as CancellationTokenSource, p1 as Throwable) }
        }
    }
}

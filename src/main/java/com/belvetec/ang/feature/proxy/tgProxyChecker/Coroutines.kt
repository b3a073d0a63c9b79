package com.belvetec.ang.feature.proxy.tgProxyChecker

import java.io.Closeable
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/** Runs [checker] off the main thread; cancelling the caller closes the proxy socket, ending a blocking connect or read. */
suspend fun checkCancellable(checker: ProxyChecker, proxy: MtProxy): ProxyCheckResult = coroutineScope {
    val socket = AtomicReference<Closeable>()
    val result = async(Dispatchers.IO) { checker.check(proxy, ProxyCheckerAdapter(socket, 0)) }
    try {
        result.await()
    } finally {
        if (!result.isCompleted) socket.get()?.close()
    }
}

/** Keeps the check's socket where [checkCancellable] can close it. */
fun storeSocket(socket: AtomicReference<Closeable>, opened: Closeable): Any = socket.set(opened)

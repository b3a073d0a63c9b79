/*
 * Wraps a three-argument static call in a Runnable so it can be queued and run later. The single
 * constructor stores a selector in a and the values in b, c and d. run switches on a, casts the
 * values to the types that branch expects, and forwards them in b, c, d order. Selectors 0 through
 * 14 have their own branch, and every other value goes to the else branch.
 */
package androidx.camera.core.processing

import android.graphics.Bitmap
import android.widget.ProgressBar
import androidx.camera.core.ImageProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.room.QueryInterceptorDatabase
import androidx.work.ListenableWorker
import androidx.work.WorkRequest
import androidx.work.impl.Processor
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.multiprocess.RemoteWorkerWrapper
import com.google.common.util.concurrent.ListenableFuture
import com.belvetec.ang.feature.main.MainActivity
import com.belvetec.ang.service.PsiphonVpnService
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref

// Runs one of several callbacks, chosen by [a], with the three stored arguments.
class c : Runnable {

  /**
   * Fixed at construction, so one instance always performs the same call.
   */
  @JvmField
  val a: Int
  @JvmField
  val b: Any?
  @JvmField
  val c: Any?
  @JvmField
  val d: Any?

  constructor(target: Any?, first: Any?, second: Any?, selector: Int) {
    // The selector is the last parameter but the first field. The values keep their order from
    // parameters to fields.
    a = selector
    this.b = target
    this.c = first
    this.d = second
  }

  override fun run() {
    when (a) {
      // Example: c(processor, r1, r2, 0).run() calls DefaultSurfaceProcessor.m(processor, r1, r2).
      // The same values with selector 3 would fail the DualSurfaceProcessor cast on processor,
      // throwing before any call.
      0 -> DefaultSurfaceProcessor.m(b as DefaultSurfaceProcessor, c as Runnable, d as Runnable)
      1 -> InternalImageProcessor.b(
        b as InternalImageProcessor,
        c as ImageProcessor.Request,
        d as CallbackToFutureAdapter.Completer<*>
      )
      2 -> SurfaceProcessorNode.a(b as SurfaceProcessorNode, c as SurfaceEdge, d as Map.Entry<*, *>)
      3 -> DualSurfaceProcessor.a(b as DualSurfaceProcessor, c as Runnable, d as Runnable)
      4 -> AudioSource.b(b as AudioSource, c as Executor, d as AudioSource.AudioSourceCallback)
      5 -> BufferedAudioStream.e(b as BufferedAudioStream, c as AudioStream.AudioStreamCallback, d as Executor)
      6 -> QueryInterceptorDatabase.g(b as QueryInterceptorDatabase, c as String, d as Array<Any?>)
      7 -> QueryInterceptorDatabase.a(b as QueryInterceptorDatabase, c as String, d as ArrayList<*>)
      8 -> Processor.c(b as Processor, c as ListenableFuture<*>, d as WorkerWrapper)
      9 -> WorkerUpdater.b(b as SettableFuture<*>, c as WorkManagerImpl, d as WorkRequest)
      10 -> androidx.work.multiprocess.a(b as SettableFuture<*>, c as ListenableWorker, d as RemoteWorkerWrapper)
      // Here b is a Ref.IntRef and the activity arrives last in d. The role of each field changes
      // from branch to branch.
      11 -> MainActivity.updateProgress(b as Ref.IntRef, c as ProgressBar, d as MainActivity)
      12 -> MainActivity.handleResultWithText(b as MainActivity, c as Triple<*, *, *>, d as String)
      13 -> MainActivity.showBitmap(b as MainActivity, c as Bitmap, d as String)
      14 -> MainActivity.handleTextPair(b as MainActivity, c as String, d as String)
      else -> PsiphonVpnService.handleMessage(b as PsiphonVpnService, c as String, d as String)
    }
  }
}

/*
 * Wraps a two-argument static call in a Runnable so that anything accepting a Runnable can run it
 * later. Each constructor records a selector in a and two values in b and c. run then switches on
 * a, casts b and c to the types that branch expects, and passes them on. Nothing is checked when
 * the object is built, so a mismatched selector or value only fails when run executes.
 */
package androidx.camera.core.impl.utils

import android.app.Service
import android.app.job.JobParameters
import android.graphics.Typeface
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.BufferProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import com.blacksquircle.ui.editorkit.widget.TextProcessor
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.snackbar.Snackbar
import com.google.common.util.concurrent.ListenableFuture
import com.belvetec.ang.extension.removeViewFromGroup
import com.belvetec.ang.extension.resumeTimerIfNotDismissing
import com.belvetec.ang.feature.main.MainActivity
import com.belvetec.ang.service.V2RayServiceManager
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

// Runs one of several callbacks, chosen by [a], with the two stored arguments.
class a_2 : Runnable {

  /**
   * Branch selector read by run. The queue constructor fixes it at 9, the three-argument
   * constructor takes any value, and values outside 0 through 28 reach the else branch.
   */
  @JvmField
  val a: Int
  /**
   * Typed Any? so one class can carry every pair, with the concrete type depending on the
   * selector. Most branches pass b first, but branches 9 and 25 pass c first.
   */
  @JvmField
  val c: Any?
  @JvmField
  val b: Any?

  constructor(queue: DispatchQueue, runnable: Runnable) {
    // The queue form needs no selector: it fixes branch 9, which hands the queue and the runnable
    // back out in the order they came in.
    a = 9
    this.c = queue
    this.b = runnable
  }

  /**
   * Each branch casts before calling, so a value of the wrong type or a null makes run throw at
   * that point and the call is not made. The cast types, not the constructor, define what each
   * selector accepts.
   */
  override fun run() {
    when (a) {
      0 -> Threads.a(b as Runnable, c as CountDownLatch)
      1 -> DualSurfaceProcessor.g(b as DualSurfaceProcessor, c as SurfaceRequest)
      2 -> DualSurfaceProcessor.f(b as DualSurfaceProcessor, c as SurfaceOutput)
      3 -> AudioSource.d(b as AudioSource, c as BufferProvider)
      4 -> AudioSource.c(b as AudioSource.AudioSourceCallback, c as Throwable)
      5 -> AudioSource.f(b as AudioSource, c as CallbackToFutureAdapter.Completer<*>)
      6 -> AudioSource.i(b as AudioSource, c as AudioSource.AudioSourceCallback)
      7 -> ViewTransition.a(b as ViewTransition, c as Array<View>)
      8 -> ResourcesCompat.FontCallback.a(b as ResourcesCompat.FontCallback, c as Typeface)
      9 -> DispatchQueue.a(c as DispatchQueue, b as Runnable)
      10 -> `MultiInstanceInvalidationClient$callback$1`.a(b as MultiInstanceInvalidationClient, c as Array<String>)
      11 -> TransactionExecutor.a(b as Runnable, c as TransactionExecutor)
      12 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(
        b as ExtensionEmbeddingBackend.SplitListenerWrapper,
        c as ArrayList<*>
      )
      13 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
        b as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper,
        c as WindowLayoutInfo
      )
      14 -> WorkerWrapper.a(b as WorkerWrapper, c as ListenableFuture<*>)
      15 -> TimeLimiter.a(b as TimeLimiter, c as StartStopToken)
      16 -> ConstraintTracker.a(b as List<*>, c as ConstraintTracker<*>)
      17 -> WorkForegroundRunnable.a(b as WorkForegroundRunnable, c as SettableFuture<*>)
      18 -> TextProcessor.b(b as TextProcessor, c as Typeface)
      19 -> JobInfoSchedulerService.a(b as JobInfoSchedulerService, c as JobParameters)
      20 -> removeViewFromGroup(b as ViewGroup, c as View)
      21 -> resumeTimerIfNotDismissing(b as Ref.BooleanRef, c as Ref.ObjectRef<*>)
      22 -> MainActivity.updateMenu(b as MainActivity, c as Menu)
      23 -> MainActivity.showSnackbar(b as MainActivity, c as Snackbar)
      24 -> MainActivity.updateProgressBar(b as MainActivity, c as ProgressBar)
      // Unlike most branches, this one takes the String from b and the MainActivity from c, so the
      // constructor must receive them in that order.
      25 -> {
        val text = b as String
        MainActivity.showMessage(c as MainActivity, text)
      }
      26 -> MainActivity.handleResult(b as MainActivity, c as Triple<*, *, *>)
      27 -> MainActivity.applyRef(b as MainActivity, c as Ref.ObjectRef<*>)
      28 -> MainActivity.setTextFromRef(b as TextView, c as Ref.ObjectRef<*>)
      else -> V2RayServiceManager.handleServiceMessage(b as String, c as Service)
    }
  }

  /**
   * Example: a_2(activity, menu, 22).run() reaches branch 22 and calls
   * MainActivity.updateMenu(activity, menu). With 29 or -1 instead, it falls to the else branch
   * and fails the String cast on the activity.
   */
  constructor(target: Any?, argument: Any?, selector: Int) {
    a = selector
    this.b = target
    this.c = argument
  }
}

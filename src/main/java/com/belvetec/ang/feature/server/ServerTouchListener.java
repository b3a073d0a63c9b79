/*
 * Stateless touch listener that returns ServerActivity.handleTouch's answer, which tells Android
 * whether the event was consumed.
 */
package com.belvetec.ang.feature.server;

import android.view.MotionEvent;
import android.view.View;

public final class ServerTouchListener implements View.OnTouchListener {
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      return ServerActivity.handleTouch(view, event);
   }
}

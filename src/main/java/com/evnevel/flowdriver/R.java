package com.evnevel.flowdriver;

public final class R {
  private R() {
  }
}

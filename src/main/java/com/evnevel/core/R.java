package com.evnevel.core;

public final class R {
  private R() {
  }
}

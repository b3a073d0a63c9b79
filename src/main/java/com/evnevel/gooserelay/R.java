package com.evnevel.gooserelay;

public final class R {
  private R() {
  }
}

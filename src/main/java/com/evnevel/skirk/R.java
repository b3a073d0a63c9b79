package com.evnevel.skirk;

public final class R {
  private R() {
  }
}

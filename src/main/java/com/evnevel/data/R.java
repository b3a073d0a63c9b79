package com.evnevel.data;

public final class R {
  private R() {
  }
}

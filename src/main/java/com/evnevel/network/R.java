package com.evnevel.network;

public final class R {
  private R() {
  }
}

package com.evnevel.masterdns;

public final class R {
  private R() {
  }
}

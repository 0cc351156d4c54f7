package com.melnerio.consumer.utils;

import com.melnerio.consumer.activity.MainActivity;

public final class MainActivityListener implements a1.e_2 {

  public final MainActivity activity;

  public MainActivityListener(MainActivity activity) {
    this.activity = activity;
  }
}

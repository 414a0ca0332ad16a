/*
 * When the process creates the application, hands it to the runner, which reads the config and
 * starts the listed networks.
 */
package com.misaza.api;

import android.app.Application;

import com.misaza.sdk.TaskRunner;

/**
 * The start: reads the config and starts every network it lists.
 */
public class HeroApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    TaskRunner.applicationInit(this);
  }
}

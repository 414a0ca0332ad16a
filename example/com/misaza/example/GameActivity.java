/*
 * On creation, sets an empty FrameLayout as content and hands itself to the runner as the main
 * activity. It then requests a top banner shifted 10 dp and a rewarded video, printing every state
 * the runner reports for each, tagged with its type.
 */
package com.misaza.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.misaza.sdk.AdParams;
import com.misaza.sdk.TaskRunner;

/**
 * The game's part, as the shipped config names it: the game's activity starts the networks on
 * itself, then shows a banner at the top and a rewarded video, printing each state it gets.
 */
public class GameActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(new FrameLayout(this));
    TaskRunner.mainActivityInit(this);
    // Position 1 anchors at the top; the offset is x 0, y 10 in dp.
    show(new AdParams("Banner", 1, new AdParams.Offset(0, 10), null));
    show(new AdParams("RewardedVideo", 0, null, null));
  }

  private void show(final AdParams params) {
    // Each request gets its own listener, so printed states can be told apart by type.
    TaskRunner.requestShow(params,
      state -> System.out.println(String.format("[game] %s state %d", params.type, state)));
  }
}

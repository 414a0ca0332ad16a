/*
 * Runs the library end to end under Robolectric and prints what it observes. It builds the
 * launcher health activity and reads which drawable resource its image was inflated from. It then
 * waits and idles the main looper, reads the intent the health activity started, and builds
 * GameActivity from that intent. Last, it walks the game window's view tree for ad views. The main
 * looper is idled by hand at each step because Robolectric runs posted work only when told, so the
 * order of sleep, idle and build matters.
 */
package com.misaza.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.api.HeroHealthActivity;
import com.misaza.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the library as Android would (HeroApplication, then the launcher HeroHealthActivity),
 * follows it to the game's activity and prints what happened. Run by the README's start command;
 * not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

  @Test
  public void run() throws InterruptedException {
    HeroHealthActivity health = Robolectric.buildActivity(HeroHealthActivity.class).setup().get();
    ImageView image = health.findViewById(R.id.healthImageView);
    // getCreatedFromResId gives the resource id the drawable came from, so the entry name printed
    // is that drawable resource's name.
    int shown = shadowOf(image.getDrawable()).getCreatedFromResId();
    System.out.println("[example] health notice shows " + health.getResources().getResourceEntryName(shown));

    Thread.sleep(2500);
    shadowOf(getMainLooper()).idle();
    // getNextStartedActivity returns the intent the health activity passed to startActivity, which
    // is only there once the idle above has run its posted work.
    Intent next = shadowOf(health).getNextStartedActivity();
    System.out.println("[example] opened " + next.getComponent().getClassName()
      + "; health notice finishing: " + health.isFinishing());

    // Passing the intent to the build gives GameActivity exactly what the health activity sent.
    GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
    // idleFor moves the looper clock forward one second, so work the runner posted with or without
    // a delay up to then gets to run.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    printAds(game.getWindow().getDecorView(), "");
  }

  private static void printAds(View view, String path) {
    // The path grows by one simple class name per level, such as
    // "/DecorView/FrameLayout/TextView", so the printout shows where each ad view sits.
    String here = path + "/" + view.getClass().getSimpleName();
    if (view instanceof TextView && "Ad".contentEquals(((TextView) view).getText())) {
      System.out.println("[example] ad view on screen at " + here);
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        printAds(group.getChildAt(i), here);
      }
    }
  }
}

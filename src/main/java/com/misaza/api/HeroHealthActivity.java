/*
 * Shows a full-screen image chosen by the configured play age, then after two seconds opens the
 * activity class given by the SDK config and closes itself. The timer task calls navigateNext,
 * which forwards to launchCustomActivity.
 */
package com.misaza.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.misaza.sdk.AdUtils;
import com.misaza.sdk.R;
import com.misaza.sdk.TaskRunner;

import java.util.Timer;
import java.util.TimerTask;

public class HeroHealthActivity extends Activity {
  private Timer timer;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.health_activity);
    AdUtils.setupActivity(this);
    // getPlayAge is used directly as the array index, so it must be 0, 1 or 2; any other value
    // throws ArrayIndexOutOfBoundsException before the timer is created.
    int[] resIds = new int[]{R.drawable.health_portrait8,R.drawable.health_portrait12,
      R.drawable.health_portrait16};
    ((ImageView)findViewById(R.id.healthImageView)).setImageResource(resIds[TaskRunner.sdkConfig.getPlayAge()]);
    // A Timer runs its task on its own thread, not the main thread. It is cancelled when the
    // activity is destroyed, so leaving early opens nothing.
    timer = new Timer();
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        navigateNext(HeroHealthActivity.this);
      }
    },2000);
  }

  @Override
  protected void onDestroy() {
    timer.cancel();
    super.onDestroy();
  }

  public  static void navigateNext(HeroHealthActivity act) {
    act.launchCustomActivity();
  }

  public final void launchCustomActivity() {
    Class<?> customActivity = TaskRunner.sdkConfig.getCustomActivity();
    startActivity(new Intent(this, customActivity));
    finish();
  }
}

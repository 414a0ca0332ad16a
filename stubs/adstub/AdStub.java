// Not part of any ad SDK: shared plumbing for the ad SDK stand-ins in stubs/ (answers posted to
// the main thread, and the plain "Ad" box that stands for every ad view).
package adstub;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class AdStub {
    /** How long a splash ad stays before it closes by itself. */
    public static final long SPLASH_MILLIS = 3000;

    private AdStub() {}

    public static boolean isEmpty(String id) {
        return id == null || id.isEmpty();
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void postDelayed(Runnable task, long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, millis);
    }

    /** A solid box with the word "Ad"; a click on it runs onClick. */
    public static TextView box(Context context, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1565C0);
        view.setMinimumWidth(120);
        view.setMinimumHeight(60);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }
}

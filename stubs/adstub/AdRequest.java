// Not part of any ad SDK: the request state behind the TopOn stand-ins' checkAdStatus(), one
// request in flight at a time, ready from its load until the ad is shown.
package adstub;

public final class AdRequest {
    public boolean loading;
    public boolean ready;

    /** Starts a request unless one is in flight; later runs onFailed for an empty id, else onLoaded. */
    public void load(String placementId, Runnable onLoaded, Runnable onFailed) {
        if (loading) {
            return;
        }
        loading = true;
        AdStub.post(() -> {
            loading = false;
            if (AdStub.isEmpty(placementId)) {
                onFailed.run();
                return;
            }
            ready = true;
            onLoaded.run();
        });
    }

    /** Takes the loaded ad for a show: false when none is ready. */
    public boolean take() {
        boolean had = ready;
        ready = false;
        return had;
    }
}

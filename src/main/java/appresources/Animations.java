package appresources;

/** Window animations; the first commit pins no anim ids, so these are the platform's own fades. */
public final class Animations {
    public static final int fade_in = android.R.anim.fade_in;
    public static final int fade_out = android.R.anim.fade_out;

    private Animations() {}
}

package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment (not served in a version with the members the app
 * calls): the platform's Fragment has them all.
 */
public class Fragment extends android.app.Fragment {
}

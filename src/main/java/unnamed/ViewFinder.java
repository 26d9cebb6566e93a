package unnamed;

import android.view.View;

/**
 * Looks up a view by id; FragmentViewFinder answers from a fragment's view.
 */
public interface ViewFinder {
    View findView(int id);
}

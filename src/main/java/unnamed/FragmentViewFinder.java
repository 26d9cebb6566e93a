package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentContainer;
import android.view.View;

public final class FragmentViewFinder extends FragmentContainer {
    final Fragment parent;

    public FragmentViewFinder(Fragment parent) {
        this.parent = parent;
    }

    @Override
    public final View onFindViewById(int id) {
        // getView() is set only while the fragment has a view. Calling before it exists or after it
        // is gone throws instead of returning null.
        if (this.parent.getView() != null) {
            return this.parent.getView().findViewById(id);
        }
        throw new IllegalStateException("Fragment does not have a view");
    }

    @Override
    public final boolean onHasView() {
        return this.parent.getView() != null;
    }
}

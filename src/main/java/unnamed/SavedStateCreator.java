package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.music.player.mp3.player.cut.colorpick.ColorPickerPreference;

/**
 * Parcelable creator that rebuilds ColorPickerPreference.SavedState from a Parcel. newArray
 * returns a correctly typed array.
 */
public final class SavedStateCreator
    implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(int i)
    {
        return new ColorPickerPreference.SavedState[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new ColorPickerPreference.SavedState(parcel);
    }
}

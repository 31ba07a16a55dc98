/*
 * Checks the library pieces on their own under Robolectric: a view-model factory built from
 * initializers, copying of creation extras, SafeParcel round trips through the creators,
 * ExtendableSavedState through a parcel, and the themed context built from a style overlay. Each
 * test builds its objects, sends them through the public calls and compares what comes back.
 */
package com.selnelor.geoposicion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.customview.view.AbsSavedState;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import appcompat.theme.ThemeOverlayHelper;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import data.parcel.ParcelableNamedValue;
import data.parcel.ParcelableStringPair;
import data.parcel.ProviderFactory;
import extendable.state.ExtendableSavedState;
import reflection.KotlinClass;
import viewmodel.init.CreationExtras;
import viewmodel.init.MutableCreationExtras;
import viewmodel.init.ViewModelInitializerBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    public static class Counter extends ViewModel {
        /**
         * Holds whatever the initializer read from the extras, so the test can see that the extras
         * reached the factory.
         */
        final Object name;

        Counter(Object name) {
            this.name = name;
        }
    }

    public static class Other extends ViewModel {
    }

    @Test
    public void factoryCreatesViewModelsFromItsInitializersOnly() {
        ViewModelInitializerBuilder builder = new ViewModelInitializerBuilder();
        // Keys are compared as map keys, so the same key instance has to be used for put and for
        // get.
        CreationExtras.Key<String> name = new CreationExtras.Key<String>() {
        };
        // The initializer receives the extras the provider was built with and reads the name from
        // them.
        builder.addInitializer(new KotlinClass(Counter.class),
                extras -> new Counter(((androidx.lifecycle.viewmodel.CreationExtras) extras).get(name)));
        ViewModelProvider.Factory factory = builder.build();
        MutableCreationExtras extras = new MutableCreationExtras();
        extras.put(name, "Camino");
        // Built with extras, the provider calls the factory's create with those extras, the path
        // the initializer needs.
        ViewModelProvider provider = new ViewModelProvider(new ViewModelStore(), factory, extras);
        Counter counter = provider.get(Counter.class);
        assertEquals("Camino", counter.name);
        // The second get comes from the ViewModelStore, so the initializer runs only once per
        // store.
        assertSame(counter, provider.get(Counter.class));

        // A class with no registered initializer fails with this exact message that names the
        // class.
        IllegalArgumentException missing = assertThrows(IllegalArgumentException.class, () -> provider.get(Other.class));
        assertEquals("No initializer set for given class " + Other.class.getName(), missing.getMessage());
        // Without extras, create has nothing to pass to the initializers and refuses with
        // UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> factory.create(Counter.class));
    }

    @Test
    public void creationExtrasCopyDoesNotSeeLaterChanges() {
        CreationExtras.Key<String> key = new CreationExtras.Key<String>() {
        };
        MutableCreationExtras source = new MutableCreationExtras();
        source.put(key, "first");
        // The copy takes the entries as they are now; the later put on the source does not reach
        // it.
        MutableCreationExtras copy = new MutableCreationExtras(source);
        source.put(key, "second");
        assertEquals("first", copy.get(key));
    }

    /**
     * Writing leaves the position at the end, so it is set back to 0 before the creator reads.
     */
    private static Parcel rewound(Parcel parcel) {
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void parcelablesReadBackWhatTheyWrote() {
        Parcel parcel = Parcel.obtain();
        new ParcelableNamedValue("zoom", 16).writeToParcel(parcel, 0);
        // The creator reads back the name and value written as fields 1 and 2.
        ParcelableNamedValue value = ParcelableNamedValue.CREATOR.createFromParcel(rewound(parcel));
        assertEquals("zoom", value.getName());
        assertEquals(16, value.getValue());

        Parcel pair = Parcel.obtain();
        new ParcelableStringPair("lat", "lng").writeToParcel(pair, 0);
        Parcel again = Parcel.obtain();
        // Writing what was read back must give the same bytes, so a read-write cycle loses or
        // changes no field.
        ParcelableStringPair.CREATOR.createFromParcel(rewound(pair)).writeToParcel(again, 0);
        assertArrayEquals(pair.marshall(), again.marshall());

        Context context = RuntimeEnvironment.getApplication();
        // The provider handed out keeps the exact context it was created with.
        assertSame(context, ProviderFactory.create(context).getProvider().getContext());
    }

    @Test
    public void creatorSkipsFieldsItDoesNotKnow() {
        Parcel parcel = Parcel.obtain();
        // Writes a named-value object by hand with an extra field id 7 between fields 1 and 2.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, "zoom", false);
        // The creator's default branch has to skip this long by its size for field 2 to be found
        // after it.
        SafeParcelWriter.writeLong(parcel, 7, 99L);
        SafeParcelWriter.writeInt(parcel, 2, 16);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        ParcelableNamedValue value = ParcelableNamedValue.CREATOR.createFromParcel(rewound(parcel));
        assertEquals("zoom", value.getName());
        assertEquals(16, value.getValue());
    }

    @Test
    public void extendableSavedStateKeepsItsBundlesThroughAParcel() {
        // EMPTY_STATE as the super state marks a view with no parent state to keep.
        ExtendableSavedState state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle first = new Bundle();
        first.putInt("zoom", 16);
        state.states.put("map", first);
        // An empty Bundle is stored as well, so the count after the round trip shows that empty
        // entries are kept.
        state.states.put("search", new Bundle());
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        ExtendableSavedState back = ExtendableSavedState.CREATOR.createFromParcel(rewound(parcel));
        assertEquals(2, back.states.size());
        assertEquals(16, ((Bundle) back.states.get("map")).getInt("zoom"));
        // The test expects the super state to come back as the same EMPTY_STATE instance, not as a
        // new object.
        assertSame(AbsSavedState.EMPTY_STATE, back.getSuperState());
    }

    @Test
    public void themedContextWrapsTheStyleOverlayWithTheThemeOnTop() {
        Context context = Robolectric.buildActivity(MapsActivity.class).create().get();
        // Names a style overlay and a theme in the view's attributes, the two inputs the helper
        // reads.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.styleOverlay, "@style/SettingsDialog")
                .addAttribute(android.R.attr.theme, "@style/AppTheme").build();
        Context themed = ThemeOverlayHelper.createThemedContext(context, attrs, 0, 0);
        // The wrapper's theme resource is the overlay style itself.
        assertEquals(R.style.SettingsDialog, ((ContextThemeWrapper) themed).getThemeResId());
        TypedArray floating = themed.obtainStyledAttributes(new int[]{android.R.attr.windowIsFloating});
        // Attributes resolve through the new theme: windowIsFloating reads false here even though
        // the lookup's default is true.
        assertFalse(floating.getBoolean(0, true));
        floating.recycle();
        // A context that is already themed this way comes back unchanged, so calling twice does
        // not stack wrappers.
        assertSame(themed, ThemeOverlayHelper.createThemedContext(themed, attrs, 0, 0));

        // With neither attribute set, the original context is returned without wrapping.
        assertSame(context, ThemeOverlayHelper.createThemedContext(context, Robolectric.buildAttributeSet().build(), 0, 0));
    }
}

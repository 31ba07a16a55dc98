/*
 * Collects class and initializer pairs in insertion order and turns them into an
 * InitializerViewModelFactory. addInitializer converts the KotlinClass to its Java Class before
 * storing it, so the factory can compare it with the requested class. build hands over an array
 * copied from the list, so later additions do not reach an already built factory.
 */
package viewmodel.init;

import functions.Initializer;

import intrinsics.Guards;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jvm.JvmClassMapping;

import reflection.KotlinClass;

public final class ViewModelInitializerBuilder {
    private final List initializers;

    public ViewModelInitializerBuilder() {
        this.initializers = new ArrayList();
    }

    public final void addInitializer(KotlinClass clazz, Initializer initializer) {
        Guards.checkNotNullParameter(clazz, "clazz");
        Guards.checkNotNullParameter(initializer, "initializer");
        this.initializers.add(new ViewModelInitializer(JvmClassMapping.getJavaClass(clazz), initializer));
    }

    public final ViewModelProvider.Factory build() {
        ViewModelInitializer[] array = (ViewModelInitializer[]) initializers.toArray(new ViewModelInitializer[0]);
        return new InitializerViewModelFactory(Arrays.copyOf(array, array.length));
    }
}
